// Stand-in: activity's OnBackPressedCallback under the minified name d.t_2, as activity-compose 1.12's back handler
// (app.story.UiLambda kind 2) switches it: c = setEnabled. Hands on to the real OnBackPressedCallback.
package d

abstract class t_2(enabled: Boolean) : androidx.activity.OnBackPressedCallback(enabled) {
    fun c(enabled: Boolean) {
        isEnabled = enabled
    }
}

// Stand-in: navigationevent's NavigationEventCallback (activity 1.12's back events; not served with activity 1.10)
// under the minified name f.a_2, as app.story.UiLambda kind 2 switches it: f = setEnabled.
package f

abstract class a_2(enabled: Boolean) {
    var isEnabled: Boolean = enabled
        private set

    fun f(enabled: Boolean) {
        isEnabled = enabled
    }
}

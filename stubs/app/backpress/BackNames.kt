// Stand-in: activity 1.12's back names under the readable names package app.backpress uses: BackEvent IS
// d.BackEvent, BackCallback = the OnBackPressedDispatcher-side callback that can be switched on and off.
package app.backpress

typealias BackEvent = d.BackEvent

interface BackCallback {
    fun setEnabled(enabled: Boolean)
}

// Stand-in: activity 1.12's OnBackPressedDispatcher-side back callback under the name back.BackCallback (Java
// callers import it): setHandling switches it on and off, as app.backpress.BackCallback's setEnabled.
package back

abstract class BackCallback : app.backpress.BackCallback {
    fun setHandling(handling: Boolean) = setEnabled(handling)
}

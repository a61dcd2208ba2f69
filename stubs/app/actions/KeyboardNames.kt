// Stand-in: Compose UI's SoftwareKeyboardController under the readable names package app.actions uses
// (DispatchingAction kind 13): ActionCallback is the controller type (an m4.t2_2), ActionCallbackImpl its
// implementation, whose execute() R8 devirtualised from hide() (m4.KeyboardJoin is one); app.ui.EffectsLambda kind 5
// (a field's focus then the keyboard) calls hide() as cancel() and show() as finish().
package app.actions

interface ActionCallback : m4.t2_2

interface ActionCallbackImpl : ActionCallback, m4.r1_2 {
    fun execute() = hide()
    fun cancel() = hide()
    fun finish() = show()
}

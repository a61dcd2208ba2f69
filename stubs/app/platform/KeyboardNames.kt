// Stand-in: Compose UI's SoftwareKeyboardController under the readable names package app.platform uses:
// ActionCallback is the controller type (an m4.t2_2), ActionCallbackImpl its implementation (m4.KeyboardJoin is
// one), whose perform() is hide() (a text field's Done with no onDone) and show() the real show().
package app.platform

interface ActionCallback : m4.t2_2

interface ActionCallbackImpl : ActionCallback, m4.r1_2 {
    fun perform() = hide()
    fun trigger() = hide()
}

/** The implementation under the name ActionLambda7 kind 12 casts the controller to; its trigger() hides the keyboard. */
typealias DefaultActionCallback = ActionCallbackImpl

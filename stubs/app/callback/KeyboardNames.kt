// Stand-in: Compose UI's SoftwareKeyboardController under the readable names package app.callback uses (as m4
// names it minified): ActionCallback is the controller type (an m4.t2_2), ActionCallbackImpl its implementation,
// whose run() and onAction() R8 devirtualised from hide() (chat/DismissAction calls the same as m4.r1_2.a()).
// ModifierHelper.testTag is ui's Modifier.testTag (platform.TagModifiers).
package app.callback

interface ActionCallback : m4.t2_2

interface ActionCallbackImpl : ActionCallback, m4.r1_2 {
    fun run() = hide()
    /** The same hide under the name app.story.UiActionTask kind 0 calls it by. */
    fun onAction() = hide()
}

object ModifierHelper {
    @JvmStatic fun testTag(modifier: androidx.compose.ui.Modifier?, tag: String): l3.r_2 = platform.TagModifiers.testTag(modifier, tag)
}

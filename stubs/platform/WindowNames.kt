// Stand-in: Compose UI's WindowInfo under the readable name platform.ClickAction (what CompositionLocals.focusLocal,
// LocalWindowInfo, hands out): isActive() = isWindowFocused.
package platform

typealias ClickAction = androidx.compose.ui.platform.WindowInfo

fun ClickAction.isActive(): Boolean = isWindowFocused

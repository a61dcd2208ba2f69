// Stand-in: foundation's text context menu pieces under the readable names app.story.ComposeLambda4 kind 8 (a text
// field's menu) reads: ContextMenuLocals.localMenu = the platform text toolbar's local, PlatformMenuHost = a host that
// shows the platform menu with the selected text and its packed range. The field's VisualTransformation mapping is
// app.input.OffsetTranslator (mapOffset = originalToTransformed).
package app.selection

import app.contextmenu.MenuBuilder

object ContextMenuLocals {
    @JvmField val localMenu: androidx.compose.runtime.ProvidableCompositionLocal<androidx.compose.ui.platform.TextToolbar> =
        androidx.compose.ui.platform.LocalTextToolbar
}

interface PlatformMenuHost {
    fun showMenu(menu: MenuBuilder, text: String, range: Long, onDefault: Function1<*, *>)
}

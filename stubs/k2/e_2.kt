// Stand-in: foundation's TextContextMenuProvider under the minified name k2.e_2; it IS the real interface, and
// a(dataProvider) = showTextContextMenu (Kotlin callers import k2.a).
package k2

typealias e_2 = androidx.compose.foundation.text.contextmenu.provider.TextContextMenuProvider

suspend fun e_2.a(dataProvider: d_2) = showTextContextMenu(dataProvider)

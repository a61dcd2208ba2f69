// Stand-in: foundation's TextContextMenuSession (close()) under the minified name g2.g_2 (the same type).
package g2

typealias g_2 = androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession

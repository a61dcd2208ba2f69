// Stand-in: foundation's TextContextMenuDataProvider under its minified name k2.d_2 (data() = the menu's
// items); it IS the real interface.
package k2

typealias d_2 = androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider

// Stand-in: foundation's LocalTextContextMenuDropdownProvider under the minified name k2.f_2.a: the real local.
package k2

import androidx.compose.foundation.text.contextmenu.provider.LocalTextContextMenuDropdownProvider

object f_2 {
    @JvmField val a = LocalTextContextMenuDropdownProvider
}

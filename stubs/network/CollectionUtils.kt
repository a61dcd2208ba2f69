// Stand-in: an R8-merged icon holder under the readable name network.CollectionUtils: material-icons-extended getters
// that app.chat.ContentLambda4 draws (networkIcon: the wallet's "Network safety" row; accentIcon: its 20dp accent tile).
package network

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material.icons.filled.NetworkCheck
import androidx.compose.ui.graphics.vector.ImageVector

object CollectionUtils {
    @JvmStatic fun networkIcon(): ImageVector = Icons.Filled.NetworkCheck
    @JvmStatic fun accentIcon(): ImageVector = Icons.Filled.AutoAwesome
}

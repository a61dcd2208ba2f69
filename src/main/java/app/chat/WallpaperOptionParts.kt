package app.chat

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * One option of WallpaperOptionsContent's row: [icon] in a round badge (the primary colour while
 * [selected]) over [label]. A tap first hands [onResult] a null Uri, so a result kept from an earlier
 * pick is dropped, then runs [onClick].
 */
@Composable
fun wallpaperOption(
    icon: ImageVector,
    label: String,
    selected: Boolean = false,
    onResult: ((Uri?) -> Unit)? = null,
    onClick: () -> Unit,
) {
    val colors = MaterialTheme.colorScheme
    Column(
        modifier = Modifier.clickable { onResult?.invoke(null); onClick() }.padding(6.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier.size(48.dp).background(if (selected) colors.primary else colors.surfaceVariant, CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            Icon(icon, contentDescription = label, tint = if (selected) colors.onPrimary else colors.onSurfaceVariant)
        }
        Text(label, fontSize = 12.sp, color = if (selected) colors.primary else colors.onSurface)
    }
}

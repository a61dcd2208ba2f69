/*
 * Draws one of two panels, chosen by isCompact. The compact panel shows a "Signing out…" view with
 * a spinning ring around a logout icon. The other panel shows a padded text block about attachment
 * lifetime. Colors come from the constructor, and the sign-out text is a polite live region so
 * accessibility services announce it.
 */
package app.signin

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.Logout
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class SignOutContent(
    private val isCompact: Boolean,
    private val onSurfaceBlue: Color,
    private val muted: Color,
) {
    @Composable
    operator fun invoke(): Unit {
        // isCompact is fixed at construction, so showing the other panel needs a new instance.
        if (isCompact) {
            Column(
                modifier = Modifier.padding(horizontal = 36.dp, vertical = 28.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The Box stacks its children in order: the 54 dp circle at the back, the 26 dp
                // icon, then the indicator filling all 68 dp, so the ring sits 7 dp outside the
                // circle on each side.
                Box(modifier = Modifier.size(68.dp), contentAlignment = Alignment.Center) {
                    // The circle uses muted at 10% alpha, giving a faint disc behind the icon.
                    Box(Modifier.size(54.dp).background(muted.copy(alpha = 0.1f), CircleShape))
                    // With a null contentDescription the icon is not announced; the live-region
                    // text below carries the meaning.
                    Icon(
                        Icons.AutoMirrored.Rounded.Logout,
                        contentDescription = null,
                        modifier = Modifier.size(26.dp),
                        tint = muted
                    )
                    // No progress value is passed, so the indicator spins indeterminately over a
                    // track of muted at 12% alpha.
                    CircularProgressIndicator(
                        modifier = Modifier.fillMaxSize(),
                        color = muted,
                        strokeWidth = 2.dp,
                        trackColor = muted.copy(alpha = 0.12f),
                    )
                }
                // Polite mode lets accessibility services announce the text without cutting off
                // speech already in progress.
                Text(
                    "Signing out…",
                    modifier = Modifier.semantics { liveRegion = LiveRegionMode.Polite },
                    color = onSurfaceBlue, fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.titleMedium,
                )
            }
        } else {
            // The wide panel has tighter padding, 22 by 18 dp against 36 by 28 dp, and a
            // start-aligned column with default spacing.
            Column(modifier = Modifier.padding(horizontal = 22.dp, vertical = 18.dp)) {
                Text(
                    "Attachment lifetime",
                    color = onSurfaceBlue,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 20.sp,
                )
                // Unlike the heading's fixed 15 sp, the body size comes from descriptionFontSize,
                // called with a bare Modifier.
                Text(
                    "Photos, videos and files expire after 48 hours. Text messages stay forever.",
                    color = muted,
                    fontSize = descriptionFontSize(Modifier),
                    lineHeight = 21.sp,
                )
            }
        }
    }
}

/*
 * Lays out a clickable header row inside a BoxScope: a circular avatar of iconSize, a spacer, then
 * a width-capped column holding a one-line title with an optional badge and a trailing icon, and
 * an optional one-line subtitle. The row and the avatar share the caller's interactionSource and
 * onClick, so a press on either reports to the same source and fires the same action, with no
 * ripple. channelInitialSource serves as both the title text and the source of the fallback
 * initial.
 */
package app.download

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.feed.AsyncImage
import app.status.ChannelTitleBadge
import coil.request.ImageRequest

/** Channel header content: avatar (or the channel's initial), title with optional badge, and subtitle. */
@Composable
internal fun BoxScope.ChannelHeaderContent(
    channelInitialSource: String,
    channelSubtitle: String,
    avatarRequest: ImageRequest?,
    iconSize: Dp,
    titleColor: Color,
    subtitleColor: Color,
    startPadding: Dp,
    endPadding: Dp,
    spacing: Dp,
    headerHeight: Dp,
    onClick: () -> Unit,
    descriptionText: String,
    interactionSource: MutableInteractionSource,
    titleMaxWidth: Dp,
) {
    // The height is fixed at headerHeight. Because clickable comes before padding, the padded
    // edges are also part of the tap area.
    Row(
        modifier = Modifier
            .height(headerHeight)
            .clickable(interactionSource = interactionSource, indication = null, onClick = { onClick() })
            .padding(start = startPadding, end = endPadding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Clipping comes before background, so the blue fill is drawn circular even though it is
        // given RectangleShape. Taps on the avatar are handled by its own clickable and fire
        // onClick once.
        Box(
            modifier = Modifier
                .size(iconSize)
                .clip(CircleShape)
                .background(Color(0xFF3D9BE9), RectangleShape)
                .clickable(interactionSource = interactionSource, indication = null, onClick = { onClick() }),
            contentAlignment = Alignment.Center,
        ) {
            // A null request shows the initial letter instead. Crop scales the image to fill the
            // circle completely.
            if (avatarRequest != null) {
                AsyncImage(
                    model = avatarRequest,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
            } else {
                // Uses the uppercased first character, so "news" shows "N". An empty name falls
                // back to "D".
                Text(
                    text = channelInitialSource.firstOrNull()?.uppercase() ?: "D",
                    color = Color.White,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold,
                    style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false)),
                )
            }
        }
        Spacer(modifier = Modifier.width(spacing))
        // The width cap makes a long title ellipsize on one line instead of growing the column
        // past titleMaxWidth.
        Column(
            modifier = Modifier.widthIn(max = titleMaxWidth),
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Disabling font padding lets the 20sp line height set the text's real height,
                // which keeps the title level with the badge and icon.
                Text(
                    text = channelInitialSource,
                    color = titleColor,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 20.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false)),
                )
                // The badge appears only for non-blank text, with a 4dp gap before it.
                if (descriptionText.isNotBlank()) {
                    Spacer(modifier = Modifier.width(4.dp))
                    ChannelTitleBadge(descriptionText, size = 21)
                }
                // The trailing icon is always drawn after the title or badge, 5dp away.
                Spacer(modifier = Modifier.width(5.dp))
                ChannelHeaderIcon(null, 16)
            }
            // A blank subtitle is left out entirely, so the column holds just the title row, which
            // the outer row centers vertically.
            if (channelSubtitle.isNotBlank()) {
                Text(
                    text = channelSubtitle,
                    color = subtitleColor,
                    fontSize = 13.sp,
                    lineHeight = 15.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false)),
                )
            }
        }
    }
}

// Stand-in: R8-merged icon holders under the names app.signal.keys.ChatIcons, ChatIcon, LinkIcons and Painters (ui's
// painterResource): removeIcon holds the
// Filled.Remove vector that its caller (app.ui.ActionBarContent) builds on first use; the getters are
// material-icons-extended icons that their names and callers (app.chat.SettingsContent's rows, the wallpaper menu's
// autochange section) show; ChatIcon.createPainter is a BitmapPainter. ButtonCore, merged with them, also builds a RoundRect (roundRect) for a clip path.
package app.signal.keys

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.TrendingUp
import androidx.compose.material.icons.filled.AccountBalance
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Feedback
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Link
import androidx.compose.material.icons.filled.Photo
import androidx.compose.material.icons.filled.RateReview
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.material.icons.filled.Security
import androidx.compose.material.icons.filled.Settings
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector

object ChatIcons {
    /** The bytes a bitmap takes (coil's Bitmap.allocationByteCountCompat: app.diskcache.OpaqueHolder's memory-cache kind). */
    @JvmStatic fun allocationSize(bitmap: android.graphics.Bitmap): Int =
        if (!bitmap.isRecycled) runCatching { bitmap.allocationByteCount }.getOrElse { bitmap.height * bitmap.rowBytes } else 0
    @JvmField var removeIcon: ImageVector? = null
    /** Cache slot of the Filled.Backspace eraser that app.story.ComposeLambda3 builds on first use. */
    @JvmField var eraser: ImageVector? = null
    @JvmStatic fun close(): ImageVector = Icons.Filled.Close
    /** "Silent broadcast off": notifications on. */
    @JvmStatic fun broadcastOff(): ImageVector = Icons.Filled.Notifications
    @JvmStatic fun feedbackIcon(): ImageVector = Icons.Filled.Feedback
    /** The video camera ("Start video conference"). */
    @JvmStatic fun videoCall(): ImageVector = Icons.Filled.Videocam
    /** The small white tile glyph of app.chat.ContentLambda4 (cases 7 and 9). */
    @JvmStatic fun icon(): ImageVector = Icons.Filled.Photo
}

/** The link glyph ("Create invite link instead"). */
object LinkIcons {
    @JvmStatic fun link(): ImageVector = Icons.Filled.Link
}

/** ui's painterResource(id), lowered as (id, $changed, composer); r2.b_2.l is the same. */
object Painters {
    @JvmStatic fun resource(id: Int, changed: Int, composer: androidx.compose.runtime.Composer): Painter = r2.b_2.l(id, changed, composer)
}

object ChatIcon {
    /** The notifications bell (app.ui.ContentLambda's unmuted state). */
    @JvmStatic fun bell(): ImageVector = Icons.Filled.Notifications
    /** A rising chart (app.ui.ContentLambda's profit note). */
    @JvmStatic fun profitIcon(): ImageVector = Icons.AutoMirrored.Filled.TrendingUp
    @JvmStatic fun privacyIcon(): ImageVector = Icons.Filled.Security
    /** "Withdrawal review" (the wallet's Protection card). */
    @JvmStatic fun reviewIcon(): ImageVector = Icons.Filled.RateReview
    /** A BitmapPainter of [image]; [filterQuality] 0..3 = None, Low, Medium, High. */
    @JvmStatic fun createPainter(image: ImageBitmap, filterQuality: Int): Painter = BitmapPainter(
        image,
        filterQuality = when (filterQuality) { 0 -> FilterQuality.None; 1 -> FilterQuality.Low; 2 -> FilterQuality.Medium; else -> FilterQuality.High },
    )
}

object ButtonCore {
    /** A bank building (app.ui.ContentLambda's capital note). */
    @JvmStatic fun capitalIcon(): ImageVector = Icons.Filled.AccountBalance
    @JvmStatic fun settingsIcon(): ImageVector = Icons.Filled.Settings
    @JvmStatic fun searchIcon(): ImageVector = Icons.Filled.Search
    /** RoundRect(left, top, right, bottom, radiusX, radiusY) (ui-geometry), as ContentDrawModifier's clip path takes it. */
    @JvmStatic fun roundRect(left: Float, top: Float, right: Float, bottom: Float, radiusX: Float, radiusY: Float) =
        androidx.compose.ui.geometry.RoundRect(left, top, right, bottom, radiusX, radiusY)
}

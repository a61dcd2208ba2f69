/*
 * Renders a settings screen as a column of rows and toggles, exposed as a callable object whose
 * constructor captures every value and callback the rows need. Most row taps only raise
 * `MutableState<Boolean>` flags, leaving the observers elsewhere to react and reset them. Some
 * rows instead pass their own title text to `onThemeChange`. The three switches launch coroutines
 * on the given scope that write preferences through `AppPreferences` with the stored context. Four
 * row icons are drawn from path commands on first use and stored in static holders, so later
 * compositions reuse the same `ImageVector`.
 */
package app.chat

import android.content.Context
import android.support.v4.media.session.c_2
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import app.signal.keys.ChatIcon
import app.signal.keys.ChatIcons
import chat.IconCache
import checks.Checks
import collection.CollectionUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import log.Log2
import app.channel2.PostUtils
import app.common.Dimens
import ui.UpdateIcons

/**
 * The `MutableState` parameters are flags that the rows in this class set, mostly to true, and
 * never read. The `State` parameters are only read inside `invoke`, so this composable recomposes
 * whenever one of them changes value.
 */
class SettingsContent(
    private val userName: String?,
    private val contentColor: Color,
    private val onUsernameChange: MutableState<Boolean>,
    private val fullName: String?,
    private val onNameEdit: MutableState<Boolean>,
    private val onNameSave: MutableState<Boolean>,
    private val onNameClear: MutableState<Boolean>,
    private val themeMode: String?,
    private val onThemeChange: (String) -> Unit,
    private val profileChannel: String?,
    private val coroutineScope: CoroutineScope,
    private val appContext: Context,
    private val versionText: String?,
    private val onWallpaperPick: MutableState<Boolean>,
    private val privacyLabel: String?,
    private val onPickImage: MutableState<Boolean>,
    private val onLogoutClick: MutableState<Boolean>,
    private val onPrivacyClick: MutableState<Boolean>,
    private val onExtrasClick: MutableState<Boolean>,
    private val autoDownloadVideos: State<Boolean>,
    private val autoDownloadAttachments: State<Boolean>,
    private val emojiReactions: State<Boolean>,
    private val updateAvailable: State<Boolean>,
    private val feedbackHidden: State<Boolean>
) {

    /**
     * Declared as an operator so a caller composes the screen by calling the instance like a
     * function. Rows are emitted in a fixed order, and the feedback row is the only conditional
     * one.
     */
    @Composable
    operator fun invoke() {
        Column {
            // The subtitle prefixes an `@` to a present user name, so "abc" shows as "@abc", and a
            // null name shows "Set". A long press raises `onPrivacyClick`, while a normal tap
            // raises `onUsernameChange`.
            PaymentUtils.SettingsItem(
                icon = Dimens.profileIcon(),
                iconColor = Color(0xFF32A7F0),
                title = "Change username",
                subtitle = userName?.let { "@$it" } ?: "Set",
                contentColor = contentColor,
                onLongPress = { onPrivacyClick.value = true },
                onClick = { onUsernameChange.value = true }
            )
            // A tap raises `onNameEdit` and, in the same handler, forces `onNameSave` and
            // `onNameClear` to false, whatever they held before. A long press only raises
            // `onExtrasClick`. A null `fullName` is passed through as a null subtitle.
            PaymentUtils.SettingsItem(
                icon = Dimens.nameIcon(),
                iconColor = Color(0xFF5B6CFF),
                title = "Change name",
                subtitle = fullName,
                contentColor = contentColor,
                onLongPress = { onExtrasClick.value = true },
                onClick = {
                    onNameEdit.value = true
                    onNameSave.value = false
                    onNameClear.value = false
                }
            )
            // The icon and the subtitle use the same exact, case-sensitive string tests. "night"
            // and "auto" pick their own branch, and any other value, including null or "Night",
            // falls through to the day icon and "Day". A tap sends the literal "Theme" to
            // `onThemeChange`.
            PaymentUtils.SettingsItem(
                icon = if (themeMode == "night") PostUtils.getDarkModeIcon() else if (themeMode == "auto") CollectionUtils.autoIcon() else Log2.dayIcon(),
                iconColor = Color(0xFF8E44AD),
                title = "Theme",
                subtitle = if (themeMode == "night") "Night" else if (themeMode == "auto") "Auto" else "Day",
                contentColor = contentColor,
                onClick = { onThemeChange("Theme") }
            )

            // The icon is built once and cached in its holder.
            var wallpaperIcon = IconCache.wallpaper
            // Only the first composition that finds the holder null pays for building the vector;
            // every later pass takes the stored one.
            if (wallpaperIcon == null) {
                // The 24 by 24 viewport matches the 24 dp default size, so each path coordinate
                // maps to one dp at default size.
                val builder = ImageVector.Builder(
                    name = "Filled.Wallpaper",
                    defaultWidth = 24.0f.dp,
                    defaultHeight = 24.0f.dp,
                    viewportWidth = 24.0f,
                    viewportHeight = 24.0f,
                    autoMirror = false
                )
                // Uppercase-style calls such as `lineTo` take absolute coordinates, and the
                // `Relative` variants offset from the current point. For example, `moveTo(4,4)`
                // followed by `horizontalLineToRelative(7)` ends at (11,4), and `lineTo(11,2)`
                // then goes straight up. Each `close` ends one subpath, and all subpaths share one
                // fill.
                val path = PathBuilder()
                path.moveTo(4.0f, 4.0f)
                path.horizontalLineToRelative(7.0f)
                path.lineTo(11.0f, 2.0f)
                path.lineTo(4.0f, 2.0f)
                path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                path.verticalLineToRelative(7.0f)
                path.horizontalLineToRelative(2.0f)
                path.lineTo(4.0f, 4.0f)
                path.close()
                path.moveTo(10.0f, 13.0f)
                path.lineToRelative(-4.0f, 5.0f)
                path.horizontalLineToRelative(12.0f)
                path.lineToRelative(-3.0f, -4.0f)
                path.lineToRelative(-2.03f, 2.71f)
                path.lineTo(10.0f, 13.0f)
                path.close()
                path.moveTo(17.0f, 8.5f)
                path.curveToRelative(0.0f, -0.83f, -0.67f, -1.5f, -1.5f, -1.5f)
                path.reflectiveCurveTo(14.0f, 7.67f, 14.0f, 8.5f)
                path.reflectiveCurveToRelative(0.67f, 1.5f, 1.5f, 1.5f)
                path.reflectiveCurveTo(17.0f, 9.33f, 17.0f, 8.5f)
                path.close()
                path.moveTo(20.0f, 2.0f)
                path.horizontalLineToRelative(-7.0f)
                path.verticalLineToRelative(2.0f)
                path.horizontalLineToRelative(7.0f)
                path.verticalLineToRelative(7.0f)
                path.horizontalLineToRelative(2.0f)
                path.lineTo(22.0f, 4.0f)
                path.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                path.close()
                path.moveTo(20.0f, 20.0f)
                path.horizontalLineToRelative(-7.0f)
                path.verticalLineToRelative(2.0f)
                path.horizontalLineToRelative(7.0f)
                path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                path.verticalLineToRelative(-7.0f)
                path.horizontalLineToRelative(-2.0f)
                path.verticalLineToRelative(7.0f)
                path.close()
                path.moveTo(4.0f, 13.0f)
                path.lineTo(2.0f, 13.0f)
                path.verticalLineToRelative(7.0f)
                path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                path.horizontalLineToRelative(7.0f)
                path.verticalLineToRelative(-2.0f)
                path.lineTo(4.0f, 20.0f)
                path.verticalLineToRelative(-7.0f)
                path.close()
                // `path.nodes` is read at this moment, so every path command must come before this
                // call. `build` follows only after the path has been added.
                builder.addPath(pathData = path.nodes, fill = SolidColor(Color.Black))
                wallpaperIcon = builder.build()
                // Writing the built vector back is what makes the null check above skip building
                // on later compositions.
                IconCache.wallpaper = wallpaperIcon
            }
            // This row shares `onThemeChange` with the Theme row, and the receiver can tell them
            // apart only by the title string passed, here "Wallpaper".
            PaymentUtils.SettingsItem(
                icon = wallpaperIcon,
                iconColor = Color(0xFF1BA6A6),
                title = "Wallpaper",
                subtitle = profileChannel,
                contentColor = contentColor,
                onClick = { onThemeChange("Wallpaper") }
            )
            // `checked` mirrors `autoDownloadVideos` and the handler never writes that state. The
            // switch therefore shows a new position only once the `State` passed in changes. The
            // preference write runs in a coroutine launched on `coroutineScope`, so the click
            // handler returns at once.
            PaymentUtils.SettingsToggle(
                icon = Checks.videoIcon(),
                iconColor = Color(0xFF2AABEE),
                title = "Auto-download videos",
                checked = autoDownloadVideos.value,
                contentColor = contentColor,
                showDivider = true,
                onCheckedChange = { enabled ->
                    coroutineScope.launch { AppPreferences.setAutoDownloadVideos(appContext, enabled) }
                }
            )

            // Same build-once pattern as the wallpaper icon, with the vector stored in
            // `Checks.attachmentIcon`.
            var attachmentIcon = Checks.attachmentIcon
            if (attachmentIcon == null) {
                val builder = ImageVector.Builder(
                    name = "Filled.Attachment",
                    defaultWidth = 24.0f.dp,
                    defaultHeight = 24.0f.dp,
                    viewportWidth = 24.0f,
                    viewportHeight = 24.0f,
                    autoMirror = false
                )
                // Absolute and relative steps are mixed here. For example, `moveTo(2,12.5)`, then
                // `curveTo` ends at (7.5,7), and `horizontalLineTo(18)` runs to x=18 on that same
                // y.
                val path = PathBuilder()
                path.moveTo(2.0f, 12.5f)
                path.curveTo(2.0f, 9.46f, 4.46f, 7.0f, 7.5f, 7.0f)
                path.horizontalLineTo(18.0f)
                path.curveToRelative(2.21f, 0.0f, 4.0f, 1.79f, 4.0f, 4.0f)
                // A reflective curve mirrors the previous curve's second control point about the
                // current point, so the joint stays smooth without listing that control point
                // again.
                path.reflectiveCurveToRelative(-1.79f, 4.0f, -4.0f, 4.0f)
                path.horizontalLineTo(9.5f)
                path.curveTo(8.12f, 15.0f, 7.0f, 13.88f, 7.0f, 12.5f)
                path.reflectiveCurveTo(8.12f, 10.0f, 9.5f, 10.0f)
                path.horizontalLineTo(17.0f)
                path.verticalLineToRelative(2.0f)
                path.horizontalLineTo(9.41f)
                path.curveToRelative(-0.55f, 0.0f, -0.55f, 1.0f, 0.0f, 1.0f)
                path.horizontalLineTo(18.0f)
                path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                path.reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f)
                path.horizontalLineTo(7.5f)
                path.curveTo(5.57f, 9.0f, 4.0f, 10.57f, 4.0f, 12.5f)
                path.reflectiveCurveTo(5.57f, 16.0f, 7.5f, 16.0f)
                path.horizontalLineTo(17.0f)
                path.verticalLineToRelative(2.0f)
                path.horizontalLineTo(7.5f)
                path.curveTo(4.46f, 18.0f, 2.0f, 15.54f, 2.0f, 12.5f)
                path.close()
                builder.addPath(pathData = path.nodes, fill = SolidColor(Color.Black))
                attachmentIcon = builder.build()
                Checks.attachmentIcon = attachmentIcon
            }
            // Same write-through-coroutine behaviour as the video switch, here for
            // `autoDownloadAttachments`.
            PaymentUtils.SettingsToggle(
                icon = attachmentIcon,
                iconColor = Color(0xFF39B54A),
                title = "Auto-download attachments",
                checked = autoDownloadAttachments.value,
                contentColor = contentColor,
                showDivider = true,
                onCheckedChange = { enabled ->
                    coroutineScope.launch { AppPreferences.setAutoDownloadAttachments(appContext, enabled) }
                }
            )

            // Same build-once pattern, with the vector stored in `CollectionUtils.reactionIcon`.
            var reactionIcon = CollectionUtils.reactionIcon
            if (reactionIcon == null) {
                val builder = ImageVector.Builder(
                    name = "Filled.AddReaction",
                    defaultWidth = 24.0f.dp,
                    defaultHeight = 24.0f.dp,
                    viewportWidth = 24.0f,
                    viewportHeight = 24.0f,
                    autoMirror = false
                )
                // Four subpaths follow: the outer shape, two small loops of four reflective curves
                // each, and a closed curve. All of them are filled as one path.
                val path = PathBuilder()
                path.moveTo(18.0f, 9.0f)
                path.verticalLineTo(7.0f)
                path.horizontalLineToRelative(-2.0f)
                path.verticalLineTo(2.84f)
                path.curveTo(14.77f, 2.3f, 13.42f, 2.0f, 11.99f, 2.0f)
                path.curveTo(6.47f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
                path.reflectiveCurveToRelative(4.47f, 10.0f, 9.99f, 10.0f)
                path.curveTo(17.52f, 22.0f, 22.0f, 17.52f, 22.0f, 12.0f)
                path.curveToRelative(0.0f, -1.05f, -0.17f, -2.05f, -0.47f, -3.0f)
                path.horizontalLineTo(18.0f)
                path.close()
                path.moveTo(15.5f, 8.0f)
                path.curveTo(16.33f, 8.0f, 17.0f, 8.67f, 17.0f, 9.5f)
                path.reflectiveCurveTo(16.33f, 11.0f, 15.5f, 11.0f)
                path.reflectiveCurveTo(14.0f, 10.33f, 14.0f, 9.5f)
                path.reflectiveCurveTo(14.67f, 8.0f, 15.5f, 8.0f)
                path.close()
                path.moveTo(8.5f, 8.0f)
                path.curveTo(9.33f, 8.0f, 10.0f, 8.67f, 10.0f, 9.5f)
                path.reflectiveCurveTo(9.33f, 11.0f, 8.5f, 11.0f)
                path.reflectiveCurveTo(7.0f, 10.33f, 7.0f, 9.5f)
                path.reflectiveCurveTo(7.67f, 8.0f, 8.5f, 8.0f)
                path.close()
                path.moveTo(12.0f, 17.5f)
                path.curveToRelative(-2.33f, 0.0f, -4.31f, -1.46f, -5.11f, -3.5f)
                path.horizontalLineToRelative(10.22f)
                path.curveTo(16.31f, 16.04f, 14.33f, 17.5f, 12.0f, 17.5f)
                path.close()
                // Tracing the relative steps from (22,3) gives (24,3), (24,5), (22,5), (22,7),
                // (20,7), (20,5), (18,5), (18,3), (20,3), (20,1), (22,1) and back to (22,3). This
                // subpath touches the viewport's right edge at x=24 and reaches up to y=1.
                path.moveTo(22.0f, 3.0f)
                path.horizontalLineToRelative(2.0f)
                path.verticalLineToRelative(2.0f)
                path.horizontalLineToRelative(-2.0f)
                path.verticalLineToRelative(2.0f)
                path.horizontalLineToRelative(-2.0f)
                path.verticalLineTo(5.0f)
                path.horizontalLineToRelative(-2.0f)
                path.verticalLineTo(3.0f)
                path.horizontalLineToRelative(2.0f)
                path.verticalLineTo(1.0f)
                path.horizontalLineToRelative(2.0f)
                path.verticalLineTo(3.0f)
                path.close()
                builder.addPath(pathData = path.nodes, fill = SolidColor(Color.Black))
                reactionIcon = builder.build()
                CollectionUtils.reactionIcon = reactionIcon
            }
            // Same coroutine write pattern, for `emojiReactions`.
            PaymentUtils.SettingsToggle(
                icon = reactionIcon,
                iconColor = Color(0xFFFFB300),
                title = "Emoji reactions",
                checked = emojiReactions.value,
                contentColor = contentColor,
                showDivider = true,
                onCheckedChange = { enabled ->
                    coroutineScope.launch { AppPreferences.setEmojiReactions(appContext, enabled) }
                }
            )
            // A single flag drives both the subtitle and the badge. When `updateAvailable` is true
            // the row shows "Update available" with a badge, and otherwise it shows `versionText`
            // with no badge.
            PaymentUtils.SettingsItem(
                icon = UpdateIcons.updatesIcon(),
                iconColor = Color(0xFF3390EC),
                title = "Check for updates",
                subtitle = if (updateAvailable.value) "Update available" else versionText,
                contentColor = contentColor,
                showBadge = updateAvailable.value,
                onClick = {}
            )
            // Tapping raises the `onWallpaperPick` flag.
            PaymentUtils.SettingsItem(
                icon = CollectionUtils.autoIcon(),
                iconColor = Color(0xFF6C5CE7),
                title = "Extras for nerds",
                contentColor = contentColor,
                onClick = { onWallpaperPick.value = true }
            )
            // When `feedbackHidden` is true the row is left out entirely rather than disabled.
            // Reading the value here makes the row appear or vanish on recomposition when the flag
            // flips.
            if (!feedbackHidden.value) {
                PaymentUtils.SettingsItem(
                    icon = ChatIcons.feedbackIcon(),
                    iconColor = Color(0xFFFFA726),
                    title = "Provide feedback",
                    contentColor = contentColor,
                    onClick = { onThemeChange("Provide feedback") }
                )
            }
            // Sends "Privacy & Security" to `onThemeChange`, so the receiver tells this row apart
            // from Theme, Wallpaper and Provide feedback by the title string alone.
            PaymentUtils.SettingsItem(
                icon = ChatIcon.privacyIcon(),
                iconColor = Color(0xFF2ECC71),
                title = "Privacy & Security",
                subtitle = privacyLabel,
                contentColor = contentColor,
                onClick = { onThemeChange("Privacy & Security") }
            )
            // Tapping raises the `onPickImage` flag.
            PaymentUtils.SettingsItem(
                icon = CollectionUtils.aboutIcon(),
                iconColor = Color(0xFF3390EC),
                title = "About",
                subtitle = "Why choose Lumora",
                contentColor = contentColor,
                onClick = { onPickImage.value = true }
            )

            // Same build-once pattern. The value read here is used as-is when it is non-null, and
            // otherwise the vector built below is used and written back to the same place.
            var logoutIcon = c_2.i
            if (logoutIcon == null) {
                val builder = ImageVector.Builder(
                    name = "Filled.Logout",
                    defaultWidth = 24.0f.dp,
                    defaultHeight = 24.0f.dp,
                    viewportWidth = 24.0f,
                    viewportHeight = 24.0f,
                    autoMirror = false
                )
                val path = PathBuilder()
                path.moveTo(17.0f, 7.0f)
                path.lineToRelative(-1.41f, 1.41f)
                path.lineTo(18.17f, 11.0f)
                path.horizontalLineTo(8.0f)
                path.verticalLineToRelative(2.0f)
                path.horizontalLineToRelative(10.17f)
                path.lineToRelative(-2.58f, 2.58f)
                path.lineTo(17.0f, 17.0f)
                path.lineToRelative(5.0f, -5.0f)
                path.close()
                path.moveTo(4.0f, 5.0f)
                path.horizontalLineToRelative(8.0f)
                path.verticalLineTo(3.0f)
                path.horizontalLineTo(4.0f)
                path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                path.verticalLineToRelative(14.0f)
                path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                path.horizontalLineToRelative(8.0f)
                path.verticalLineToRelative(-2.0f)
                path.horizontalLineTo(4.0f)
                path.verticalLineTo(5.0f)
                path.close()
                builder.addPath(pathData = path.nodes, fill = SolidColor(Color.Black))
                logoutIcon = builder.build()
                c_2.i = logoutIcon
            }
            // As the final row it omits the chevron and the divider. It colours the title with the
            // same red as the icon, and a tap raises `onLogoutClick`.
            PaymentUtils.SettingsItem(
                icon = logoutIcon,
                iconColor = Color(0xFFE74C3C),
                title = "Sign out",
                contentColor = contentColor,
                showChevron = false,
                showDivider = false,
                titleColor = Color(0xFFE74C3C),
                onClick = { onLogoutClick.value = true }
            )
        }
    }
}

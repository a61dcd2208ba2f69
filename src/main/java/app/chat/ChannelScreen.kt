/*
 * Renders a channel's information screen in Compose: a picture header with avatar, name and badge,
 * a description card with tappable links, count rows, a mute switch, and admin-only actions such
 * as deleting the channel or changing its photo. ChannelInfoScreen collects ChannelViewModel flows
 * and ChannelInfoCache values, and keeps dialog flags and drafts in remembered local state. It
 * passes plain values and callbacks down to stateless pieces: ChannelSettings, ChannelHeader,
 * CountBadge and StatusIndicator. A photo change goes from the system picker to PhotoCropDialog
 * and then to viewModel.uploadChannelAvatar, and the view model's upload flows drive the progress
 * and error dialogs. Links in text are found by linkPattern, checked by LinkValidator and
 * annotated so that a tap hands back the URL.
 */
package app.chat

import android.app.Activity
import android.net.Uri
import android.view.SoundEffectConstants
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material.icons.outlined.Star
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.zIndex
import androidx.core.view.WindowCompat
import app.avatar.UploadProgressDialog
import app.avatar.avatarModifier
import app.cache.ChannelInfoCache
import app.channel3.ChannelViewModel
import app.dialogs.UploadErrorDialog
import app.links.LinkValidator
import app.status.ChannelTitleBadge
import app.theme.isDarkTheme
import com.quatetix.messenger.R
import kotlinx.coroutines.launch

/**
 * The options sheet draws one swatch per entry, in this order, and passes the entry's position to
 * viewModel.setHeaderStyle. The selection check compares that position with headerStyleIndex,
 * which also indexes channelHeaderStyles. ChannelContent looks up an entry by its first colour
 * (topColor) only to borrow its imageRes.
 */
val channelColorSchemes = listOf(
    ChannelHeaderBackgroundSpec(Color(4293156707), Color(4287577151), Color(4293156707), R.drawable.channel_info_bg_1),
    ChannelHeaderBackgroundSpec(Color(4280526822), Color(4279598510), Color(4280526822), R.drawable.channel_info_bg_2),
    ChannelHeaderBackgroundSpec(Color(4290145495), Color(4286136735), Color(4290145495), R.drawable.channel_info_bg_3),
    ChannelHeaderBackgroundSpec(Color(4283812273), Color(4280712049), Color(4283812273), R.drawable.channel_info_bg_4)
)

val linkPattern = Regex("""(?i)\b((?:https?://|www\.)[^\s<>()"]+|[a-z0-9](?:[a-z0-9-]{0,61}[a-z0-9])?(?:\.[a-z0-9](?:[a-z0-9-]{0,61}[a-z0-9])?)+(?:/[^\s<>()"]*)?)""")

/**
 * A full-width rounded card with a centred spinner: containerColor fills the card, while
 * trackColor and indicatorColor colour the spinner. It casts a 1dp shadow in the light theme and
 * none in the dark theme.
 */
@Composable
@JvmName("SwatchSurface")
fun SwatchSurface(containerColor: Color, trackColor: Color, indicatorColor: Color) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, bottom = 20.dp),
        shape = RoundedCornerShape(24.dp),
        color = containerColor,
        shadowElevation = if (isDarkTheme()) 0.dp else 1.dp
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 28.dp),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(color = indicatorColor, trackColor = trackColor)
        }
    }
}

/**
 * One tile of the header-background picker. The caller supplies the width (ChannelInfoScreen
 * passes weight(1f) so the tiles share the row equally), and the tile fixes the height at 58dp.
 * The selected tile gets a 3dp border in a fixed colour plus a check mark; the others get a 1dp
 * translucent white border.
 */
@Composable
fun colorOption(
    spec: ChannelHeaderBackgroundSpec,
    selected: Boolean,
    modifier: Modifier,
    onClick: () -> Unit
) {
    // Clipping comes before clickable so the press ripple stays inside the rounded corners,
    // matching the border and the Surface shape.
    Surface(
        modifier = modifier
            .height(58.dp)
            .clip(RoundedCornerShape(18.dp))
            .border(
                if (selected) 3.dp else 1.dp,
                if (selected) Color(4281569516) else Color.White.copy(alpha = 0.18f),
                RoundedCornerShape(18.dp)
            )
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(18.dp),
        color = Color.Transparent
    ) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // Crop scales the picture to cover the whole tile without distortion, cutting off
            // whatever overflows.
            Image(
                painter = painterResource(spec.imageRes),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            if (selected) {
                Icon(Icons.Filled.Check, contentDescription = null, tint = Color.White)
            }
        }
    }
}

/**
 * The description card. It is tappable only when editable is true; otherwise no click modifier is
 * added. A tap on a link plays the click sound before forwarding the URL, so the link callback
 * never needs the view itself.
 */
@Composable
fun ChannelHeader(
    text: String,
    title: String,
    editable: Boolean,
    containerColor: Color,
    titleColor: Color,
    textColor: Color,
    linkColor: Color,
    onClick: () -> Unit,
    onLinkClick: (String) -> Unit
) {
    // The view is read here, in composition, because the link callback below runs outside
    // composition and cannot read composition locals.
    val view = LocalView.current
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 18.dp)
            .then(if (editable) Modifier.clickable(onClick = onClick) else Modifier),
        shape = RoundedCornerShape(24.dp),
        color = containerColor,
        shadowElevation = if (isDarkTheme()) 0.dp else 1.dp
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(text = title, color = titleColor, fontSize = 13.sp)
            Spacer(Modifier.height(4.dp))
            LinkifiedText(text, textColor, linkColor) { url ->
                view.playSoundEffect(SoundEffectConstants.CLICK)
                onLinkClick(url)
            }
        }
    }
}

/**
 * A 360dp header built from layers in a Box: the background picture, a gradient, the top bar and
 * the centred avatar-and-name column. Later children draw over earlier ones, so reordering them
 * would hide the text or the buttons. Back is always shown, while the edit button and the avatar
 * tap work only for admins.
 */
@Composable
fun ChannelSettings(
    channelName: String,
    photoUrl: String,
    isAdmin: Boolean,
    isPublic: Boolean,
    style: ChannelHeaderStyle,
    backgroundUrl: String,
    badge: String,
    onBack: () -> Unit,
    onEdit: () -> Unit,
    onPhotoClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(360.dp)
    ) {
        // matchParentSize sizes the background to the Box after the Box has measured its 360dp
        // height, so the picture never changes the header's size.
        ChannelHeaderBackground(style, backgroundUrl, modifier = Modifier.matchParentSize())
        // darkening overlay so the white header text stays readable on any background
        Box(
            modifier = Modifier
                .matchParentSize()
                .background(
                    Brush.verticalGradient(
                        listOf(
                            Color.Black.copy(alpha = if (isDarkTheme()) 0.24f else 0.04f),
                            Color.Black.copy(alpha = if (isDarkTheme()) 0.34f else 0.16f)
                        )
                    )
                )
        )
        // statusBarsPadding keeps the icons below the status bar. This is needed because
        // ChannelInfoScreen gives its Scaffold zero insets, which lets this header draw under the
        // bar.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .statusBarsPadding()
                .padding(start = 10.dp, top = 8.dp, end = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back", tint = Color.White)
            }
            // The weighted spacer takes all free width, pushing the edit icon to the far end of
            // the row.
            Spacer(Modifier.weight(1f))
            if (isAdmin) {
                IconButton(onClick = onEdit) {
                    Icon(Icons.Filled.Edit, contentDescription = "Edit", tint = Color.White)
                }
            }
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center)
                .padding(horizontal = 28.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(contentAlignment = Alignment.Center) {
                // For non-admins avatarModifier gets a null click handler, so the avatar is not
                // tappable. The Surface shows the name's initial on a fixed fill colour, and size,
                // clip and border are applied in that order after avatarModifier.
                Surface(
                    modifier = avatarModifier(photoUrl, channelName, onClick = if (isAdmin) onPhotoClick else null)
                        .size(126.dp)
                        .clip(CircleShape)
                        .border(3.dp, Color.White.copy(alpha = 0.78f), CircleShape),
                    shape = CircleShape,
                    color = Color(4282227689),
                    shadowElevation = 14.dp
                ) {
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        // take(1) of an empty name gives an empty string, so an empty name shows a
                        // blank circle rather than throwing.
                        Text(text = channelName.take(1).uppercase(), color = Color.White, fontSize = 44.sp)
                    }
                }
            }
            Spacer(Modifier.height(24.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The name is limited to one line and cut with an ellipsis when it is too long.
                Text(
                    text = channelName,
                    color = Color.White,
                    fontSize = 28.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    lineHeight = 32.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // A blank badge string hides both the badge and its 6dp spacer.
                if (badge.isNotBlank()) {
                    Spacer(Modifier.width(6.dp))
                    ChannelTitleBadge(badge, size = 34)
                }
            }
            Spacer(Modifier.height(6.dp))
            // The label is chosen only by isPublic.
            Text(
                text = if (isPublic) "public channel" else "private channel",
                color = Color.White.copy(alpha = 0.56f),
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }
}

/**
 * The channel header as lowered callers draw it (MessageActionsContent kind 0): [ChannelSettings] with
 * [colorSpec]'s gradient and accent as its style, over the picture of the scheme that starts with the same colour
 * (else the first scheme's).
 */
fun ChannelContent(
    channelName: String, photoUrl: String, isAdmin: Boolean, isPublic: Boolean, colorSpec: ChannelProfileColorSpec,
    backgroundUrl: String, badge: String, onBack: Function0<*>, onEdit: Function0<*>, onPhotoClick: Function0<*>,
    composer: androidx.compose.runtime.Composer, changed: Int,
) {
    val picture = (channelColorSchemes.firstOrNull { it.topColor == colorSpec.start } ?: channelColorSchemes[0]).imageRes
    // Builds a header spec from colorSpec: start, end and accent fill the three colour slots in
    // that order, and the looked-up picture fills the last slot.
    val style = ChannelHeaderBackgroundSpec(colorSpec.start, colorSpec.end, colorSpec.accent, picture)
    x2.ComposeBridge.call(composer, changed) {
        // Each Function0 is wrapped in a lambda so its return value is dropped and it fits
        // ChannelSettings' () -> Unit parameters.
        ChannelSettings(channelName, photoUrl, isAdmin, isPublic, style, backgroundUrl, badge,
            { onBack.invoke() }, { onEdit.invoke() }, { onPhotoClick.invoke() })
    }
}

/**
 * The full channel info screen. It reads every channel field from ChannelViewModel flows and falls
 * back to cached avatar and count values until they arrive. It loads channel info once per context
 * and holds all dialog, draft and panel flags locally. Admin-only actions are guarded both in the
 * UI and again in the callbacks.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChannelInfoScreen(
    channelName: String,
    isAdmin: Boolean,
    onAddEmail: () -> Unit,
    viewModel: ChannelViewModel,
    onSubscribersClick: () -> Unit,
    onAdminsClick: () -> Unit,
    onChannelSettingsClick: () -> Unit,
    onTalkToAdmin: () -> Unit,
    onSignOut: () -> Unit,
    onBack: () -> Unit,
    onChannelRemoved: (() -> Unit)?,
    onLinkClick: ((String) -> Unit)?
) {
    val isDark = isDarkTheme()
    val context = LocalContext.current
    // as? gives null when the view's context is not an Activity. The status-bar effect below then
    // finds no window and changes nothing.
    val activity = LocalView.current.context as? Activity
    val scope = rememberCoroutineScope()
    val channelId by viewModel.currentChannelId.collectAsState()
    // The cache is read again only when context or channelId changes, so switching channels picks
    // up that channel's cached values.
    val cachedAvatarUrl = remember(context, channelId) { ChannelInfoCache.getCachedAvatarUrl(context, channelId) }
    val cachedSubscriberCount = remember(context, channelId) { ChannelInfoCache.getCachedSubscriberCount(context, channelId) }
    val channelAvatarUrl by viewModel.channelAvatarUrl.collectAsState()
    val isUploadingAvatar by viewModel.isUploadingChannelAvatar.collectAsState()
    val avatarUploadProgress by viewModel.channelAvatarUploadProgress.collectAsState()
    val avatarUploadError by viewModel.channelAvatarUploadError.collectAsState()
    // The live avatar URL from the view model wins. The cached one covers the time before it
    // loads, and when both are null ChannelSettings receives "" through orEmpty.
    val avatarUrl = channelAvatarUrl ?: cachedAvatarUrl
    val description by viewModel.channelDescription.collectAsState()
    val channelLink by viewModel.channelLink.collectAsState()
    val adminCount by viewModel.adminCount.collectAsState()
    val headerStyleIndex by viewModel.headerStyleIndex.collectAsState()
    val isPublic by viewModel.isPublic.collectAsState()
    val headerPhotoUrl by viewModel.headerPhotoUrl.collectAsState()
    val loadedSubscriberCount by viewModel.loadedSubscriberCount.collectAsState()
    val channelBadge by viewModel.channelBadge.collectAsState()
    val signMessages by viewModel.signMessages.collectAsState()
    val subscriberCount by viewModel.subscriberCount.collectAsState()
    val liveSubscriberCount by viewModel.liveSubscriberCount.collectAsState()
    val inviteLink by viewModel.inviteLink.collectAsState()

    // coerceIn clamps a stale or out-of-range index to a valid style: with four styles, -1 becomes
    // 0 and 9 becomes 3.
    val headerStyle = channelHeaderStyles[headerStyleIndex.coerceIn(channelHeaderStyles.indices)]
    // the freshest positive count wins: live, then loaded total, then the cached one
    val displayedSubscriberCount = maxOf(
        1L,
        maxOf(
            liveSubscriberCount?.takeIf { it > 0L }
                ?: subscriberCount?.takeIf { it > 0L }
                ?: cachedSubscriberCount?.takeIf { it > 0L }
                ?: 1L,
            loadedSubscriberCount.toLong()
        )
    )

    // Keyed on context, not on channelId, so loading runs on first composition and again only if
    // the context changes.
    LaunchedEffect(context) {
        viewModel.loadChannelInfo(context)
    }

    val screenBackground = Color(if (isDark) 4279311139 else 4294046454)
    val surfaceColor = if (isDark) Color(4280233016) else Color.White
    val sheetColor = if (isDark) Color(4279705899) else Color.White
    val cardColor = Color(if (!isDark) 4294046968 else 4280233016)
    val primaryText = if (isDark) Color.White else Color(4279308561)
    val secondaryText = Color(if (isDark) 4287603118 else 4286283654)
    // Links, switches, icons and swatch labels all take the accent from the current header style,
    // so changing the style recolours them.
    val accentColor = headerStyle.accentColor

    // While the screen is shown, the status bar is switched to light icons
    // (isAppearanceLightStatusBars = false) over the header. On dispose the earlier setting is
    // restored, but only if a controller and an earlier value were found.
    DisposableEffect(Unit) {
        val window = activity?.window
        val controller = window?.let { WindowCompat.getInsetsController(it, it.decorView) }
        val lightStatusBars = controller?.isAppearanceLightStatusBars
        controller?.isAppearanceLightStatusBars = false
        onDispose {
            if (controller != null && lightStatusBars != null) {
                controller.isAppearanceLightStatusBars = lightStatusBars
            }
        }
    }

    var showOptionsSheet by remember { mutableStateOf(false) }
    // Read from shared preferences (mode 0 is MODE_PRIVATE) once, on first composition. A single
    // stored flag is used here whatever channel is shown.
    var notificationsMuted by remember {
        mutableStateOf(
            context.getSharedPreferences("channel_notification_prefs", 0)
                .getBoolean("muted_notifications", false)
        )
    }
    var showDeleteDialog by remember { mutableStateOf(false) }
    var deletingChannel by remember { mutableStateOf(false) }
    var pendingPhotoUri by remember { mutableStateOf<String?>(null) }
    // The picker and crop callbacks are created once but may run much later. Reading
    // isAdminState.value when they run means a result that arrives after admin rights are lost is
    // dropped.
    val isAdminState = rememberUpdatedState(isAdmin)
    var showEditDescription by remember { mutableStateOf(false) }
    var showBackgroundOptions by remember { mutableStateOf(false) }
    var showDetails by remember { mutableStateOf(false) }
    // Keyed on description, so the draft resets whenever a new description arrives from the view
    // model.
    var descriptionDraft by remember(description) { mutableStateOf(description) }
    var savingDescription by remember { mutableStateOf(false) }
    var descriptionError by remember { mutableStateOf<String?>(null) }

    // GetContent returns null when the user backs out of the picker. That result is ignored, and
    // so is any result for a non-admin.
    val photoPicker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (isAdminState.value && uri != null) {
            pendingPhotoUri = uri.toString()
        }
    }

    // Clears a pending photo when admin rights are lost, so the crop dialog does not come back if
    // the rights return.
    LaunchedEffect(isAdmin) {
        if (!isAdmin) pendingPhotoUri = null
    }

    // takeIf hides the crop dialog in the same frame that isAdmin turns false, before the effect
    // above has cleared the pending URI.
    val photoToCrop = pendingPhotoUri?.takeIf { isAdmin }
    if (photoToCrop != null) {
        PhotoCropDialog(
            Uri.parse(photoToCrop),
            "Set channel photo",
            "Set photo",
            { pendingPhotoUri = null }
        ) { cropped ->
            pendingPhotoUri = null
            // Checked again on confirm because admin rights can change while the crop dialog is
            // open.
            if (isAdminState.value) viewModel.uploadChannelAvatar(cropped)
        }
    }

    // A Box lets the sheet, the dialogs and the details panel (zIndex 20) stack over the scaffold
    // content.
    Box(modifier = Modifier.fillMaxSize()) {
        // Zero content insets let the header picture run under the status bar. ChannelSettings
        // pads its own top bar instead.
        Scaffold(
            containerColor = screenBackground,
            contentWindowInsets = WindowInsets(0, 0, 0, 0)
        ) { padding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding)
                    .verticalScroll(rememberScrollState())
            ) {
                // The header's edit button opens the details panel (showDetails), not an editor.
                // The avatar tap launches the image picker for any image type.
                ChannelSettings(
                    channelName,
                    avatarUrl.orEmpty(),
                    isAdmin,
                    isPublic,
                    headerStyle,
                    headerPhotoUrl.orEmpty(),
                    channelBadge,
                    onBack,
                    { showDetails = true },
                    { photoPicker.launch("image/*") }
                )
                // The title uses the secondary colour, the body the primary colour and links the
                // accent. For admins a tap seeds the draft from the current description and clears
                // any old error before opening the editor.
                ChannelHeader(
                    description,
                    "Description",
                    isAdmin,
                    surfaceColor,
                    secondaryText,
                    primaryText,
                    accentColor,
                    {
                        descriptionDraft = description
                        descriptionError = null
                        showEditDescription = true
                    },
                    { url -> onLinkClick?.invoke(url) }
                )
                // The dividers use the secondary text colour at 20% alpha. Of the three rows, only
                // the administrators row shows a number (adminCount).
                CountBadge(
                    accentColor,
                    adminCount,
                    surfaceColor,
                    primaryText,
                    secondaryText,
                    secondaryText.copy(alpha = 0.2f),
                    onSubscribersClick,
                    onAdminsClick,
                    onChannelSettingsClick
                )
                // Flips the in-memory flag first and then persists the new value; apply writes
                // asynchronously. The same lambda is passed as both the row tap and the switch
                // change, so either one toggles.
                val toggleMuted: () -> Unit = {
                    notificationsMuted = !notificationsMuted
                    context.getSharedPreferences("channel_notification_prefs", 0).edit()
                        .putBoolean("muted_notifications", notificationsMuted).apply()
                }
                StatusIndicator(
                    notificationsMuted,
                    surfaceColor,
                    secondaryText,
                    primaryText,
                    accentColor,
                    toggleMuted,
                    toggleMuted
                )
                // Only admins see the delete action; its confirmation dialog is driven by
                // showDeleteDialog.
                if (isAdmin) {
                    TextButton(
                        onClick = { showDeleteDialog = true },
                        modifier = Modifier.padding(horizontal = 16.dp)
                    ) {
                        Text(text = "Delete channel", color = Color(4293156707))
                    }
                }
            }
        }

        // The options sheet holds the admin background picker and a second mute switch. Both mute
        // switches share notificationsMuted, so they stay in step.
        if (showOptionsSheet) {
            ModalBottomSheet(
                onDismissRequest = { showOptionsSheet = false },
                containerColor = sheetColor,
                contentColor = primaryText,
                dragHandle = {
                    Box(
                        modifier = Modifier
                            .padding(vertical = 10.dp)
                            .size(width = 36.dp, height = 4.dp)
                            .background(
                                secondaryText.copy(alpha = if (isDark) 0.5f else 0.3f),
                                RoundedCornerShape(2.dp)
                            )
                    )
                }
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(cardColor)
                        .padding(16.dp)
                ) {
                    if (isAdmin) {
                        // Shows or hides the row of swatches beneath this button.
                        TextButton(onClick = { showBackgroundOptions = !showBackgroundOptions }) {
                            Text(text = "Header background", color = accentColor)
                        }
                        if (showBackgroundOptions) {
                            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                                channelColorSchemes.forEachIndexed { index, spec ->
                                    colorOption(spec, index == headerStyleIndex, Modifier.weight(1f)) {
                                        // Stores the tapped scheme's position. The highlight
                                        // follows once headerStyleIndex emits the new value.
                                        viewModel.setHeaderStyle(index)
                                    }
                                }
                            }
                        }
                    }
                    // Same behaviour and same preference key as the toggle in the main column, so
                    // a change from either place is saved the same way.
                    val toggleMuted: () -> Unit = {
                        notificationsMuted = !notificationsMuted
                        context.getSharedPreferences("channel_notification_prefs", 0).edit()
                            .putBoolean("muted_notifications", notificationsMuted).apply()
                    }
                    StatusIndicator(
                        notificationsMuted,
                        cardColor,
                        secondaryText,
                        primaryText,
                        accentColor,
                        toggleMuted,
                        toggleMuted
                    )
                }
            }
        }

        // While deletingChannel is true, outside taps, Delete and Cancel are all blocked, so a
        // second delete cannot start mid-request.
        if (showDeleteDialog) {
            AlertDialog(
                onDismissRequest = { if (!deletingChannel) showDeleteDialog = false },
                confirmButton = {
                    TextButton(
                        enabled = !deletingChannel,
                        onClick = {
                            deletingChannel = true
                            scope.launch {
                                // Runs in the screen's remembered scope, so it is cancelled if the
                                // screen leaves composition. On success the dialog closes and
                                // onChannelRemoved fires; on failure a toast shows and the dialog
                                // stays open for a retry.
                                val deleted = viewModel.deleteChannel(context)
                                deletingChannel = false
                                if (deleted) {
                                    showDeleteDialog = false
                                    onChannelRemoved?.invoke()
                                } else {
                                    Toast.makeText(context, "Couldn't delete channel. Try again.", Toast.LENGTH_SHORT).show()
                                }
                            }
                        }
                    ) {
                        Text(text = "Delete")
                    }
                },
                dismissButton = {
                    TextButton(
                        enabled = !deletingChannel,
                        onClick = { showDeleteDialog = false }
                    ) {
                        Text(text = "Cancel")
                    }
                },
                title = { Text(text = "Delete channel?") },
                text = { Text(text = "This channel will be removed for all subscribers.") },
                containerColor = sheetColor
            )
        }

        // The channel description editor. updateChannelDescription returns null on success or a
        // message to show beneath the field. On an error the dialog stays open with the draft
        // intact.
        if (showEditDescription) {
            AlertDialog(
                onDismissRequest = { if (!savingDescription) showEditDescription = false },
                confirmButton = {
                    TextButton(
                        enabled = !savingDescription,
                        onClick = {
                            scope.launch {
                                // The saving flag is set inside the coroutine, so the buttons and
                                // the field are disabled for the whole request.
                                savingDescription = true
                                descriptionError = null
                                val error = viewModel.updateChannelDescription(descriptionDraft)
                                savingDescription = false
                                if (error == null) {
                                    showEditDescription = false
                                } else {
                                    descriptionError = error
                                }
                            }
                        }
                    ) {
                        Text(text = "Save")
                    }
                },
                dismissButton = {
                    TextButton(
                        enabled = !savingDescription,
                        onClick = { showEditDescription = false }
                    ) {
                        Text(text = "Cancel")
                    }
                },
                title = { Text(text = "Channel description") },
                text = {
                    Column {
                        OutlinedTextField(
                            value = descriptionDraft,
                            onValueChange = { descriptionDraft = it },
                            enabled = !savingDescription
                        )
                        // Copied to a local val so the null check can smart-cast; the delegated
                        // state property cannot be smart-cast.
                        val error = descriptionError
                        if (error != null) {
                            Spacer(Modifier.height(6.dp))
                            Text(text = error, color = secondaryText, fontSize = 13.sp)
                        }
                    }
                },
                containerColor = surfaceColor,
                titleContentColor = primaryText,
                textContentColor = primaryText,
                // Not the platform's dialog width: a window that wraps its content is measured at two trial widths on
                // every layout, and the text field lays its text out again at each (a state its scroller reads while
                // placing), which leaves a layout pending after every pass: the app never settles.
                properties = DialogProperties(usePlatformDefaultWidth = false)
            )
        }

        // The local copy allows the null check. A message containing "limit" (case-sensitive) gets
        // the limit title; any other message gets the generic one. Dismissing clears the error in
        // the view model, which hides the dialog.
        val uploadError = avatarUploadError
        if (uploadError != null) {
            UploadErrorDialog(
                if (uploadError.contains("limit")) "Upload limit reached" else "Upload failed",
                uploadError,
                null,
                viewModel::clearChannelAvatarUploadError
            )
        }

        // The details panel opened by the header's edit button. The offset lambdas return the full
        // width, so the panel slides in from the right edge (300ms) and leaves the same way
        // (260ms). zIndex 20 draws it over the other children of the Box.
        AnimatedVisibility(
            visible = showDetails,
            modifier = Modifier
                .fillMaxSize()
                .zIndex(20f),
            enter = slideInHorizontally(tween(durationMillis = 300, easing = FastOutSlowInEasing)) { it },
            exit = slideOutHorizontally(tween(durationMillis = 260, easing = FastOutSlowInEasing)) { it }
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black)
                    .statusBarsPadding()
                    .padding(horizontal = 16.dp)
            ) {
                IconButton(onClick = { showDetails = false }) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back", tint = Color.White)
                }
                Text(text = channelName, color = Color.White, fontSize = 22.sp, fontWeight = FontWeight.Bold)
                Spacer(Modifier.height(8.dp))
                // The count is the first positive of live, total and cached (otherwise 1), then
                // the larger of that and loadedSubscriberCount, never below 1. Example: live null,
                // total 0, cached 120, loaded 130 gives 130, shown as "130 subscribers"; with all
                // of them null and loaded 0 it shows "1 subscribers".
                Text(
                    text = "${formatCount(displayedSubscriberCount)} subscribers",
                    color = Color.White.copy(alpha = 0.7f),
                    modifier = Modifier.clickable(onClick = onSubscribersClick)
                )
                Text(
                    text = "$adminCount administrators",
                    color = Color.White.copy(alpha = 0.7f),
                    modifier = Modifier.clickable(onClick = onAdminsClick)
                )
                Spacer(Modifier.height(12.dp))
                Text(text = description, color = Color.White)
                // The invite link is preferred over the channel link. When both are null the link
                // row and its spacer are left out.
                val link = inviteLink ?: channelLink
                if (link != null) {
                    Spacer(Modifier.height(12.dp))
                    Text(text = link, color = Color.White.copy(alpha = 0.7f))
                }
            }
        }
    }

    // Drawn after the Box, so the progress dialog sits on top. A null progress shows as 0.
    if (isUploadingAvatar) {
        UploadProgressDialog(avatarUploadProgress ?: 0f, "Uploading channel display photo")
    }
}

fun readBoolean(state: MutableState<Boolean>): Boolean = state.value

/**
 * A rounded card with three tappable rows split by dividers: subscribers, administrators (showing
 * count) and channel settings. It casts a 1dp shadow only in the light theme.
 */
@Composable
@JvmName("CountBadge")
fun CountBadge(
    iconColor: Color,
    count: Int,
    containerColor: Color,
    titleColor: Color,
    subtitleColor: Color,
    dividerColor: Color,
    onSubscribersClick: () -> Unit,
    onAdminsClick: () -> Unit,
    onSettingsClick: () -> Unit
) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 0.dp),
        shape = RoundedCornerShape(18.dp),
        color = containerColor,
        shadowElevation = if (!isDarkTheme()) 1.dp else 0.dp
    ) {
        Column {
            StatRow(Icons.Outlined.Person, "Subscribers", "", titleColor, iconColor, subtitleColor, onSubscribersClick)
            HorizontalDivider(color = dividerColor)
            StatRow(Icons.Outlined.Star, "Administrators", count.toString(), titleColor, iconColor, subtitleColor, onAdminsClick)
            HorizontalDivider(color = dividerColor)
            StatRow(Icons.Outlined.Settings, "Channel settings", "", titleColor, iconColor, subtitleColor, onSettingsClick)
        }
    }
}

/**
 * A 48dp tappable row. The weighted title takes the free width, pushing the subtitle to the end;
 * an empty subtitle leaves the end blank.
 */
@Composable
@JvmName("StatRow")
fun StatRow(
    icon: ImageVector,
    title: String,
    subtitle: String,
    titleColor: Color,
    iconColor: Color,
    subtitleColor: Color,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(icon, contentDescription = null, modifier = Modifier.size(18.dp), tint = iconColor)
        Spacer(Modifier.width(16.dp))
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = titleColor,
            fontSize = 15.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 20.sp
        )
        Text(
            text = subtitle,
            color = subtitleColor,
            fontSize = 15.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 20.sp
        )
    }
}

/**
 * A rounded card with a "Mute notifications" label and a switch. enabled sets whether the switch
 * is checked. The switch ignores the value it is handed and just calls onToggle, so the caller
 * must flip and store the state itself, or the switch will not move.
 */
@Composable
@JvmName("StatusIndicator")
fun StatusIndicator(
    enabled: Boolean,
    containerColor: Color,
    trackColor: Color,
    textColor: Color,
    accentColor: Color,
    onClick: () -> Unit,
    onToggle: () -> Unit
) {
    // The shadow is 2dp in the light theme and none in the dark theme.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 14.dp, vertical = 8.dp),
        shape = RoundedCornerShape(18.dp),
        color = containerColor,
        shadowElevation = if (isDarkTheme()) 0.dp else 2.dp
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = "Mute notifications", modifier = Modifier.weight(1f), color = textColor)
            Switch(
                checked = enabled,
                onCheckedChange = { onToggle() },
                colors = SwitchDefaults.colors(checkedTrackColor = accentColor, uncheckedTrackColor = trackColor)
            )
        }
    }
}

@Composable
fun LinkifiedText(
    text: String,
    color: Color,
    linkColor: Color,
    onLinkClick: (String) -> Unit
) {
    // Rebuilt only when the text or either colour changes. index marks how far into text has been
    // copied.
    val annotated = remember(text, color, linkColor) {
        buildAnnotatedString {
            var index = 0
            linkPattern.findAll(text).forEach { match ->
                val raw = match.value.trimEnd('.', ',', ')', ']')
                // A match that fails validation is skipped without moving index, so its text is
                // copied as plain text with the next gap or the tail.
                if (LinkValidator.isValidLink(raw)) {
                    append(text.substring(index, match.range.first))
                    val start = length
                    withStyle(SpanStyle(color = linkColor, textDecoration = TextDecoration.Underline)) {
                        append(raw)
                    }
                    val url = if (!raw.startsWith("http://") && !raw.startsWith("https://")) "https://$raw" else raw
                    // The annotation covers exactly the characters just appended, from start up to
                    // the builder's current length, so only taps on the link text hit it.
                    addStringAnnotation("URL", url, start, length)
                    // punctuation trimmed off the link stays in the plain text
                    index = match.range.first + raw.length
                }
            }
            // Copies whatever follows the last accepted link, including any trimmed punctuation.
            // With no links this copies the whole text.
            if (index < text.length) append(text.substring(index))
        }
    }

    // The tap offset is a character index. Only an offset inside a "URL" annotation calls
    // onLinkClick; taps elsewhere do nothing.
    ClickableText(
        text = annotated,
        style = TextStyle(color = color, fontSize = 16.sp, lineHeight = 21.sp),
        onClick = { offset ->
            annotated.getStringAnnotations("URL", offset, offset).firstOrNull()?.let { onLinkClick(it.item) }
        }
    )
}

/**
 * Shortens a count to one decimal place, dropping the rest rather than rounding. Negative counts
 * show as "0". Examples: 999 gives "999", 1_999 gives "1.9K", 2_000_050 gives "2M" and 1_250_000
 * gives "1.2M".
 */
fun formatCount(count: Long): String {
    val clean = count.coerceAtLeast(0)
    return when {
        clean >= 1_000_000 -> {
            val whole = clean / 1_000_000
            // The hundred-thousands digit: for 1_250_000 the remainder is 250_000, and 250_000 /
            // 100_000 = 2.
            val decimal = (clean % 1_000_000) / 100_000
            // A zero decimal is dropped, so 3_000_000 shows as "3M" rather than "3.0M".
            if (decimal == 0L) "${whole}M" else "$whole.${decimal}M"
        }
        clean >= 1_000 -> {
            val whole = clean / 1_000
            // The hundreds digit: for 999_999 it is 999 / 100 = 9, giving "999.9K", because the
            // million branch starts only at 1_000_000.
            val decimal = (clean % 1_000) / 100
            if (decimal == 0L) "${whole}K" else "$whole.${decimal}K"
        }
        else -> clean.toString()
    }
}

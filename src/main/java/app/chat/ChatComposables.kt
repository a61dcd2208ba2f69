@file:JvmName("ChatComposables")
package app.chat

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas as DrawCanvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.filled.Check
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Campaign
import androidx.compose.material.icons.filled.Cloud
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.AdminPanelSettings
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Contacts
import androidx.compose.material.icons.filled.Group
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.OpenInBrowser
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.PersonAdd
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.foundation.focusable
import androidx.compose.material.icons.filled.PhotoCamera
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.zIndex
import androidx.core.content.ContextCompat
import app.theme.isAppInDarkTheme
import com.google.firebase.auth.FirebaseAuth
import app.media.UrlText
import gp.ContactCache
import hh.BlurState
import hh.blurSource
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import app.emoji.ExpiredAttachmentKind as AttachmentKind
import app.emoji.ChannelMember
import app.emoji.DirectoryUser
import app.emoji.FriendDirectory
import app.emoji.LinkPreview
import app.call.InviteSharing
import app.channel3.AdminCandidate
import app.channel3.ChannelViewModel
import app.avatar.GlassSurface
import java.util.Locale

/**
 * Flattens one message into a ContentValues row tagged with threadKey. readChatMessage reads the
 * same column names back, so a column renamed or added here must change there too. Booleans become
 * 1 or 0, and the link preview and reactions are stored as JSON text in single columns.
 */
fun messageContentValues(threadKey: String, message: ChatMessage): ContentValues {
    val values = ContentValues()
    values.put("thread_key", threadKey)
    values.put("id", message.id)
    values.put("from_uid", message.fromUid)
    values.put("to_uid", message.toUid)
    values.put("text", message.text)
    values.put("encrypted_payload", message.encryptedPayload)
    values.put("encrypted_type", message.encryptedType)
    values.put("encryption_version", message.encryptionVersion)
    // Stored as 1/0; readChatMessage treats only 1 as true, so any other stored value reads back
    // as false.
    values.put("decryption_failed", if (message.decryptionFailed) 1 else 0)
    values.put("message_type", message.messageType)
    values.put("image_url", message.imageUrl)
    values.put("image_aspect_ratio", message.imageAspectRatio)
    values.put("file_url", message.fileUrl)
    values.put("file_key", message.fileKey)
    values.put("file_name", message.fileName)
    values.put("file_mime_type", message.fileMimeType)
    values.put("file_size_bytes", message.fileSizeBytes)
    values.put("attachment_expires_at", message.attachmentExpiresAtMillis)
    // The enum is stored by its name and read back with valueOf, so renaming a constant makes
    // older rows read back with no kind instead of failing.
    values.put("expired_attachment_kind", message.expiredAttachmentKind?.name)
    values.put("sticker_pack_id", message.stickerPackId)
    values.put("sticker_id", message.stickerId)
    values.put("sticker_emoji", message.stickerEmoji)
    values.put("sticker_asset_path", message.stickerAssetPath)
    values.put("payment_amount_usdt", message.paymentAmountUsdt)
    values.put("payment_asset", message.paymentAsset)
    values.put("payment_credit_id", message.paymentCreditId)
    // A null preview stores a null column; readChatMessage then skips JSON parsing and leaves
    // linkPreview null.
    val preview = message.linkPreview
    val previewJson = if (preview != null) {
        // These keys must match the optString names in readChatMessage. A missing image URL is
        // written as an empty string, which the reader turns back into null, so a preview with
        // imageUrl null round-trips with imageUrl null.
        JSONObject()
            .put("url", preview.url)
            .put("title", preview.title)
            .put("description", preview.description)
            .put("imageUrl", preview.imageUrl ?: "")
            .put("siteName", preview.siteName)
            .toString()
    } else {
        null
    }
    values.put("link_preview_json", previewJson)
    values.put("reply_to_message_id", message.replyToMessageId)
    values.put("reply_to_sender_uid", message.replyToSenderUid)
    values.put("reply_to_text", message.replyToText)
    values.put("reply_to_image_url", message.replyToImageUrl)
    values.put("created_at", message.createdAt)
    values.put("seen_by_admin", if (message.seenByAdmin) 1 else 0)
    values.put("seen_at", message.seenAt)
    values.put("pending_delivery", if (message.deliveryPending) 1 else 0)
    values.put("reaction", message.reaction)
    values.put("reaction_by", message.reactionBy)
    // Always written, even as "[]" when there are no reactions; the reader parses that to an empty
    // list and treats a blank or unparsable value the same way.
    val reactions = JSONArray()
    // Only the first three reactions are persisted
    for (reaction in message.reactions.take(3).filterIsInstance<MessageReaction>()) {
        // Each reaction becomes an object with emoji, byUid and createdAt; the reader skips
        // entries whose emoji is blank.
        reactions.put(JSONObject().put("emoji", reaction.emoji).put("byUid", reaction.byUid).put("createdAt", reaction.createdAt))
    }
    values.put("reactions_json", reactions.toString())
    values.put("edited_at", message.editedAt)
    return values
}

/**
 * Builds the channel colours for the current theme through a positional ChannelPalette
 * constructor: six of the seven switch between a dark and a light value through isAppInDarkTheme,
 * and one is the same in both. Nothing is remembered, so every caller rebuilds the palette on each
 * composition and follows theme changes at once.
 */
@Composable
fun channelPalette(): ChannelPalette {
    val dark = isAppInDarkTheme()
    return ChannelPalette(
        Color(if (dark) 4279311139 else 4294046454),
        if (dark) Color(4280233016) else Color.White,
        Color(if (dark) 4280957511 else 4293981175),
        if (dark) Color.White else Color(4279308561),
        Color(if (dark) 4287734704 else 4285823618),
        Color(4281569516),
        Color(if (dark) 4294933384 else 4292361040)
    )
}

fun normalizeUrl(input: String): String {
    val trimmed = input.trim()
    if (trimmed.isBlank()) return ""
    if (trimmed.startsWith("http://") || trimmed.startsWith("https://")) return trimmed
    if (trimmed.contains(".") && !trimmed.contains(" ") && !trimmed.endsWith(".")) return "https://$trimmed"
    return "https://www.google.com/search?q=" + Uri.encode(trimmed)
}

/**
 * True only when every message is selectable and sent by currentUid. The guard is needed because
 * all() on an empty list is true, and a blank uid would otherwise match messages whose fromUid is
 * also blank.
 */
fun allOwnSelectable(currentUid: String, messages: List<ChatMessage>): Boolean {
    if (currentUid.isBlank() || messages.isEmpty()) return false
    return messages.all { it.isSelectable() && it.fromUid == currentUid }
}

/**
 * Gives either usable text or null, never blank text and never the text of a message that failed
 * to decrypt.
 */
fun ChatMessage.readableText(): String? =
    if (!decryptionFailed && text.isNotBlank()) text else null

/**
 * A message can be selected only once it has a non-blank id, has no image or file upload in
 * progress and is not deleted; selectedSelectable and allOwnSelectable both depend on this rule.
 */
fun ChatMessage.isSelectable(): Boolean =
    id.isNotBlank() && !imageUploading && !fileUploading && !isDeleted

/**
 * Draws a black overlay after the content: alpha 0.18 when selected, 0.24 when selected and
 * pressed, and nothing otherwise, so pressed alone adds no shade.
 */
@Composable
fun Modifier.selectionOverlay(selected: Boolean, pressed: Boolean): Modifier {
    val overlayAlpha = if (selected) {
        if (pressed) 0.24f else 0.18f
    } else {
        0f
    }
    // The draw lambda is remembered per alpha, so drawWithContent gets a new lambda only when the
    // shade changes, not on every recomposition.
    val draw = remember(overlayAlpha) {
        val block: ContentDrawScope.() -> Unit = {
            drawContent()
            drawRect(Color.Black.copy(alpha = overlayAlpha))
        }
        block
    }
    return drawWithContent(draw)
}

/**
 * Lower-cases with Locale.US so the result does not depend on the device language, then drops
 * every character outside a–z, 0–9 and underscore: " Foo.Bar-9 " becomes "foobar9". Blank or
 * all-symbol input gives "".
 */
fun normalizeUsername(input: String): String {
    val lower = input.trim().lowercase(Locale.US)
    return Regex("[^a-z0-9_]").replace(lower, "")
}

/**
 * Trims and upper-cases the code, then keeps it only if it is one of Java's two-letter ISO country
 * codes: " de" gives "DE", while "XX" or null give null. ChipBlock relies on this to have exactly
 * two letters before it builds the flag.
 */
fun normalizeCountryCode(code: String?): String? {
    val upper = code?.trim()?.uppercase(Locale.US) ?: return null
    return if (Locale.getISOCountries().contains(upper)) upper else null
}

/**
 * Reads a long column and keeps it only when above zero, so NULL, 0 and negatives all give null.
 * getColumnIndexOrThrow throws if the query lacks the column.
 */
fun Cursor.positiveLongOrNull(column: String): Long? {
    val index = getColumnIndexOrThrow(column)
    if (isNull(index)) return null
    val value = getLong(index)
    return if (value > 0L) value else null
}

/**
 * Returns the string only when it is non-NULL and not whitespace-only; an empty or blank stored
 * value reads as null, which is how readChatMessage turns empty columns back into absent fields.
 */
fun Cursor.nonBlankStringOrNull(column: String): String? {
    val index = getColumnIndexOrThrow(column)
    if (isNull(index)) return null
    val value = getString(index)
    return if (value != null && value.isNotBlank()) value else null
}

/**
 * Subtracts 44 and clamps to 1..282: 100 gives 56, 20 gives 1, 400 gives 282. The floor of 1 keeps
 * the width positive when almost no space is left.
 */
fun clampedTitleWidth(available: Float): Float = (available - 44f).coerceIn(1f, 282f)

/**
 * Reads the whole content into memory on the IO dispatcher and returns null when the resolver
 * gives no stream. use closes the stream even if reading throws; errors such as a missing file
 * propagate to the caller.
 */
suspend fun readUriBytes(context: Context, uri: Uri): ByteArray? = withContext(Dispatchers.IO) {
    context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
}

/**
 * Keeps the order of messages, not of selectedIds; ids with no matching message are ignored, and
 * messages that are no longer selectable, such as ones now uploading, are dropped.
 */
fun selectedSelectable(messages: List<ChatMessage>, selectedIds: Set<String>): ArrayList<ChatMessage> =
    messages.filterTo(ArrayList()) { it.id in selectedIds && it.isSelectable() }

/**
 * Sending is allowed only when signed in, a member and not blocked, and there is something to
 * send: text, an attachment or a sticker. A signed-in member with only a sticker gives true; the
 * same user when blocked gives false.
 */
fun canUseComposer(
    signedIn: Boolean,
    member: Boolean,
    blocked: Boolean,
    hasText: Boolean,
    hasAttachment: Boolean,
    hasSticker: Boolean
): Boolean = signedIn && member && !blocked && (hasText || hasAttachment || hasSticker)

/**
 * NULL reads as "", so required text columns never come back null; unlike nonBlankStringOrNull,
 * whitespace-only text is kept.
 */
fun Cursor.stringOrEmpty(column: String): String =
    getString(getColumnIndexOrThrow(column)) ?: ""

/**
 * An admin row: a person icon on a chip-coloured circle, and a trailing "You" in secondary text
 * for the signed-in user or "Admin" in the accent colour for anyone else.
 */
@Composable
fun AdminMemberCard(admin: ChannelMember, isCurrentUser: Boolean) {
    val palette = channelPalette()
    TextRowWithBackground(
        title = admin.name,
        subtitle = admin.subtitle,
        leading = {
            Box(modifier = Modifier.size(40.dp).clip(CircleShape).background(palette.chip), contentAlignment = Alignment.Center) {
                Icon(Icons.Default.Person, contentDescription = null, tint = palette.accent)
            }
        },
        trailing = {
            Text(if (isCurrentUser) "You" else "Admin", color = if (isCurrentUser) palette.secondaryText else palette.accent, fontSize = 13.sp, fontWeight = FontWeight.Medium)
        }
    )
}

/**
 * Lists a channel's admins and the subscribers who can be promoted, and confirms a promotion in a
 * dialog. All lists come from ChannelViewModel StateFlows, so they redraw whenever the view model
 * emits; selectedCandidate is the only local state and it drives the dialog.
 */
@Composable
fun ChannelAdminsScreen(viewModel: ChannelViewModel, onBack: () -> Unit) {
    val palette = channelPalette()
    val adminList by viewModel.admins.collectAsState()
    val currentMember by viewModel.currentMember.collectAsState()
    val currentUid by viewModel.currentUid.collectAsState()
    val candidates by viewModel.adminCandidates.collectAsState()
    val pendingUids by viewModel.pendingAdminUids.collectAsState()
    // Non-null while the confirm dialog is open; set by tapping a candidate card and cleared by
    // Cancel, by dismissal when nothing is pending, or after addAdmin returns.
    val selectedCandidate = remember { mutableStateOf<AdminCandidate?>(null) }
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    // The signed-in member is listed first, followed by the remaining admins without duplicates
    val admins = remember(adminList, currentMember, currentUid) {
        buildList {
            // The current member is put first only when its uid is non-blank and equals
            // currentUid, so a member whose uid is blank or different is never shown with "You".
            val me = currentMember?.takeIf { it.uid.isNotBlank() && it.uid == currentUid }
            if (me != null) add(me)
            // Admins with the current uid are left out here. The none() check drops the member
            // already added; adminList itself is unique by uid (ChannelViewModel.loadAdmins).
            val others = adminList.filter { admin ->
                admin.uid != currentUid && this@buildList.none { it.uid == admin.uid }
            }
            addAll(others)
        }
    }
    Scaffold(
        topBar = {
            Row(
                modifier = Modifier.fillMaxWidth().background(palette.card).statusBarsPadding().height(56.dp).padding(horizontal = 4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconButton(onClick = onBack) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back", tint = palette.primaryText)
                }
                Text("Admins", color = palette.primaryText, fontSize = 19.sp, fontWeight = FontWeight.SemiBold)
            }
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        containerColor = palette.background
    ) { padding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // The chip counts admins after the merge above, so it can differ from adminList.size.
            item { SectionHeader("Admins", admins.size) }
            // Keyed by uid so LazyColumn keeps each card's state across reorders; the merge above
            // keeps uids unique, which matters because LazyColumn throws on duplicate keys.
            items(admins, key = { it.uid }) { admin -> AdminMemberCard(admin, admin.uid == currentUid) }
            item { SectionHeader("Subscribers", candidates.size, Modifier.padding(top = 12.dp)) }
            if (candidates.isEmpty()) {
                item { InfoCard("No subscribers to promote yet.") }
            } else {
                // Also keyed by uid; a card is disabled while its uid is in pendingUids, so a
                // promotion already in flight cannot be started again from the list.
                items(candidates, key = { it.uid }) { candidate ->
                    CandidateCard(candidate, candidate.uid in pendingUids) { selectedCandidate.value = candidate }
                }
            }
        }
    }
    // The dialog sits outside the Scaffold and reads selectedCandidate.value here, so it appears
    // as soon as a card is tapped.
    val candidate = selectedCandidate.value
    if (candidate != null) {
        // While the promotion is pending both buttons are disabled and outside taps or back are
        // ignored, so the dialog stays until addAdmin returns.
        val pending = pendingUids.contains(candidate.uid)
        AlertDialog(
            onDismissRequest = { if (!pending) selectedCandidate.value = null },
            confirmButton = {
                TextButton(
                    enabled = !pending,
                    onClick = {
                        scope.launch {
                            // addAdmin returns an error message, or null on success. The dialog is
                            // cleared before the snackbar because showSnackbar suspends until the
                            // snackbar goes away.
                            val error = viewModel.addAdmin(candidate.uid)
                            selectedCandidate.value = null
                            snackbarHostState.showSnackbar(error ?: "Admin added")
                        }
                    }
                ) {
                    if (pending) {
                        CircularProgressIndicator(modifier = Modifier.size(18.dp), color = palette.accent, strokeWidth = 2.dp)
                    } else {
                        Text("Make admin", color = palette.accent, fontWeight = FontWeight.SemiBold)
                    }
                }
            },
            dismissButton = {
                TextButton(enabled = !pending, onClick = { selectedCandidate.value = null }) {
                    Text("Cancel", color = palette.secondaryText)
                }
            },
            icon = { Icon(Icons.Default.AdminPanelSettings, contentDescription = null) },
            title = { Text("Make ${candidate.name} an admin?") },
            text = { Text("Admins can post and manage this channel.") },
            shape = RoundedCornerShape(24.dp),
            containerColor = palette.card,
            iconContentColor = palette.accent,
            titleContentColor = palette.primaryText,
            textContentColor = palette.secondaryText
        )
    }
}

/**
 * A full-screen themed background with one sign-out button centred on a card; the button only
 * calls onSignOut.
 */
@Composable
fun SignOutButton(onSignOut: () -> Unit) {
    val dark = isAppInDarkTheme()
    val background = Color(if (dark) 4279705899 else 4293916411)
    val cardColor = if (dark) Color(4280561469) else Color.White
    val accent = Color(if (dark) 4284790262 else 4281569516)
    Surface(modifier = Modifier.fillMaxSize(), color = background) {
        Box(modifier = Modifier.fillMaxSize().padding(24.dp), contentAlignment = Alignment.Center) {
            Surface(shape = RoundedCornerShape(20.dp), color = cardColor) {
                Button(
                    onClick = onSignOut,
                    modifier = Modifier.padding(24.dp).fillMaxWidth().height(52.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = accent)
                ) {
                    Text("Sign Out", fontWeight = FontWeight.ExtraBold, fontSize = 17.sp)
                }
            }
        }
    }
}

/**
 * A subscriber row that can be promoted: tapping calls onClick unless pending, and the trailing
 * slot shows a spinner while pending and "Add" otherwise.
 */
@Composable
fun CandidateCard(candidate: AdminCandidate, pending: Boolean, onClick: () -> Unit) {
    val palette = channelPalette()
    TextRowWithBackground(
        title = candidate.name,
        subtitle = candidate.subtitle,
        modifier = Modifier.clickable(enabled = !pending, onClick = onClick),
        leading = {
            Box(modifier = Modifier.size(40.dp).clip(CircleShape).background(palette.chip), contentAlignment = Alignment.Center) {
                Icon(Icons.Default.Person, contentDescription = null, tint = palette.secondaryText)
            }
        },
        trailing = {
            if (pending) {
                CircularProgressIndicator(modifier = Modifier.size(20.dp), color = palette.accent, strokeWidth = 2.dp)
            } else {
                Text("Add", color = palette.accent, fontWeight = FontWeight.SemiBold, fontSize = 14.sp)
            }
        }
    )
}

/**
 * Wraps content in a 36dp icon button that calls onClick.
 */
@Composable
fun ToolbarIconButton(onClick: () -> Unit, contentDescription: String, content: @Composable () -> Unit) {
    IconButton(onClick = onClick, modifier = Modifier.size(36.dp)) {
        content()
    }
}

/**
 * One 52dp navigation row: icon, a title that takes the free width, a one-line description that
 * ellipsizes, and a trailing arrow; the whole row is clickable.
 */
@Composable
fun SectionCard(
    icon: ImageVector,
    title: String,
    description: String,
    titleColor: Color,
    iconColor: Color,
    descriptionColor: Color,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(52.dp)
            .clickable(onClick = onClick)
            .padding(horizontal = 15.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(icon, contentDescription = null, modifier = Modifier.size(21.dp), tint = iconColor)
        Spacer(Modifier.width(15.dp))
        Text(title, modifier = Modifier.weight(1f), color = titleColor, fontSize = 15.sp)
        Text(description, color = descriptionColor, fontSize = 14.sp, overflow = TextOverflow.Ellipsis, maxLines = 1)
        Spacer(Modifier.width(4.dp))
        Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null, modifier = Modifier.size(19.dp), tint = iconColor)
    }
}

/**
 * Edits a channel's name, bio, photo and private or public type with its username link, then saves
 * through ChannelViewModel. Local fields are seeded from the parameters, a background effect
 * checks the username as it is typed, and Done is enabled only when those fields pass. Photo
 * picking goes through the system picker and PhotoCropDialog before uploadChannelPhoto.
 */
@Composable
fun ChannelEditor(
    channelName: String,
    channelBio: String,
    channelPhotoUrl: String?,
    isPublic: Boolean,
    publicLink: String?,
    subscriberCount: Long,
    adminCount: Int,
    viewModel: ChannelViewModel,
    onSubscribersClick: () -> Unit,
    onAdminsClick: () -> Unit,
    onBack: () -> Unit
) {
    val dark = isAppInDarkTheme()
    val background = Color(if (dark) 4279244832 else 4294046452)
    val cardColor = if (dark) Color(4279969586) else Color.White
    val primaryText = if (dark) Color.White else Color(4279308561)
    val secondaryText = Color(if (dark) 4287603118 else 4286283654)
    val dividerColor = if (dark) Color.White.copy(alpha = 0.09f) else Color(4293191143)
    val accent = Color(4281569516)
    val scope = rememberCoroutineScope()
    val isSaving by viewModel.isSaving.collectAsState()
    val isUploadingPhoto by viewModel.isUploadingPhoto.collectAsState()
    val uploadedPhotoUrl by viewModel.uploadedPhotoUrl.collectAsState()
    // remember is keyed on channelName, so if the caller passes a new name the local edit is
    // replaced by it; bio and type behave the same way.
    var name by remember(channelName) { mutableStateOf(channelName) }
    var bio by remember(channelBio) { mutableStateOf(channelBio) }
    var publicChannel by remember(isPublic) { mutableStateOf(isPublic) }
    // Seeds the username from the public link: the text after the fixed link prefix, minus a
    // leading "+", cut to 32 characters, so the prefix followed by "+news" gives "news". If the
    // prefix is missing, substringAfter returns the whole link. Private channels start with "".
    var username by remember(publicLink, isPublic) {
        mutableStateOf(
            if (isPublic) (publicLink ?: "").substringAfter("velochat.example/").removePrefix("+").take(32) else ""
        )
    }
    // Only Idle and Available are read in this screen; saving a public channel needs Available.
    var usernameStatus by remember { mutableStateOf(UsernameStatus.Idle) }
    var pickedPhotoUri by remember { mutableStateOf<String?>(null) }
    // closing is true from tapping Done until saveChannel returns; with the view model's isSaving
    // it forms busy, which locks the inputs, the back arrow and the back handler.
    var closing by remember { mutableStateOf(false) }
    var saveError by remember { mutableStateOf<String?>(null) }
    val busy = closing || isSaving

    // Restarts on every change of type or username and cancels the previous check, so only the
    // latest text's result is stored. For a private channel or fewer than 3 characters no check
    // runs and the status returns to Idle.
    LaunchedEffect(publicChannel, username) {
        if (!publicChannel || username.length < 3) {
            usernameStatus = UsernameStatus.Idle
            return@LaunchedEffect
        }
        usernameStatus = viewModel.checkChannelUsername(username)
    }

    val photoPicker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) pickedPhotoUri = uri.toString()
    }

    // Back is ignored while busy, so the screen cannot be left mid-save; when not busy it calls
    // onBack directly and unsaved edits are dropped.
    BackHandler(enabled = !busy, onBack = onBack)

    // Ignores taps while busy, so a double tap cannot start two saves. saveChannel gets the
    // trimmed name and bio and the username as the field holds it; null means success and closes
    // the editor, otherwise the message appears under the name card.
    val save: () -> Unit = {
        if (!busy) {
            closing = true
            saveError = null
            scope.launch {
                val error = viewModel.saveChannel(name.trim(), bio.trim(), publicChannel, username)
                closing = false
                if (error == null) onBack() else saveError = error
            }
        }
    }

    Column(modifier = Modifier.fillMaxSize().background(background).imePadding()) {
        Row(
            modifier = Modifier.fillMaxWidth().background(cardColor).statusBarsPadding().height(56.dp).padding(horizontal = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = onBack, enabled = !busy) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back", tint = primaryText)
            }
            Text("Edit", modifier = Modifier.weight(1f), color = primaryText, fontSize = 19.sp, fontWeight = FontWeight.SemiBold)
            // Done is enabled only when not busy, the trimmed name has at least 3 characters, and
            // a public channel's username is confirmed Available; "ab " trims to 2 characters and
            // keeps it disabled.
            val canSave = !busy && name.trim().length >= 3 && (!publicChannel || usernameStatus == UsernameStatus.Available)
            IconButton(onClick = save, enabled = canSave) {
                // The spinner shows only while closing; when only isSaving is true the button is
                // just disabled.
                if (closing) {
                    CircularProgressIndicator(modifier = Modifier.size(20.dp), color = accent, strokeWidth = 2.dp)
                } else {
                    Text("Done", color = if (canSave) accent else secondaryText, fontWeight = FontWeight.SemiBold)
                }
            }
        }
        Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            Spacer(Modifier.height(10.dp))
            Surface(modifier = Modifier.fillMaxWidth(), color = cardColor) {
                Column(modifier = Modifier.padding(16.dp)) {
                    // Tapping the avatar opens the picker unless busy; while isUploadingPhoto it
                    // shows a spinner instead of a label.
                    Box(
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .size(88.dp)
                            .clip(CircleShape)
                            .background(dividerColor)
                            .clickable(enabled = !busy) { photoPicker.launch("image/*") },
                        contentAlignment = Alignment.Center
                    ) {
                        if (isUploadingPhoto) {
                            CircularProgressIndicator(modifier = Modifier.size(24.dp), color = accent, strokeWidth = 3.dp)
                        } else {
                            // Prefers the URL just uploaded through the view model over the one
                            // passed in; either one makes the label read "Change photo".
                            Text(
                                if ((uploadedPhotoUrl ?: channelPhotoUrl) != null) "Change photo" else "Set photo",
                                color = accent,
                                fontSize = 13.sp
                            )
                        }
                    }
                    Spacer(Modifier.height(12.dp))
                    TextField(
                        value = name,
                        onValueChange = { name = it },
                        enabled = !busy,
                        label = { Text("Name") },
                        singleLine = true,
                        modifier = Modifier.fillMaxWidth()
                    )
                    HorizontalDivider(color = dividerColor)
                    TextField(
                        value = bio,
                        onValueChange = { bio = it },
                        enabled = !busy,
                        label = { Text("About") },
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            }
            val error = saveError
            if (error != null) {
                Text(
                    error,
                    modifier = Modifier.padding(horizontal = 18.dp, vertical = 8.dp),
                    color = MaterialTheme.colorScheme.error,
                    fontSize = 13.sp
                )
            }
            Spacer(Modifier.height(10.dp))
            Text(
                "Channel type",
                modifier = Modifier.padding(start = 18.dp, bottom = 7.dp),
                color = accent,
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium
            )
            Surface(modifier = Modifier.fillMaxWidth(), color = cardColor) {
                Column {
                    // Both rows ignore taps while busy; switching the type restarts the username
                    // check effect above.
                    ToggleCard(!publicChannel, "Private channel", "Only people with an invite link can join.", primaryText, secondaryText) {
                        if (!busy) publicChannel = false
                    }
                    HorizontalDivider(color = dividerColor)
                    ToggleCard(publicChannel, "Public channel", "Anyone can find the channel in search.", primaryText, secondaryText) {
                        if (!busy) publicChannel = true
                    }
                    if (publicChannel) {
                        HorizontalDivider(color = dividerColor)
                        // Each keystroke is passed through normalizeUsername and cut to 32
                        // characters, so the field only ever holds a–z, 0–9 and underscore.
                        TextField(
                            value = username,
                            onValueChange = { username = normalizeUsername(it).take(32) },
                            enabled = !busy,
                            prefix = { Text("velochat.example/", color = secondaryText) },
                            singleLine = true,
                            modifier = Modifier.fillMaxWidth()
                        )
                        // Only the Available state shows a message; other statuses show nothing
                        // here.
                        if (usernameStatus == UsernameStatus.Available) {
                            Text(
                                "Link is available",
                                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                                color = accent,
                                fontSize = 13.sp
                            )
                        }
                    }
                }
            }
            Spacer(Modifier.height(10.dp))
            Surface(modifier = Modifier.fillMaxWidth(), color = cardColor) {
                Column {
                    // Counts appear as plain numbers in the description slot; taps go to the
                    // caller's navigation callbacks.
                    SectionCard(Icons.Default.AdminPanelSettings, "Administrators", adminCount.toString(), primaryText, accent, secondaryText, onAdminsClick)
                    HorizontalDivider(color = dividerColor)
                    SectionCard(Icons.Default.Group, "Subscribers", subscriberCount.toString(), primaryText, accent, secondaryText, onSubscribersClick)
                }
            }
            // Extra bottom space plus the navigation bar inset let the last rows scroll clear of
            // the bottom of the screen.
            Spacer(Modifier.height(110.dp))
            Spacer(Modifier.navigationBarsPadding())
        }
    }

    // While a picked URI is held the crop dialog stays open; the first lambda closes it, and the
    // second receives the cropped result, clears the pick and starts uploadChannelPhoto, whose
    // progress shows through isUploadingPhoto.
    val picked = pickedPhotoUri
    if (picked != null) {
        PhotoCropDialog(
            Uri.parse(picked),
            "Set channel photo",
            "Set photo",
            { pickedPhotoUri = null },
            { cropped ->
                pickedPhotoUri = null
                viewModel.uploadChannelPhoto(cropped)
            }
        )
    }
}

/**
 * A radio row: a tap anywhere on the row or on the radio itself runs onClick, and the caller
 * decides what checked means.
 */
@Composable
@JvmName("ToggleCard")
fun ToggleCard(
    checked: Boolean,
    title: String,
    description: String,
    titleColor: Color,
    descriptionColor: Color,
    onClick: () -> Unit
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .height(70.dp)
            .clickable(onClick = onClick)
            .padding(horizontal = 8.dp)
    ) {
        RadioButton(selected = checked, onClick = onClick)
        Column(Modifier.weight(1f)) {
            Text(title, color = titleColor, fontSize = 15.sp)
            Text(description, color = descriptionColor, fontSize = 12.sp, lineHeight = 15.sp, maxLines = 2)
        }
    }
}

/**
 * The toggle card app.story.ContentLambda2 (kind 1) restarts: a card in [color] (a packed colour) with [checked]
 * as its radio mark.
 */
fun ToggleCard(checked: Boolean, color: Long, modifier: Modifier, composer: androidx.compose.runtime.Composer, changed: Int) =
    x2.ComposeBridge.call(composer, changed) {
        // Color(ULong) reads the Long's bits as a packed Compose colour value.
        Surface(modifier, shape = RoundedCornerShape(12.dp), color = Color(color.toULong())) {
            // onClick = null makes the radio display-only, so it takes no taps of its own.
            RadioButton(selected = checked, onClick = null, modifier = Modifier.padding(8.dp))
        }
    }

/**
 * A clickable invitation card; ContactsScreen passes InviteSharing::shareInvite as onClick.
 */
@Composable
fun InviteFriendsCard(backgroundColor: Color, textColor: Color, secondaryColor: Color, onClick: () -> Unit) {
    Surface(
        modifier = Modifier.fillMaxWidth().padding(start = 12.dp, top = 8.dp, end = 12.dp),
        shape = RoundedCornerShape(13.dp),
        color = backgroundColor
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(14.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(Icons.Default.PersonAdd, contentDescription = null, tint = Color(4281569516))
            Spacer(Modifier.width(12.dp))
            Column {
                Text("Invite friends", color = textColor, fontWeight = FontWeight.Medium)
                Text("Share an invite link with people you know", color = secondaryColor, fontSize = 13.sp)
            }
        }
    }
}

@Composable
fun ContactRow(
    contact: ContactInfo,
    backgroundColor: Color,
    textColor: Color,
    secondaryColor: Color,
    onClick: () -> Unit,
    onCall: () -> Unit,
    onVideoCall: () -> Unit
) {
    Surface(color = backgroundColor) {
        Row(
            modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier.size(44.dp).clip(CircleShape).background(Color(4281569516)),
                contentAlignment = Alignment.Center
            ) {
                // Upper-cases the first character of the name; an empty display name leaves the
                // circle blank.
                Text(contact.displayName.take(1).uppercase(), color = Color.White, fontWeight = FontWeight.SemiBold)
            }
            Spacer(Modifier.width(12.dp))
            Column(Modifier.weight(1f)) {
                Text(contact.displayName, color = textColor, fontSize = 16.sp, fontWeight = FontWeight.Medium, maxLines = 1, overflow = TextOverflow.Ellipsis)
                Text("@${contact.username}", color = secondaryColor, fontSize = 13.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
            IconButton(onClick = onCall) {
                Icon(Icons.Default.Call, contentDescription = null, tint = secondaryColor)
            }
            IconButton(onClick = onVideoCall) {
                Icon(Icons.Default.Videocam, contentDescription = null, tint = secondaryColor)
            }
        }
    }
}

/**
 * Shown by ContactsScreen when contacts permission is missing and nothing is cached; onGrant
 * starts the permission request.
 */
@Composable
fun ContactsPermissionPrompt(textColor: Color, secondaryColor: Color, accentColor: Color, onGrant: () -> Unit) {
    Box(modifier = Modifier.fillMaxSize().padding(horizontal = 34.dp), contentAlignment = Alignment.Center) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Icon(Icons.Default.Contacts, contentDescription = null, modifier = Modifier.size(56.dp), tint = accentColor)
            Spacer(Modifier.height(16.dp))
            Text("Find your contacts on Velochat", color = textColor, fontSize = 19.sp, fontWeight = FontWeight.Bold)
            Spacer(Modifier.height(8.dp))
            Text(
                "Allow contact access to find people in your address book who already use the app.",
                color = secondaryColor,
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(20.dp))
            Button(onClick = onGrant) {
                Text("Allow access")
            }
        }
    }
}

/**
 * A pill with the country's flag and localized name. Invalid codes draw nothing, because
 * normalizeCountryCode returns null and the function returns before any UI.
 */
@Composable
fun ChipBlock(countryCode: String, modifier: Modifier = Modifier) {
    val code = normalizeCountryCode(countryCode) ?: return
    val dark = isAppInDarkTheme()
    // The name is shown in the device language and falls back to the code itself when the platform
    // has no name for it; "DE" on an English device gives "Germany".
    val label = Locale.Builder().setRegion(code).build().getDisplayCountry(Locale.getDefault()).ifBlank { code }
    Surface(
        modifier = modifier
            .widthIn(max = 280.dp)
            .semantics {
                contentDescription = label
            },
        shape = RoundedCornerShape(999.dp),
        color = Color(if (dark) 4280695631 else 4293391100)
    ) {
        // Regional indicator symbols form the flag emoji
        val flag = Locale.getDefault().run {
            // Each letter maps to the regional indicator at 0x1F1E6 plus its offset from A: "DE"
            // gives D = 3 and E = 4, so 0x1F1E9 and 0x1F1EA, which renderers show as one flag. The
            // two-letter guarantee from normalizeCountryCode keeps code[1] in range.
            val base = 0x1F1E6
            val a = code[0].uppercaseChar() - 'A'
            val b = code[1].uppercaseChar() - 'A'
            // String(IntArray, 0, 2) builds from code points; each one lies above the basic plane
            // and becomes a surrogate pair, so the result is four chars long.
            String(intArrayOf(base + a, base + b), 0, 2)
        }
        Row(
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 5.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            Text(flag, fontSize = 12.sp)
            Text(label, color = if (dark) Color.White else Color(4279308561), fontWeight = FontWeight.Medium, fontSize = 11.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
    }
}

/**
 * The chip as its restart lambda (TextFieldLambda2) calls it from Java: [text] is the country code
 * that ChipBlock draws; no caller gives [kind] another look.
 */
fun ChipBlock(text: String, kind: Int, modifier: androidx.compose.ui.Modifier?, composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int) =
    x2.ComposeBridge.call(composer, changed) { ChipBlock(text, if (defaults and 4 != 0 || modifier == null) Modifier else modifier) }

/**
 * A centred empty or loading message: a spinner with loadingTextColor while loading, otherwise a
 * search icon with textColor.
 */
@Composable
@JvmName("EmptyStateText")
fun EmptyStateText(
    text: String,
    textColor: Color,
    loadingTextColor: Color,
    loading: Boolean
) {
    Box(modifier = Modifier.fillMaxSize().padding(horizontal = 34.dp), contentAlignment = Alignment.Center) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            if (loading) {
                CircularProgressIndicator(modifier = Modifier.size(34.dp), color = Color(4281569516), strokeWidth = 3.dp)
                Spacer(Modifier.height(16.dp))
            } else {
                Icon(Icons.Default.Search, contentDescription = null, modifier = Modifier.size(44.dp), tint = Color(4281569516))
                Spacer(Modifier.height(12.dp))
            }
            Text(text, color = if (loading) loadingTextColor else textColor, fontSize = 16.sp, textAlign = TextAlign.Center)
        }
    }
}

/**
 * A full-width rounded card with one line of secondary text in the channel palette.
 */
@Composable
fun InfoCard(text: String) {
    val palette = channelPalette()
    Surface(modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(20.dp), color = palette.card) {
        Text(text, modifier = Modifier.padding(16.dp), color = palette.secondaryText, fontSize = 14.sp)
    }
}

/**
 * The floating address bar of WebPageScreen. It only shows state and forwards events: the parent
 * owns the URL, loading, progress and editing state and supplies every callback.
 */
@Composable
fun BrowserToolbar(
    blurState: BlurState,
    hostLabel: String,
    url: String,
    dark: Boolean,
    loading: Boolean,
    progress: Float,
    editing: Boolean,
    addressText: String,
    onAddressChange: (String) -> Unit,
    onStartEditing: () -> Unit,
    onClearAddress: () -> Unit,
    onSubmit: () -> Unit,
    onClose: () -> Unit,
    onReload: () -> Unit,
    onOpenExternal: () -> Unit
) {
    // label falls back to the full url when displayHost gives a blank host; the title line below
    // falls back again to label when hostLabel is blank.
    val host = UrlText.displayHost(url)
    val label = if (host.isBlank()) url else host
    val focusRequester = remember { FocusRequester() }
    val keyboard = LocalSoftwareKeyboardController.current
    val glassColor = if (dark) Color(4280233016) else Color.White
    val glassTint = glassColor.copy(alpha = if (dark) 0.7f else 0.82f)
    val textColor = Color(if (dark) 4294375674 else 4279308561)
    val secondaryText = Color(if (dark) 4288655550 else 4285560185)
    val iconColor = Color(if (dark) 4293587962 else 4284442994)
    val borderColor = if (dark) Color.White.copy(alpha = 0.1f) else Color.Black.copy(alpha = 0.07f)
    // The bar follows progress over 180 ms instead of jumping, and values outside 0..1 are clamped
    // first.
    val animatedProgress by animateFloatAsState(progress.coerceIn(0f, 1f), tween(180), label = "browserProgress")

    // Runs whenever editing changes; on entering edit mode it focuses the text field and shows the
    // keyboard. The effect runs after the composition that added the field, so the focus requester
    // is already attached.
    LaunchedEffect(editing) {
        if (editing) {
            focusRequester.requestFocus()
            keyboard?.show()
        }
    }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .padding(start = 10.dp, top = 3.dp, end = 10.dp, bottom = 2.dp)
            .zIndex(2f)
    ) {
        // Arguments follow GlassSurface's parameter order; blurState is the same object
        // WebPageScreen passes to blurSource on the layer underneath.
        GlassSurface(
            blurState,
            dark,
            RoundedCornerShape(19.dp),
            Modifier.fillMaxWidth().height(48.dp),
            if (dark) 2.dp else 3.dp,
            glassColor,
            glassTint,
            borderColor,
            0.5.dp,
            26.dp,
            0.02f,
            null
        ) {
            Box(modifier = Modifier.fillMaxSize()) {
                Row(modifier = Modifier.fillMaxSize().padding(horizontal = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                    // Shows a close icon while editing and a back arrow otherwise; the parent's
                    // onClose decides what each does.
                    IconButton(onClick = onClose) {
                        Icon(if (editing) Icons.Default.Close else Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, tint = textColor)
                    }
                    Box(modifier = Modifier.weight(1f)) {
                        // Editing shows a bare text field whose Go key calls onSubmit; otherwise a
                        // tappable two-line title, host over full label, enters editing.
                        if (editing) {
                            BasicTextField(
                                value = addressText,
                                onValueChange = onAddressChange,
                                modifier = Modifier.fillMaxWidth().focusRequester(focusRequester),
                                singleLine = true,
                                textStyle = TextStyle(color = textColor, fontSize = 15.sp),
                                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Go),
                                keyboardActions = KeyboardActions(onGo = { onSubmit() })
                            )
                        } else {
                            Column(modifier = Modifier.fillMaxWidth().clickable(onClick = onStartEditing)) {
                                Text(hostLabel.ifBlank { label }, color = textColor, fontSize = 15.sp, fontWeight = FontWeight.SemiBold, maxLines = 1, overflow = TextOverflow.Ellipsis)
                                Text(label, color = secondaryText, fontSize = 11.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
                            }
                        }
                    }
                    // While editing with text only a clear button shows; otherwise reload, whose
                    // icon turns into a close mark while loading because the same button stops the
                    // load, and open-in-browser.
                    if (editing && addressText.isNotEmpty()) {
                        IconButton(onClick = onClearAddress) {
                            Icon(Icons.Default.Clear, contentDescription = null, tint = iconColor)
                        }
                    } else {
                        IconButton(onClick = onReload) {
                            Icon(if (loading) Icons.Default.Close else Icons.Default.Refresh, contentDescription = null, tint = iconColor)
                        }
                        IconButton(onClick = onOpenExternal) {
                            Icon(Icons.Default.OpenInBrowser, contentDescription = null, tint = iconColor)
                        }
                    }
                }
                // The 2dp bar sits on the bottom edge of the glass and shows only while loading.
                if (loading) {
                    LinearProgressIndicator(
                        progress = { animatedProgress },
                        modifier = Modifier.fillMaxWidth().height(2.dp).align(Alignment.BottomCenter),
                        color = Color(4281569516)
                    )
                }
            }
        }
    }
}

/** The contacts screen as its restart lambda (ModeDispatchLambda variant 0) calls it from Java. */
fun ContactsScreen(changed: Int, onOpenRecentCalls: () -> Unit, onOpenContact: (ContactInfo) -> Unit, composer: androidx.compose.runtime.Composer) =
    x2.ComposeBridge.call(composer, changed) { ContactsScreen(onOpenContact, onOpenRecentCalls) }

@Composable
fun ContactsScreen(onOpenContact: (ContactInfo) -> Unit, onOpenRecentCalls: () -> Unit) {
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    val keyboard = LocalSoftwareKeyboardController.current
    val dark = isAppInDarkTheme()
    val background = Color(if (dark) 4279705899 else 4294046454)
    val cardColor = if (dark) Color(4280233016) else Color.White
    val primaryText = if (dark) Color.White else Color(4279308561)
    val secondaryText = Color(if (dark) 4287603118 else 4286283654)
    val accent = Color(4281569516)
    // A signed-out user gives an empty uid; the states keyed on uid reset when the account
    // changes.
    val uid = FirebaseAuth.getInstance().currentUser?.uid ?: ""
    // Cached contacts show at once, before any refresh completes.
    val cachedContacts = remember(uid) { ContactCache.load(context, uid) }
    // Checked only at first composition; later changes come from the permission launcher's result.
    val hasPermission = remember {
        mutableStateOf(ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED)
    }
    // Saveable, so the automatic request is not repeated after a configuration change recreates
    // the screen.
    val permissionRequested = rememberSaveable { mutableStateOf(false) }
    // Incremented to rerun the contact load: after a grant and from Try again.
    val refreshKey = remember { mutableIntStateOf(0) }
    val contacts = remember(uid) { mutableStateOf(cachedContacts) }
    val appUsers = remember(uid) { mutableStateOf(emptyList<DirectoryUser>()) }
    val loadError = remember { mutableStateOf<String?>(null) }
    val query = rememberSaveable { mutableStateOf("") }
    val remoteResults = remember(uid) { mutableStateOf(emptyList<ContactInfo>()) }
    val searching = remember { mutableStateOf(false) }
    val searchError = remember { mutableStateOf<String?>(null) }
    val searchFocused = remember { mutableStateOf(false) }
    val searchElevation by animateDpAsState(
        if (searchFocused.value) 10.dp else 0.dp,
        tween(180),
        label = "contacts_search_elevation"
    )
    // A grant also bumps refreshKey so contacts load at once; a denial only updates hasPermission,
    // which brings up the prompt when nothing is cached.
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        hasPermission.value = granted
        if (granted) refreshKey.intValue++
    }

    // Collects for as long as the screen is shown, restarting when uid changes, so directory
    // updates merge in as they arrive.
    LaunchedEffect(uid) {
        FriendDirectory.users.collect { appUsers.value = it }
    }
    // Asks once on first entry if the permission is missing; permissionRequested stops a second
    // automatic request.
    LaunchedEffect(Unit) {
        if (!hasPermission.value && !permissionRequested.value) {
            permissionRequested.value = true
            permissionLauncher.launch(Manifest.permission.READ_CONTACTS)
        }
    }
    // Reloads whenever permission turns on or refreshKey changes. runCatching also catches
    // coroutine cancellation, so CancellationException is rethrown to let a restarted effect stop
    // instead of showing an error.
    LaunchedEffect(hasPermission.value, refreshKey.intValue) {
        if (!hasPermission.value) return@LaunchedEffect
        loadError.value = null
        runCatching { ContactCache.refresh(context, uid) }
            .onSuccess { contacts.value = it }
            .onFailure {
                if (it is CancellationException) throw it
                loadError.value = it.message ?: "Couldn't load contacts"
            }
    }
    // Restarts on each keystroke and cancels the previous run during its 350 ms delay, so only
    // text left unchanged that long is searched. "@ab" trims to "ab" and is not searched; "@abc"
    // is. Old results are cleared at once so matches for earlier text never show.
    LaunchedEffect(query.value, uid) {
        val trimmed = query.value.trim().removePrefix("@")
        remoteResults.value = emptyList()
        searchError.value = null
        if (trimmed.length < 3) {
            searching.value = false
            return@LaunchedEffect
        }
        searching.value = true
        delay(350)
        runCatching { ContactCache.searchUsers(trimmed, uid) }
            .onSuccess { remoteResults.value = it }
            .onFailure {
                if (it is CancellationException) throw it
                searchError.value = it.message
            }
        // Not reached when the run is cancelled; the next run sets searching itself.
        searching.value = false
    }

    // Device contacts merged with app users, keyed by uid
    val mergedContacts = remember(contacts.value, appUsers.value) {
        // Starts from device contacts by uid; a directory user with the same uid replaces that
        // entry and takes from it only what the user lacks.
        val byUid = contacts.value.associateBy { it.uid }.toMutableMap()
        for (user in appUsers.value) {
            val existing = byUid[user.uid]
            var username = user.username
            // Username fallback: the directory's own, then the device contact's, then the first 10
            // characters of the uid, so uid "a1b2c3d4e5f6" with no usernames gives "a1b2c3d4e5".
            if (username.isBlank()) username = existing?.username ?: ""
            if (username.isBlank()) username = user.uid.take(10)
            // Photo order: profilePhotoUrl, then photoUrl, then the device contact's avatarUrl.
            val photoUrl = user.profilePhotoUrl ?: user.photoUrl ?: existing?.avatarUrl
            byUid[user.uid] = ContactInfo(user.uid, user.displayName, username, photoUrl)
        }
        // Sorted by display name ignoring case, so "alice" sorts together with "Alice".
        byUid.values.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.displayName })
    }
    // A blank query shows everything. Otherwise local matches on name, as typed, or on username,
    // without a leading @, come first, then remote results; distinctBy keeps the first entry per
    // uid, so a local entry wins over the same user from the search.
    val visibleContacts = remember(remoteResults.value, mergedContacts, query.value) {
        val trimmed = query.value.trim()
        if (trimmed.isBlank()) {
            mergedContacts
        } else {
            val local = mergedContacts.filter {
                it.displayName.contains(trimmed, ignoreCase = true) || it.username.contains(trimmed.removePrefix("@"), ignoreCase = true)
            }
            (local + remoteResults.value).distinctBy { it.uid }
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(background)
            .pointerInput(searchFocused.value) {
                detectTapGestures {
                    if (searchFocused.value) focusManager.clearFocus()
                }
            }
    ) {
        Surface(color = cardColor, shadowElevation = 1.dp) {
            Box(modifier = Modifier.fillMaxWidth().statusBarsPadding().padding(horizontal = 12.dp, vertical = 8.dp)) {
                // onFocusChanged feeds searchFocused, which animates the field's shadow up to 10dp
                // while focused.
                TextField(
                    value = query.value,
                    onValueChange = { query.value = it },
                    modifier = Modifier
                        .fillMaxWidth()
                        .shadow(searchElevation, RoundedCornerShape(14.dp))
                        .onFocusChanged { searchFocused.value = it.isFocused },
                    placeholder = { Text("Search by name, @username or email", color = secondaryText) },
                    leadingIcon = { Icon(Icons.Default.Search, contentDescription = null, tint = accent) },
                    textStyle = TextStyle(color = primaryText),
                    singleLine = true,
                    shape = RoundedCornerShape(14.dp)
                )
            }
        }
        // The recent-calls and invite cards show only while the query is blank.
        if (query.value.isBlank()) {
            RecentCallsCard(cardColor, primaryText, secondaryText, accent, onOpenRecentCalls)
            InviteFriendsCard(cardColor, primaryText, secondaryText, InviteSharing::shareInvite)
        }
        Box(modifier = Modifier.weight(1f)) {
            val currentQuery = query.value
            // Order matters: query hints and search states come first, then permission and load
            // problems, then empty lists. "ab" still shows the 3-character hint even when local
            // contacts match, and the permission prompt appears only with no query and nothing
            // merged.
            when {
                currentQuery.isNotBlank() && currentQuery.trim().removePrefix("@").length < 3 ->
                    EmptyStateText("Type at least 3 characters", primaryText, secondaryText, false)
                // The searching state shows only while nothing local matches; local matches stay
                // listed while the remote search runs.
                currentQuery.isNotBlank() && searching.value && visibleContacts.isEmpty() ->
                    EmptyStateText("Searching Velochat\u2026", primaryText, secondaryText, true)
                currentQuery.isNotBlank() && searchError.value != null && visibleContacts.isEmpty() ->
                    EmptyStateText(searchError.value ?: "", primaryText, secondaryText, false)
                currentQuery.isNotBlank() && visibleContacts.isEmpty() ->
                    EmptyStateText("No user found with that username or email", primaryText, secondaryText, false)
                !hasPermission.value && mergedContacts.isEmpty() && currentQuery.isBlank() ->
                    ContactsPermissionPrompt(primaryText, secondaryText, accent) {
                        permissionRequested.value = true
                        permissionLauncher.launch(Manifest.permission.READ_CONTACTS)
                    }
                // The load error and Try again show only when there is nothing to list; with
                // cached or directory contacts the list is shown instead.
                loadError.value != null && mergedContacts.isEmpty() -> {
                    Box(modifier = Modifier.fillMaxSize().padding(28.dp), contentAlignment = Alignment.Center) {
                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            Text(loadError.value ?: "", color = secondaryText)
                            Spacer(Modifier.height(14.dp))
                            Button(onClick = { refreshKey.intValue++ }) {
                                Text("Try again")
                            }
                        }
                    }
                }
                visibleContacts.isEmpty() -> {
                    Box(modifier = Modifier.fillMaxSize().padding(horizontal = 34.dp, vertical = 24.dp), contentAlignment = Alignment.Center) {
                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            Icon(Icons.Default.Contacts, contentDescription = null, modifier = Modifier.size(52.dp), tint = accent)
                            Spacer(Modifier.height(14.dp))
                            Text(
                                if (currentQuery.isBlank()) "No Velochat contacts yet" else "No matching contacts",
                                color = primaryText,
                                fontSize = 18.sp,
                                fontWeight = FontWeight.SemiBold
                            )
                            if (currentQuery.isBlank()) {
                                Spacer(Modifier.height(7.dp))
                                Text(
                                    "People in your address book appear here after they join Velochat.",
                                    color = secondaryText,
                                    fontSize = 14.sp,
                                    textAlign = TextAlign.Center
                                )
                            }
                        }
                    }
                }
                else -> {
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        contentPadding = PaddingValues(top = 10.dp, bottom = 112.dp)
                    ) {
                        // Keyed by uid, which the merge and distinctBy keep unique. Opening hides
                        // the keyboard and clears focus before calling onOpenContact.
                        items(visibleContacts, key = { it.uid }) { contact ->
                            val open = {
                                keyboard?.hide()
                                focusManager.clearFocus()
                                onOpenContact(contact)
                            }
                            ContactRow(contact, cardColor, primaryText, secondaryText, open, open, open)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Hosts a WebView under a floating address bar. Layers from bottom to top: a blur source holding a
 * snapshot of the page top, the WebView, a fade gradient below the bar, then BrowserToolbar.
 * WebView callbacks write Compose state, which the toolbar, the back handlers and the caller's
 * onCanGoBackChange read.
 */
@Composable
fun WebPageScreen(url: String, onBack: () -> Unit, onCanGoBackChange: ((Boolean) -> Unit)?) {
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    val keyboard = LocalSoftwareKeyboardController.current
    val density = LocalDensity.current
    val scope = rememberCoroutineScope()
    val dark = isAppInDarkTheme()
    val blurState = remember { BlurState() }
    // Status bar height in dp, used to place the gradient and to size the snapshot.
    val statusBarTop = with(density) { WindowInsets.statusBars.getTop(density).toDp() }
    // Normalized once per url, so a bare host or plain search text opens as normalizeUrl
    // describes.
    val initialUrl = remember(url) { normalizeUrl(url) }
    val webView = remember { mutableStateOf<WebView?>(null) }
    val hostLabel = remember { mutableStateOf(UrlText.displayHost(initialUrl)) }
    val currentUrl = remember { mutableStateOf(initialUrl) }
    val progress = remember { mutableFloatStateOf(0f) }
    val loading = remember { mutableStateOf(true) }
    val canGoBack = remember { mutableStateOf(false) }
    // loadProgress is the latest percent reported by the WebView; shownProgress is the percent the
    // animation last started toward, with -1 meaning none since the page began.
    val loadProgress = remember { mutableIntStateOf(0) }
    val shownProgress = remember { mutableIntStateOf(-1) }
    // Holds the running progress animation so page starts, manual loads and stop can cancel it.
    val progressJob = remember { mutableStateOf<Job?>(null) }
    val editing = remember { mutableStateOf(false) }
    val addressText = remember { mutableStateOf(initialUrl) }
    // A bitmap of the page top taken after each load and drawn in the blur layer underneath.
    val topSnapshot = remember { mutableStateOf<Bitmap?>(null) }
    // Snapshot height is the status bar plus 196dp in pixels, so 24dp at density 3 gives (24 +
    // 196) × 3 = 660 px; captureTopSnapshot caps it again at the view height.
    val snapshotHeightPx = with(density) { (statusBarTop + 196.dp).roundToPx() }
    // The start-editing callback reads this, so the field is filled with the URL current at the
    // moment of the tap.
    val latestUrl = rememberUpdatedState(currentUrl.value)

    // Reports history availability to the caller each time it changes, including the initial
    // false.
    LaunchedEffect(canGoBack.value) {
        onCanGoBackChange?.invoke(canGoBack.value)
    }
    // Back while editing cancels the edit and puts the current URL back into the field instead of
    // leaving.
    BackHandler(editing.value) {
        keyboard?.hide()
        focusManager.clearFocus()
        editing.value = false
        addressText.value = currentUrl.value
    }
    // Back when not editing walks WebView history; with no history neither handler is enabled and
    // back goes on to outer handlers.
    BackHandler(!editing.value && canGoBack.value) {
        webView.value?.goBack()
    }
    // Destroys the WebView when the screen leaves composition; nothing here uses the view after
    // that.
    DisposableEffect(Unit) {
        onDispose { webView.value?.destroy() }
    }

    Box(modifier = Modifier.fillMaxSize().background(if (dark) Color(4279179040) else Color(4294375417))) {
        Box(modifier = Modifier.fillMaxSize().blurSource(blurState).zIndex(0f)) {
            Box(modifier = Modifier.fillMaxSize().background(if (dark) Color(4279179040) else Color.White))
            val snapshot = topSnapshot.value
            // isRecycled is checked because Android throws when asked to draw a recycled bitmap.
            if (snapshot != null && !snapshot.isRecycled) {
                Image(
                    bitmap = snapshot.asImageBitmap(),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth().height(with(density) { snapshot.height.toDp() }),
                    contentScale = ContentScale.FillWidth
                )
            }
        }
        Box(modifier = Modifier.fillMaxSize().zIndex(0.5f)) {
            // update runs after factory and again on recompositions; it loads initialUrl only
            // while the view has no URL yet, so recompositions do not reload the page.
            AndroidView(
                factory = { viewContext ->
                    WebView(viewContext).apply {
                        // JavaScript and DOM storage are enabled for every page loaded here; the
                        // view's background matches the dark outer box, or white in light theme.
                        settings.javaScriptEnabled = true
                        settings.domStorageEnabled = true
                        setBackgroundColor(if (dark) 4279179040.toInt() else android.graphics.Color.WHITE)
                        webViewClient = object : WebViewClient() {
                            // A new page resets everything: loading on, the running animation
                            // cancelled, progress 0, and shownProgress -1 so the first report
                            // animates even if its percent equals the last page's.
                            override fun onPageStarted(view: WebView, pageUrl: String?, favicon: Bitmap?) {
                                super.onPageStarted(view, pageUrl, favicon)
                                loading.value = true
                                progressJob.value?.cancel()
                                setProgress(progress, 0f)
                                shownProgress.intValue = -1
                                if (pageUrl != null) {
                                    currentUrl.value = pageUrl
                                    hostLabel.value = UrlText.displayHost(pageUrl)
                                    // The address field is left alone while the user is typing in
                                    // it.
                                    if (!editing.value) addressText.value = pageUrl
                                }
                            }

                            // Finishing turns off loading, refreshes canGoBack, which enables the
                            // history back handler, and captures the page top for the blur layer.
                            override fun onPageFinished(view: WebView, pageUrl: String?) {
                                super.onPageFinished(view, pageUrl)
                                loading.value = false
                                canGoBack.value = view.canGoBack()
                                captureTopSnapshot(snapshotHeightPx, view, topSnapshot)
                            }
                        }
                        webChromeClient = object : WebChromeClient() {
                            // Each report becomes the new target for animateProgress, which
                            // ignores repeats of the same percent.
                            override fun onProgressChanged(view: WebView, newProgress: Int) {
                                loadProgress.intValue = newProgress
                                animateProgress(scope, loadProgress, shownProgress, progress, progressJob)
                            }
                        }
                        // Shares the view with the toolbar callbacks, the back handler and the
                        // dispose effect.
                        webView.value = this
                    }
                },
                modifier = Modifier.fillMaxSize(),
                update = { view ->
                    if (view.url == null && initialUrl.isNotBlank()) view.loadUrl(initialUrl)
                }
            )
        }
        // The gradient starts 53dp below the status bar, directly under the bar; the column is
        // 72dp taller to hold the gradient itself.
        val toolbarBottom = statusBarTop + 53.dp
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(toolbarBottom + 72.dp)
                .align(Alignment.TopCenter)
                .zIndex(1f)
        ) {
            Spacer(Modifier.height(toolbarBottom))
            // Fades page content out beneath the floating toolbar
            val stops = if (dark) {
                arrayOf(
                    0f to Color(2820088107),
                    0.32f to Color(1880564011),
                    0.62f to Color(1075257643),
                    0.84f to Color(404169003),
                    1f to Color.Transparent
                )
            } else {
                // Light theme fades white from 0.86 alpha to clear over the same five stop
                // positions as the dark branch.
                arrayOf(
                    0f to Color.White.copy(alpha = 0.86f),
                    0.32f to Color.White.copy(alpha = 0.64f),
                    0.62f to Color.White.copy(alpha = 0.36f),
                    0.84f to Color.White.copy(alpha = 0.14f),
                    1f to Color.Transparent
                )
            }
            // Brush.verticalGradient spreads the stop pairs over this Box's 72dp height.
            Box(modifier = Modifier.fillMaxWidth().height(72.dp).background(Brush.verticalGradient(*stops)))
        }
        // Callbacks follow BrowserToolbar's order: address change, start editing, clear, submit,
        // close, reload, open external.
        BrowserToolbar(
            blurState,
            hostLabel.value,
            currentUrl.value,
            dark,
            loading.value,
            progress.floatValue,
            editing.value,
            addressText.value,
            { addressText.value = it },
            {
                addressText.value = latestUrl.value
                editing.value = true
            },
            { addressText.value = "" },
            {
                // Submit always leaves edit mode; blank text normalizes to "" and loads nothing,
                // so the page stays as it was.
                keyboard?.hide()
                focusManager.clearFocus()
                editing.value = false
                val target = normalizeUrl(addressText.value)
                if (target.isNotBlank()) {
                    // Progress resets before loadUrl so the bar restarts from zero at once;
                    // onPageStarted repeats the reset when the load actually begins.
                    progressJob.value?.cancel()
                    setProgress(progress, 0f)
                    loading.value = true
                    webView.value?.loadUrl(target)
                }
            },
            {
                // Close cancels editing when active and otherwise leaves the screen.
                if (editing.value) {
                    keyboard?.hide()
                    focusManager.clearFocus()
                    editing.value = false
                    addressText.value = currentUrl.value
                } else {
                    onBack()
                }
            },
            {
                val view = webView.value
                // The same button stops a running load or reloads a finished one. After a stop the
                // bar keeps its last value but is hidden, because loading is false.
                if (loading.value) {
                    view?.stopLoading()
                    loading.value = false
                    progressJob.value?.cancel()
                } else {
                    setProgress(progress, 0f)
                    loading.value = true
                    view?.reload()
                }
            },
            {
                // runCatching swallows the failure when no app can open the URL;
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an activity.
                runCatching {
                    context.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse(currentUrl.value)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                }
            }
        )
    }
}

/**
 * Draws the top of the page into a new bitmap as wide as the view and min(maxHeight, view height)
 * tall: a 1080×2000 view with maxHeight 660 gives 1080×660. A view not yet laid out is skipped
 * because createBitmap rejects zero sizes.
 */
fun captureTopSnapshot(maxHeight: Int, view: WebView, target: MutableState<Bitmap?>) {
    if (view.width <= 0 || view.height <= 0) return
    val height = maxHeight.coerceAtMost(view.height)
    if (height <= 0) return
    val bitmap = Bitmap.createBitmap(view.width, height, Bitmap.Config.ARGB_8888)
    // view.draw paints from the view's top-left corner, so rows below the bitmap's height are cut
    // off.
    view.draw(Canvas(bitmap))
    target.value = bitmap
}

fun setProgress(state: MutableFloatState, value: Float) {
    state.floatValue = value
}

/**
 * Rounded card row used by the channel lists: leading slot, a bold title over a medium subtitle
 * each on one ellipsized line, and a trailing slot. The caller's modifier goes on the inner Row
 * before its padding, so a clickable modifier covers the whole padded row; only light theme gets a
 * 1dp shadow.
 */
@Composable
fun TextRowWithBackground(
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
    leading: @Composable () -> Unit,
    trailing: @Composable () -> Unit
) {
    val palette = channelPalette()
    val dark = isAppInDarkTheme()
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        color = palette.card,
        tonalElevation = 0.dp,
        shadowElevation = if (dark) 0.dp else 1.dp
    ) {
        Row(modifier = modifier.fillMaxWidth().padding(14.dp), verticalAlignment = Alignment.CenterVertically) {
            leading()
            Spacer(Modifier.width(12.dp))
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(3.dp)) {
                Text(title, color = palette.primaryText, fontWeight = FontWeight.Bold, fontSize = 15.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
                Text(subtitle, color = palette.secondaryText, fontWeight = FontWeight.Medium, fontSize = 13.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
            trailing()
        }
    }
}

/**
 * Section title with its count in a chip on the right.
 */
@Composable
fun SectionHeader(title: String, count: Int, modifier: Modifier = Modifier) {
    val palette = channelPalette()
    Row(modifier = modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(
            title,
            modifier = Modifier.weight(1f),
            color = palette.primaryText,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleMedium
        )
        Surface(shape = CircleShape, color = palette.chip) {
            Text(count.toString(), modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp), color = palette.secondaryText, fontSize = 12.sp)
        }
    }
}

@Composable
fun RecentCallsCard(backgroundColor: Color, textColor: Color, secondaryColor: Color, accentColor: Color, onClick: () -> Unit) {
    Surface(
        modifier = Modifier.fillMaxWidth().padding(start = 12.dp, top = 10.dp, end = 12.dp),
        shape = RoundedCornerShape(13.dp),
        color = backgroundColor
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(14.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(Icons.Default.History, contentDescription = null, tint = Color(4281569516))
            Spacer(Modifier.width(12.dp))
            Column {
                Text("Recent calls", color = textColor, fontWeight = FontWeight.Medium)
                Text("Find people you talked to recently", color = secondaryColor, fontSize = 13.sp)
            }
        }
    }
}

/**
 * drawCircle without a radius fills a centred circle of half the smaller side, so the dot follows
 * whatever size the modifier gives.
 */
@Composable
fun StatusDot(color: Color, modifier: Modifier) {
    DrawCanvas(modifier) {
        drawCircle(color)
    }
}

/** A search mark in the packed [color] (lowered form: a null modifier for none). */
fun ContentSearch(color: Long, modifier: Modifier?, composer: androidx.compose.runtime.Composer, changed: Int) {
    x2.ComposeBridge.call(composer, 0) {
        // A null modifier falls back to Modifier, and the packed colour is read through
        // Color(ULong) as elsewhere in this file.
        Icon(Icons.Default.Search, contentDescription = "Search", modifier = modifier ?: Modifier, tint = Color(color.toULong()))
    }
}

/**
 * A filled circle when selected and a 1.5dp outline otherwise; the size comes from modifier.
 */
@Composable
fun SelectionMark(selected: Boolean, color: Color, modifier: Modifier) {
    DrawCanvas(modifier) {
        if (selected) {
            drawCircle(color)
        } else {
            drawCircle(color, style = Stroke(width = 1.5.dp.toPx()))
        }
    }
}

/**
 * Moves the bar smoothly toward the WebView's latest percent. A repeated percent returns at once;
 * otherwise the current value is capped at 0.9 and a coroutine raises it by 0.02 every 16 ms until
 * it reaches target/100 or a newer report arrives. Progress 0.30 and a report of 70 give goal
 * 0.70, 20 steps, about 320 ms.
 */
fun animateProgress(
    scope: CoroutineScope,
    loadProgress: MutableIntState,
    shownProgress: MutableIntState,
    progress: MutableFloatState,
    progressJob: MutableState<Job?>
) {
    val target = loadProgress.intValue
    if (shownProgress.intValue == target) return
    shownProgress.intValue = target
    // A bar already above 0.9 drops to 0.9, so it reaches full only through a report of 100.
    setProgress(progress, progress.floatValue.coerceAtMost(0.9f))
    scope.launch {
        // The previous animation is cancelled from inside the new coroutine, and this job is
        // recorded so onPageStarted, submit and stop can cancel it.
        progressJob.value?.cancel()
        progressJob.value = coroutineContext[Job]
        val goal = target / 100f
        // The loop never lowers the bar: a goal below the current value ends it at once. It also
        // stops as soon as loadProgress changes, leaving the newer coroutine to carry on.
        while (progress.floatValue < goal && loadProgress.intValue == target) {
            setProgress(progress, (progress.floatValue + 0.02f).coerceAtMost(goal))
            delay(16)
        }
    }
}

/**
 * Builds a ChatMessage from the cursor's current row in the layout messageContentValues writes.
 * Blank strings become null, non-positive numbers become null or 0, and broken JSON or unknown
 * enum names become absent values instead of exceptions; a missing column still throws from
 * getColumnIndexOrThrow.
 */
fun readChatMessage(cursor: Cursor): ChatMessage {
    val id = cursor.stringOrEmpty("id")
    val fromUid = cursor.stringOrEmpty("from_uid")
    val toUid = cursor.stringOrEmpty("to_uid")
    val text = cursor.stringOrEmpty("text")
    val encryptedPayload = cursor.nonBlankStringOrNull("encrypted_payload")
    val encryptedTypeIndex = cursor.getColumnIndexOrThrow("encrypted_type")
    // NULL or any value of 0 or below means no encrypted type.
    val encryptedType = if (!cursor.isNull(encryptedTypeIndex)) cursor.getInt(encryptedTypeIndex).takeIf { it > 0 } else null
    val encryptionVersion = cursor.getInt(cursor.getColumnIndexOrThrow("encryption_version"))
    // Only 1 reads as true, matching the 1/0 writes.
    val decryptionFailed = cursor.getInt(cursor.getColumnIndexOrThrow("decryption_failed")) == 1
    // A blank message_type reads as "" rather than null.
    val messageType = cursor.nonBlankStringOrNull("message_type") ?: ""
    val imageUrl = cursor.nonBlankStringOrNull("image_url")
    val aspectIndex = cursor.getColumnIndexOrThrow("image_aspect_ratio")
    // The ratio must be positive as a Double and finite as a Float: NaN fails the > 0 check, and
    // Infinity passes it but is dropped by isFinite, so both give null.
    val aspectRatio = if (!cursor.isNull(aspectIndex)) cursor.getDouble(aspectIndex).takeIf { it > 0.0 } else null
    val imageAspectRatio = aspectRatio?.toFloat()?.takeIf { it.isFinite() && it > 0f }
    val fileUrl = cursor.nonBlankStringOrNull("file_url")
    val fileKey = cursor.nonBlankStringOrNull("file_key")
    val fileName = cursor.nonBlankStringOrNull("file_name")
    val fileMimeType = cursor.nonBlankStringOrNull("file_mime_type")
    // Size and expiry default to 0, not null, when absent or non-positive.
    val fileSizeBytes = cursor.positiveLongOrNull("file_size_bytes") ?: 0L
    val attachmentExpiresAt = cursor.positiveLongOrNull("attachment_expires_at") ?: 0L
    // valueOf throws on names the enum lacks; runCatching turns that into null.
    val expiredAttachmentKind = cursor.nonBlankStringOrNull("expired_attachment_kind")?.let { kind ->
        runCatching { AttachmentKind.valueOf(kind) }.getOrNull()
    }
    val stickerPackId = cursor.nonBlankStringOrNull("sticker_pack_id")
    val stickerId = cursor.nonBlankStringOrNull("sticker_id")
    val stickerEmoji = cursor.nonBlankStringOrNull("sticker_emoji")
    val stickerAssetPath = cursor.nonBlankStringOrNull("sticker_asset_path")
    val paymentIndex = cursor.getColumnIndexOrThrow("payment_amount_usdt")
    // NULL, zero or negative amounts give null; a missing asset gives "".
    val paymentAmount = if (!cursor.isNull(paymentIndex)) cursor.getDouble(paymentIndex).takeIf { it > 0.0 } else null
    val paymentAsset = cursor.nonBlankStringOrNull("payment_asset") ?: ""
    val paymentCreditId = cursor.nonBlankStringOrNull("payment_credit_id")
    // A preview needs a non-blank url; otherwise, or on unparsable JSON, it is null. optString
    // returns "" for a missing key, so an image URL stored as "" comes back as null.
    val linkPreview = cursor.nonBlankStringOrNull("link_preview_json")?.let { json ->
        runCatching {
            val obj = JSONObject(json)
            val previewUrl = obj.optString("url").takeIf { it.isNotBlank() }
            if (previewUrl == null) {
                null
            } else {
                LinkPreview(
                    previewUrl,
                    obj.optString("title"),
                    obj.optString("description"),
                    obj.optString("imageUrl").takeIf { it.isNotBlank() },
                    obj.optString("siteName")
                )
            }
        }.getOrNull()
    }
    val replyToMessageId = cursor.nonBlankStringOrNull("reply_to_message_id")
    val replyToSenderUid = cursor.nonBlankStringOrNull("reply_to_sender_uid")
    // Reply text reads NULL as "", unlike the other reply fields, which become null when blank.
    val replyToText = cursor.stringOrEmpty("reply_to_text")
    val replyToImageUrl = cursor.nonBlankStringOrNull("reply_to_image_url")
    // createdAt is read directly with getLong, without the positive check used for seen_at and
    // edited_at.
    val createdAt = cursor.getLong(cursor.getColumnIndexOrThrow("created_at"))
    val seenByAdmin = cursor.getInt(cursor.getColumnIndexOrThrow("seen_by_admin")) == 1
    val seenAt = cursor.positiveLongOrNull("seen_at")
    val pendingDelivery = cursor.getInt(cursor.getColumnIndexOrThrow("pending_delivery")) == 1
    val reaction = cursor.nonBlankStringOrNull("reaction")
    val reactionBy = cursor.nonBlankStringOrNull("reaction_by")
    val reactionsJson = cursor.nonBlankStringOrNull("reactions_json")
    // Entries that are not objects or have a blank emoji are skipped, at most three are kept, and
    // any parse failure gives an empty list; byUid defaults to "" and createdAt to 0.
    val reactions = runCatching {
        if (reactionsJson == null || reactionsJson.isBlank()) {
            emptyList()
        } else {
            val array = JSONArray(reactionsJson)
            buildList {
                for (i in 0 until array.length()) {
                    val item = array.optJSONObject(i) ?: continue
                    val emoji = item.optString("emoji").takeIf { it.isNotBlank() } ?: continue
                    add(MessageReaction(emoji, item.optString("byUid"), item.optLong("createdAt", 0L)))
                }
            }.take(3)
        }
    }.getOrDefault(emptyList())
    val editedAt = cursor.positiveLongOrNull("edited_at")
    // Named arguments tie each value to its field; a new column needs a matching entry here and in
    // messageContentValues.
    return ChatMessage(
        id = id,
        fromUid = fromUid,
        toUid = toUid,
        text = text,
        encryptedPayload = encryptedPayload,
        encryptedType = encryptedType,
        encryptionVersion = encryptionVersion,
        decryptionFailed = decryptionFailed,
        messageType = messageType,
        imageUrl = imageUrl,
        imageAspectRatio = imageAspectRatio,
        fileUrl = fileUrl,
        fileKey = fileKey,
        fileName = fileName,
        fileMimeType = fileMimeType,
        fileSizeBytes = fileSizeBytes,
        attachmentExpiresAtMillis = attachmentExpiresAt,
        expiredAttachmentKind = expiredAttachmentKind,
        stickerPackId = stickerPackId,
        stickerId = stickerId,
        stickerEmoji = stickerEmoji,
        stickerAssetPath = stickerAssetPath,
        paymentAmountUsdt = paymentAmount,
        paymentAsset = paymentAsset,
        paymentCreditId = paymentCreditId,
        linkPreview = linkPreview,
        replyToMessageId = replyToMessageId,
        replyToSenderUid = replyToSenderUid,
        replyToText = replyToText,
        replyToImageUrl = replyToImageUrl,
        createdAt = createdAt,
        seenByAdmin = seenByAdmin,
        seenAt = seenAt,
        deliveryPending = pendingDelivery,
        reaction = reaction,
        reactionBy = reactionBy,
        reactions = reactions,
        editedAt = editedAt
    )
}

/** A label slot (an f3.s_2 content lambda) drawing [text]; [key] is its group key. */
internal fun textLabel(text: String, key: Int): f3.s_2 = f3.s_2({ _: Any?, composer: x2.s_2, changed: Int ->
    if (composer.T(changed and 1, (changed and 17) != 16)) x2.ComposeBridge.call(composer, 0) { androidx.compose.material3.Text(text) } else composer.W()
}, false, key)

/** The label of a two-button row's first (primary) button (SwitchContentLambda), made once. */
@JvmField
val primaryButtonContent: f3.s_2 = textLabel("OK", 817889281)

/** The label of a two-button row's second button (SwitchContentLambda), made once. */
@JvmField
val secondaryButtonContent: f3.s_2 = textLabel("Cancel", 817889282)

/** The label of the secret chat page's button (SecretChatSettingsLambda kind 0), made once. */
@JvmField
val buttonContent: f3.s_2 = textLabel("OK", 805306417)

/** The label of the size section's button (SectionContent2), made once. */
@JvmField
val buttonShape: f3.s_2 = textLabel("Apply", 1073741824)

/** A content that draws nothing (ThemedSectionContent's tinted box holds no content), made once. */
@JvmField
val emptyAction: f3.s_2 = f3.s_2({ composer: x2.s_2, changed: Int ->
    if (composer.T(changed and 1, (changed and 3) != 2)) Unit else composer.W()
}, false, 12582918)

/** The payment-sent alert's mark (PaymentSentContent): a check on its circle, made once. */
@JvmField
val paymentSentIcon: f3.s_2 = f3.s_2({ composer: x2.s_2, changed: Int ->
    if (composer.T(changed and 1, (changed and 3) != 2)) x2.ComposeBridge.call(composer, 0) {
        // The check sits at the centre of a box filling the slot and is tinted white in either
        // theme.
        androidx.compose.foundation.layout.Box(androidx.compose.ui.Modifier.fillMaxSize(), contentAlignment = androidx.compose.ui.Alignment.Center) {
            androidx.compose.material3.Icon(androidx.compose.material.icons.Icons.Filled.Check, contentDescription = "Payment sent", tint = androidx.compose.ui.graphics.Color.White)
        }
    } else composer.W()
}, false, 12583302)

/** The payment-sent alert's action as a text button in [textColor] (PaymentSentContent kind 0 is its restart lambda). */
fun actionContent(containerColor: Long, textColor: Long, accentColor: Long, onAction: Function0<Any?>, composer: androidx.compose.runtime.Composer, changed: Int) =
    x2.ComposeBridge.call(composer, changed) { PaymentActionUi(containerColor, textColor, accentColor, onAction, filled = false) }

/** The payment-sent alert's action as a filled button (PaymentSentContent kind 1 is its restart lambda). */
fun actionSheet(containerColor: Long, textColor: Long, accentColor: Long, onAction: Function0<Any?>, composer: androidx.compose.runtime.Composer, changed: Int) =
    x2.ComposeBridge.call(composer, changed) { PaymentActionUi(containerColor, textColor, accentColor, onAction, filled = true) }

/**
 * A row of [text] (ActionRowContent3 kind 0 restarts it), written plainly from that call: the text in [textColor]
 * on [background], between two marks in [leading] and [trailing]; [flags] is handed in unread.
 */
fun renderRow(text: String, textColor: Long, background: Long, flags: Int, leading: Long, trailing: Long, composer: androidx.compose.runtime.Composer, changed: Int) =
    x2.ComposeBridge.call(composer, 0) {
        // Each packed Long becomes a colour through Color(ULong); the background comes before the
        // padding, so it covers the padded area.
        Row(Modifier.fillMaxWidth().background(Color(background.toULong())).padding(horizontal = 12.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically) {
            Box(Modifier.size(8.dp).background(Color(leading.toULong()), CircleShape))
            // weight(1f) gives the text all width left after the two 8dp circles, which keeps the
            // trailing circle at the row's end.
            Text(text, Modifier.weight(1f).padding(horizontal = 8.dp), color = Color(textColor.toULong()))
            Box(Modifier.size(8.dp).background(Color(trailing.toULong()), CircleShape))
        }
    }

/** The photo and video access row (PermissionContent kind 1 restarts it): PermissionToggleRow. */
fun toggleRow(isDark: Boolean, onClick: Function0<*>, composer: androidx.compose.runtime.Composer, changed: Int) =
    x2.ComposeBridge.call(composer, changed) { PermissionToggleRow(isDark) { onClick.invoke() } }

/** The label of the channel message field (ScreenContentLambda5 kind 1), made once. */
@JvmField
val messageLabel: f3.s_2 = textLabel("Message", 817889301)

/** The placeholder of the chat list's filter field (ContentRenderer2 kind 0), made once. */
@JvmField
val FilterPlaceholder: f3.s_2 = textLabel("Filter chats", 817889303)

/** The placeholder of the channel message field (ScreenContentLambda5 kind 1), made once. */
@JvmField
val messagePlaceholder: f3.s_2 = textLabel("Write a message", 817889302)

/** The avatar's upload veil (ProfilePhotoScreen): a spinner over the dimmed circle while the photo uploads, made once. */
@JvmField
val uploadingOverlay: f3.s_2 = f3.s_2({ composer: x2.s_2, changed: Int ->
    if (composer.T(changed and 1, (changed and 3) != 2)) x2.ComposeBridge.call(composer, 0) {
        // A white spinner centred in a box filling the slot.
        androidx.compose.foundation.layout.Box(androidx.compose.ui.Modifier.fillMaxSize(), contentAlignment = androidx.compose.ui.Alignment.Center) {
            androidx.compose.material3.CircularProgressIndicator(color = androidx.compose.ui.graphics.Color.White)
        }
    } else composer.W()
}, false, 12583303)
/**
 * The in-chat camera's form field (FormFieldContent replays it), drawn plainly from its arguments while
 * [visible]: a row on [color] whose tap runs [onClick]; its switch shows [checked] and hands the new value to
 * [onChange] (enabled while [isEnabled] and not [readOnly]); [trailing] drawn at its end; the camera's error
 * while [showError] (a tap hands it to [onError]); a hint while [showHint]; a camera icon while [showIcon] whose
 * tap hands the camera's state to [onSubmit]; gaining focus runs [onFocus]. Bit 0 of [defaults] leaves [modifier] out.
 */
fun FormField(
    isEnabled: Boolean, color: Long, checked: Boolean, cameraState: CameraViewState, visible: Boolean,
    onClick: Function0<*>, onChange: Function1<Any?, *>, onFocus: Function0<*>, onSubmit: Function1<Any?, *>,
    onError: Function1<Any?, *>, trailing: Function2<*, *, *>, showError: Boolean, showHint: Boolean, showIcon: Boolean,
    readOnly: Boolean, modifier: Modifier?, composer: androidx.compose.runtime.Composer, changed: Int, changed1: Int, defaults: Int,
) {
    // Bit 0 of defaults, or a null modifier, gives a plain Modifier.
    val mod = if (defaults and 1 != 0 || modifier == null) Modifier else modifier
    x2.ComposeBridge.call(composer, 0) {
        // When not visible the call returns before drawing anything, so the field takes no space.
        if (!visible) return@call
        // onFocusChanged sits before focusable so it observes that node's focus; gaining focus
        // runs onFocus, and losing it does nothing.
        Column(mod.fillMaxWidth().background(Color(color.toULong())).onFocusChanged { if (it.isFocused) onFocus.invoke() }.focusable()) {
            Row(Modifier.fillMaxWidth().clickable { onClick.invoke() }.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                // The camera button hands cameraState itself to onSubmit.
                if (showIcon) IconButton(onClick = { onSubmit.invoke(cameraState) }) { Icon(Icons.Filled.PhotoCamera, "Camera") }
                // The switch is enabled only when isEnabled and not readOnly; weight(1f, fill =
                // false) lets it use at most the free width without stretching to fill it.
                androidx.compose.material3.Switch(checked = checked, onCheckedChange = { onChange.invoke(it) },
                    enabled = isEnabled && !readOnly, modifier = Modifier.weight(1f, fill = false))
                @Suppress("UNCHECKED_CAST")
                x2.ComposeBridge.Lowered(trailing as Function2<x2.s_2, Int, Unit>)
            }
            // The error comes from cameraState.errorMessage and shows only when showError is also
            // set; tapping it hands the message to onError.
            val error = cameraState.errorMessage.value
            if (showError && error != null) {
                Text(error, color = Color(0xFFD93025), modifier = Modifier.clickable { onError.invoke(error) }.padding(12.dp, 4.dp))
            }
            // The hint reads "Camera ready" once cameraState.isBound() is true and "Camera
            // starting" before.
            if (showHint) Text(if (cameraState.isBound()) "Camera ready" else "Camera starting", color = Color(0xFF8A9099),
                fontSize = 12.sp, modifier = Modifier.padding(12.dp, 4.dp))
        }
    }
}

/**
 * ChannelLeaveLambda kind 0's card, written plainly from its call: [title] and [text] in [textColor], and a
 * Cancel button in [accentColor] that runs [onDismiss]; [plural] is kept as given.
 */
fun SectionCard(
    @Suppress("UNUSED_PARAMETER") plural: Boolean, title: String?, text: String?, textColor: Long, accentColor: Long,
    onDismiss: Function0<*>, composer: androidx.compose.runtime.Composer, changed: Int,
) = x2.ComposeBridge.call(composer, changed) {
    // A null title or text draws as empty, and both lines use textColor.
    Column(Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 16.dp)) {
        Text(title.orEmpty(), color = Color(textColor.toULong()), fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
        Text(text.orEmpty(), color = Color(textColor.toULong()), fontSize = 15.sp)
        // Cancel aligns to the card's end and runs onDismiss.
        androidx.compose.material3.TextButton(onClick = { onDismiss.invoke() }, modifier = Modifier.align(Alignment.End)) {
            Text("Cancel", color = Color(accentColor.toULong()))
        }
    }
}

/** A click-only composable of ScreenContent4 (case 2). */
@Suppress("UNUSED_PARAMETER")
fun ClickableItem(changed: Int, onClick: Function0<*>, composer: androidx.compose.runtime.Composer) = clickableSlot(onClick, composer)

/** ScreenContent4's button and icon slots: labels and icons written plainly (the first commit gives no words). */
@JvmField val sizedIconContent: f3.s_2 = iconSlot(androidx.compose.material.icons.Icons.Filled.Close, 1402355301)
/**
 * The AutoMirrored back arrow flips in right-to-left layouts.
 */
@JvmField val iconContent: f3.s_2 = iconSlot(androidx.compose.material.icons.Icons.AutoMirrored.Filled.ArrowBack, 1402355302)
@JvmField val alternateIconContent: f3.s_2 = iconSlot(androidx.compose.material.icons.Icons.Filled.Close, 1402355303)
@JvmField val archivedBadgeContent: f3.s_2 = iconSlot(androidx.compose.material.icons.Icons.Filled.Check, 1402355304)
/**
 * These three slots all draw "OK" and differ only in their key.
 */
@JvmField val filledButtonContent: f3.s_2 = textLabel("OK", 1402355305)
@JvmField val textButtonContent: f3.s_2 = textLabel("OK", 1402355306)
@JvmField val accentButtonContent: f3.s_2 = textLabel("OK", 1402355307)
@JvmField val plainTextButtonContent: f3.s_2 = textLabel("Close", 1402355308)
/**
 * The leave banner's button label (app.prefs.ChannelLeaveContent kind 1): the button runs the banner's undo while
 * its countdown runs, so it reads "Undo" (inferred; the first commit gives no word).
 */
@JvmField val closeLabel: f3.s_2 = textLabel("Undo", 1402355310)
/** The action beside "Chat archived" (case 9). */
@JvmField val archivedActionContent: f3.s_2 = textLabel("Undo", 1402355309)
/** The badges of app.ui.ContentLambda: a channel's (kind 1, beside "Fennlow channel") and the personal cloud's (kind 13). */
@JvmField val channelBadgeContent: f3.s_2 = iconSlot(Icons.Filled.Campaign, 1402355313)
/**
 * The cloud badge uses the Cloud icon and channelBadgeContent above uses Campaign.
 */
@JvmField val cloudBadgeContent: f3.s_2 = iconSlot(Icons.Filled.Cloud, 1402355314)

/** ConversationContent's two call buttons (a contact's row): voice call and video call. */
@JvmField val firstIconContent: f3.s_2 = f3.s_2({ composer: x2.s_2, changed: Int ->
    if (composer.T(changed and 1, (changed and 3) != 2)) x2.ComposeBridge.call(composer, 0) { Icon(Icons.Filled.Call, "Call") } else composer.W()
}, false, 1402355311)
/**
 * The video call icon carries its own description; firstIconContent above draws the voice call
 * icon.
 */
@JvmField val secondIconContent: f3.s_2 = f3.s_2({ composer: x2.s_2, changed: Int ->
    if (composer.T(changed and 1, (changed and 3) != 2)) x2.ComposeBridge.call(composer, 0) { Icon(Icons.Filled.Videocam, "Video call") } else composer.W()
}, false, 1402355312)

/**
 * A contact's row (ThreadItemContent): the first commit's ConversationContent (the avatar, the name over @username
 * in [textColor] / [secondaryColor], then voice and video call buttons), its buttons in [accentColor]; a tap on the
 * row runs [onOpen].
 */
fun ShareRow(
    contact: ContactInfo, textColor: Long, secondaryColor: Long, accentColor: Long, onOpen: () -> Unit, onCall: () -> Unit,
    onVideoCall: () -> Unit, composer: androidx.compose.runtime.Composer, changed: Int,
) = x2.ComposeBridge.call(composer, changed) {
    // LocalContentColor is set to the accent colour, so content inside that takes its colour from
    // that local, such as an Icon with its default tint, uses accentColor.
    androidx.compose.runtime.CompositionLocalProvider(androidx.compose.material3.LocalContentColor provides Color(accentColor.toULong())) {
        @Suppress("UNCHECKED_CAST")
        x2.ComposeBridge.Lowered(ConversationContent(onOpen, onCall, onVideoCall, contact, textColor, secondaryColor) as Function2<x2.s_2, Int, Unit>)
    }
}

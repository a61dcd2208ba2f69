package app.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.clickable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import x2.ComposeBridge

/** The peer's profile as MessageRow's rows take it (LazyListContentBuilder hands the thread's ChatPeerProfile). */
typealias PropertyReference = ChatPeerProfile

/**
 * A message row's taps on the row around the bubble (kind 0 a tap, 1 a long press): a long press picks
 * [message] (its id joins [selectedKeys]); while messages are picked a tap picks or unpicks it too.
 */
class SelectionClickHandler(private val message: ChatMessage, private val selectedKeys: x2.c1_2<*>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        @Suppress("UNCHECKED_CAST")
        val keys = selectedKeys as x2.c1_2<Any?>
        val picked = keys.value as Set<*>
        if (kind == 0 && picked.isEmpty()) return
        keys.value = if (message.id in picked) picked - message.id else picked + message.id
    }
}

/**
 * A tap on a message's bubble (kind 0): a reply jumps to the message it quotes when the thread holds
 * it ([listState]'s list is [readState]'s messages) and marks it in [highlightState] a moment.
 */
class MessageClickHandler(
    private val selectedIds: j3.v_2<*>, private val message: ChatMessage, private val isOwnSender: Boolean,
    private val selectedState: x2.c1_2<*>, private val hoverState: x2.c1_2<*>, private val scope: CoroutineScope,
    private val focusState: x2.c1_2<*>, private val readState: x2.c1_2<*>, private val highlightState: x2.c1_2<*>,
    private val listState: v1.e0_2, private val scrollState: x2.c1_2<*>, private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        val quoted = message.replyToMessageId ?: return
        val index = (readState.value as? List<*>)?.indexOfFirst { (it as? ChatMessage)?.id == quoted } ?: -1
        if (index < 0) return
        @Suppress("UNCHECKED_CAST")
        (highlightState as x2.c1_2<Any?>).value = quoted
        scope.launch {
            listState.real.animateScrollToItem(index)
            kotlinx.coroutines.delay(1_200L)
            if (highlightState.value == quoted) highlightState.value = null
        }
    }
}

/**
 * A message row's size change (MessageRow, by onSizeChanged): a row that grows while the thread
 * shows its end (a message just sent, an upload finishing) keeps the end in view.
 */
class RowPositionCallback(
    private val selectedState: x2.c1_2<*>, private val readState: x2.c1_2<*>, private val hoverState: x2.c1_2<*>,
    private val scope: CoroutineScope, private val focusState: x2.c1_2<*>, private val highlightState: x2.c1_2<*>,
    private val listState: v1.e0_2, private val scrollState: x2.c1_2<*>, private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(size: Any?) {
        val info = listState.real.layoutInfo
        val last = info.totalItemsCount - 1
        if (last >= 0 && info.visibleItemsInfo.lastOrNull()?.index == last && listState.real.canScrollForward) {
            scope.launch { listState.real.scrollToItem(last) }
        }
    }
}

/** A photo message as the full-screen viewer pages it. */
internal fun photoItem(message: ChatMessage) =
    app.download.FullscreenMediaItem(message.id, app.download.DownloadKind.PHOTO, message.imageUrl, message.localImageUri, message.fileName.orEmpty(), false)

/** A message row's background: a light tint while the row is picked (and the row takes picks). */
object RowModifiers {
    @JvmStatic
    fun selectionBackground(modifier: Modifier, selected: Boolean, enabled: Boolean, composer: Composer): l3.r_2 =
        l3.ModifierJoin.wrap(if (selected && enabled) modifier.background(Color(0x332C7BE5)) else modifier)
}

/** A row that a message state drives (the row before a picked message): it fades in with the state's progress. */
object MessageStateModifiers {
    @JvmStatic
    fun applyState(modifier: Modifier, state: MessageState?): l3.r_2 =
        l3.ModifierJoin.wrap(if (state == null) modifier else modifier.graphicsLayer { alpha = state.progress.floatValue.coerceIn(0f, 1f) })
}

/**
 * A message's bubble inside its row (MessageRow's content): the quoted message of a reply, the text
 * (or the file row), the edited mark, the time with the delivery mark on own messages (pending while
 * [pending] holds its id or the write is still owed), and the reactions. Both constructors take the
 * row's arguments in MessageRow's two orders; the bubble reads the message, whose it is, the pending
 * writes and the widest a bubble gets. A file's bubble is the first commit's ForwardBubbleContent ([fileBubble], built
 * from the row's states in the first order: the selection, the send queue, the pending writes, the thread's messages,
 * its running upload (the row's minHeightState) and that upload's job (maxHeightState), and the own uid).
 */
class MessageRowContent private constructor(
    private val message: ChatMessage,
    private val isOwnSender: Boolean,
    private val pending: Map<*, *>,
    private val maxWidth: Float,
    private val fileBubble: ((ChatMessage) -> ForwardBubbleContent)? = null,
    private val openPhoto: ((ChatMessage) -> Unit)? = null,
) : Function2<x2.s_2, Int, Unit> {

    constructor(
        message: ChatMessage, isEnabled: Boolean, pinnedState: x2.c1_2<*>, isHighlighted: Boolean, isOwnSender: Boolean,
        showHeader: Boolean, dividerColors: j3.y_2<*, *>, index: Int, activeSelection: MessageState?, actionState: x2.c1_2<*>,
        messageListState: x2.c1_2<*>, ownId: String, callbacks: PropertyReference, auth: com.google.firebase.auth.FirebaseAuth,
        userId: String, loadingState: x2.c1_2<*>, navigator: ActionQueue, textColors: j3.y_2<*, *>, hoverState: x2.c1_2<*>,
        context: android.content.Context, searchQuery: String, sizeState: x2.c1_2<*>, offsetState: x2.c1_2<*>,
        widthState: x2.c1_2<*>, heightState: x2.c1_2<*>, onClick: (Int) -> Unit, selected: Boolean, isAnimated: Boolean,
        spacing: Float, selectedKeys: x2.c1_2<*>, paddingState: x2.c1_2<*>, borderColors: j3.y_2<*, *>,
        minHeightState: x2.c1_2<*>, focusState: x2.c1_2<*>, maxHeightState: x2.c1_2<*>, isRead: Boolean, readState: x2.c1_2<*>,
        highlightState: x2.c1_2<*>, scope: CoroutineScope, listState: v1.e0_2, styleSet: app.firestore.UsersRef, isMine: Boolean,
        selectedState: x2.c1_2<*>, revealState: x2.c1_2<*>, collapseState: x2.c1_2<*>, menuState: x2.c1_2<*>,
        swipeState: x2.c1_2<*>, payload: x2.c1_2<*>?, scrollState: x2.c1_2<*>, transitionState: x2.d3_2<*>,
    ) : this(message, isOwnSender, textColors, spacing, { file ->
        fun state() = x2.MutableStateJoin<Any?>(null)
        ForwardBubbleContent(
            file, selected, selectedKeys, minHeightState, navigator, textColors as app.pending.PendingMap, messageListState, context,
            directChatId(file.fromUid, file.toUid), messageListState, maxHeightState, state(), app.pending.PendingMap(), state(), ownId,
            menuState, state(),
        )
    }, { photo ->
        // A photo tapped opens the thread's viewer (the list's image viewer state, the row's collapseState).
        @Suppress("UNCHECKED_CAST")
        (collapseState as x2.c1_2<Any?>).value = app.download.OpenedMedia(photoItem(photo), null)
    })

    constructor(
        message: ChatMessage, isEnabled: Boolean, pinnedState: x2.c1_2<*>, isHighlighted: Boolean, isOwnSender: Boolean,
        showHeader: Boolean, index: Int, activeSelection: MessageState?, actionState: x2.c1_2<*>, messageListState: x2.c1_2<*>,
        ownId: String, callbacks: PropertyReference, auth: com.google.firebase.auth.FirebaseAuth, userId: String,
        loadingState: x2.c1_2<*>, navigator: ActionQueue, dividerColors: j3.y_2<*, *>, hoverState: x2.c1_2<*>,
        context: android.content.Context, searchQuery: String, sizeState: x2.c1_2<*>, offsetState: x2.c1_2<*>,
        widthState: x2.c1_2<*>, heightState: x2.c1_2<*>, onClick: (Int) -> Unit, selected: Boolean, isAnimated: Boolean,
        spacing: Float, selectedKeys: x2.c1_2<*>, focusState: x2.c1_2<*>, paddingState: x2.c1_2<*>, isRead: Boolean,
        readState: x2.c1_2<*>, highlightState: x2.c1_2<*>, scope: CoroutineScope, listState: v1.e0_2,
        styleSet: app.firestore.UsersRef, isMine: Boolean, selectedState: x2.c1_2<*>, textColors: j3.y_2<*, *>,
        payload: String?, minHeightState: x2.c1_2<*>, maxHeightState: x2.c1_2<*>, revealState: x2.c1_2<*>,
        collapseState: x2.c1_2<*>, borderColors: j3.y_2<*, *>, menuState: x2.c1_2<*>, swipeState: x2.c1_2<*>,
        scrollState: x2.c1_2<*>, transitionState: x2.d3_2<*>,
    ) : this(message, isOwnSender, dividerColors, spacing)

    /**
     * AuthContentLambda's two orders (the row inside AnimatedMessageKt.ItemCard, which takes the selection and
     * header itself): the first order of the row without its pinned state and header, the message after the
     * first flag; the pending writes are the map after the send queue, as in MessageRow's orders.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        isEnabled: Boolean, message: ChatMessage, isHighlighted: Boolean, isOwnSender: Boolean, dividerColors: j3.y_2<*, *>,
        index: Int, activeSelection: MessageState?, actionState: x2.c1_2<*>, messageListState: x2.c1_2<*>, ownId: String,
        peer: ChatPeerProfile, auth: com.google.firebase.auth.FirebaseAuth, userId: String, loadingState: x2.c1_2<*>,
        navigator: ActionQueue, textColors: j3.y_2<*, *>, hoverState: x2.c1_2<*>, context: android.content.Context,
        searchQuery: String, sizeState: x2.c1_2<*>, offsetState: x2.c1_2<*>, widthState: x2.c1_2<*>, heightState: x2.c1_2<*>,
        onClick: (Int) -> Unit, selected: Boolean, isAnimated: Boolean, spacing: Float, selectedKeys: x2.c1_2<*>,
        paddingState: x2.c1_2<*>, borderColors: j3.y_2<*, *>, minHeightState: x2.c1_2<*>, focusState: x2.c1_2<*>,
        maxHeightState: x2.c1_2<*>, isRead: Boolean, readState: x2.c1_2<*>, highlightState: x2.c1_2<*>, scope: CoroutineScope,
        listState: v1.e0_2, styleSet: app.firestore.CollectionReference, isMine: Boolean, selectedState: x2.c1_2<*>,
        revealState: x2.c1_2<*>, collapseState: x2.c1_2<*>, menuState: x2.c1_2<*>, swipeState: x2.c1_2<*>,
        scrollState: x2.c1_2<*>, payload: x2.c1_2<*>?, transitionState: x2.d3_2<*>,
    ) : this(message, isOwnSender, textColors, spacing)

    @Suppress("UNUSED_PARAMETER")
    constructor(
        isEnabled: Boolean, message: ChatMessage, isHighlighted: Boolean, isOwnSender: Boolean, index: Int,
        activeSelection: MessageState?, actionState: x2.c1_2<*>, messageListState: x2.c1_2<*>, ownId: String,
        peer: ChatPeerProfile, auth: com.google.firebase.auth.FirebaseAuth, userId: String, loadingState: x2.c1_2<*>,
        navigator: ActionQueue, dividerColors: j3.y_2<*, *>, hoverState: x2.c1_2<*>, context: android.content.Context,
        searchQuery: String, sizeState: x2.c1_2<*>, offsetState: x2.c1_2<*>, widthState: x2.c1_2<*>, heightState: x2.c1_2<*>,
        onClick: (Int) -> Unit, selected: Boolean, isAnimated: Boolean, spacing: Float, selectedKeys: x2.c1_2<*>,
        focusState: x2.c1_2<*>, paddingState: x2.c1_2<*>, isRead: Boolean, readState: x2.c1_2<*>, highlightState: x2.c1_2<*>,
        scope: CoroutineScope, listState: v1.e0_2, styleSet: app.firestore.CollectionReference, isMine: Boolean,
        selectedState: x2.c1_2<*>, textColors: j3.y_2<*, *>, payload: String?, minHeightState: x2.c1_2<*>,
        maxHeightState: x2.c1_2<*>, revealState: x2.c1_2<*>, collapseState: x2.c1_2<*>, borderColors: j3.y_2<*, *>,
        menuState: x2.c1_2<*>, swipeState: x2.c1_2<*>, scrollState: x2.c1_2<*>, transitionState: x2.d3_2<*>,
    ) : this(message, isOwnSender, dividerColors, spacing)

    override fun invoke(composer: x2.s_2, changed: Int) {
        val message = message
        val status = when {
            !isOwnSender -> DeliveryStatus.NONE
            message.deliveryPending || pending.containsKey(message.id) -> DeliveryStatus.PENDING
            message.seenByAdmin || message.seenAt != null -> DeliveryStatus.READ
            else -> DeliveryStatus.SENT
        }
        val time = ChatMessageUtils.formatTimeHhMm(message.createdAt)
        if (message.fileUrl != null || message.localFileUri != null) {
            val bubble = fileBubble
            if (bubble != null && !ChatMessageUtils.shouldHideAttachment(message)) {
                bubble(message).invoke(RoundedCornerShape(12.dp), composer as app.state2.Composer, 0)
            } else {
                ChatMessageUtils.showFileMessage(message, time, status, false, {}, composer, 0)
            }
            return
        }
        val image = message.imageUrl ?: message.localImageUri
        if (image != null) {
            ComposeBridge.call(composer, changed) {
                // A photo: the picture in its own proportions, then its caption and time ("Sending…" while it uploads).
                Column(Modifier.widthIn(max = maxWidth.dp).padding(4.dp), horizontalAlignment = Alignment.End) {
                    val open = openPhoto?.takeIf { !message.imageUploading }
                    coil.compose.AsyncImage(image, contentDescription = "Photo", modifier = Modifier.widthIn(max = 240.dp)
                        .then(Modifier.aspectRatio((message.imageAspectRatio ?: 1f).coerceIn(0.5f, 2f)))
                        .then(if (open != null) Modifier.clickable(onClickLabel = "Open photo") { open(message) } else Modifier))
                    if (message.text.isNotBlank()) Text(message.text, color = Color(0xFF111418), fontSize = ChatMessageUtils.baseSize.sp)
                    Text(if (message.imageUploading) "Sending…" else time, color = Color(0xFF5B6B7F), fontSize = 11.sp)
                }
            }
            return
        }
        ComposeBridge.call(composer, changed) {
            Column(
                Modifier.widthIn(max = maxWidth.dp).padding(horizontal = 12.dp, vertical = 8.dp),
                horizontalAlignment = Alignment.End,
                verticalArrangement = Arrangement.spacedBy(2.dp),
            ) {
                if (ChatMessageUtils.hasPreviewText(message)) {
                    Text(message.replyToText, color = Color(0xFF5B6B7F), fontSize = 13.sp, maxLines = 1)
                }
                val sticker = message.stickerEmoji
                if (message.stickerId != null && sticker != null) {
                    // A sticker: its animation where the catalog has one, else its emoji, large.
                    if (message.stickerAssetPath != null) app.download.LottieAsset(message.stickerAssetPath, Modifier.widthIn(max = 120.dp))
                    else Text(sticker, fontSize = 56.sp)
                } else Text(message.text, color = Color(0xFF111418), fontSize = ChatMessageUtils.baseSize.sp)
                val reactions = message.reactions.filterIsInstance<MessageReaction>()
                if (reactions.isNotEmpty()) Text(reactions.joinToString(" ") { it.emoji }, fontSize = 14.sp)
                val mark = when (status) {
                    DeliveryStatus.NONE -> ""
                    DeliveryStatus.PENDING -> " \u23F1"
                    DeliveryStatus.SENT -> " \u2713"
                    DeliveryStatus.READ -> " \u2713\u2713"
                }
                Text((if (message.editedAt != null) "edited " else "") + time + mark, color = Color(0xFF5B6B7F), fontSize = 11.sp)
            }
        }
    }
}

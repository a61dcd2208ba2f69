/*
 * Renders the admin chat screen as a composable body that takes inset padding, a composer and a
 * change mask. A padded container hosts the main chat body. After it, a fixed series of optional
 * overlays follows, each shown only while its state cell holds a flag or a non-null value: the
 * edit-name dialog, the block confirmation, the message preview, the input area, the single and
 * batch forward dialogs, the share sheet and the image preview. Every callback is cached in the
 * composer's remembered slots and rebuilt only when an input it checks reports a change.
 */
package app.chat

import app.chat.ChatComposablesHolder as ChatComposables

import app.story.ContextAction
import actions.LauncherAction
import actions.PairStateAction
import actions.PairStateCallback
import actions.QuadStateAction
import actions.SendMessageAction
import actions.ToggleBlockAction
import actions.TripleStateAction
import android.content.Context
import android.net.Uri
import android.os.Handler
import app.functions.ApiClient
import bounds.AnchorBounds
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import config.ChatConfig
import device.DeviceInfo
import dialogs.ConfirmDialogs
import editor.EditorState
import graphics.ColorValue
import graphics.Colors
import handlers.StateAction
import handlers.StateSetter
import icons.BlockIcons
import icons.OpenIcons
import input.ModifierHooks
import kotlinx.coroutines.CoroutineScope
import lambdas.ComposableLambdas
import app.prefs.LauncherBridge
import layout.InsetPadding
import layout.LayoutKit
import layout.LayoutModifiers
import runtime.ComposerDefaults
import app.state2.LongStateHolder
import runtime.StateCell
import runtime.UiComposer
import runtime.ValueState
import sheets.SheetComposables
import snapshot.IdSet
import snapshot.PendingMap
import app.media.SoundPlayer
import store.ChatCollection
import store.DocumentRef

/**
 * Holds the state cells, services and plain values the screen reads, and acts as the
 * three-argument content function that the layout calls. The cells are star-projected, so each
 * read casts the cell's value to the type that branch expects. Remembered slots are read in a
 * fixed order on every pass, so adding or removing a rememberedValue call shifts every slot after
 * it.
 */
class AdminChatContent(
    val chat: AdminChatArgs,
    val nameState: StateCell<*>,
    val isReady: StateCell<*>,
    val isEnabled: StateCell<*>,
    val isSubscribed: StateCell<*>,
    val fallbackName: StateCell<*>,
    val repository: ApiClient,
    val userId: String,
    val context: Context,
    val scope: CoroutineScope,
    val selectedMessage: StateCell<*>,
    val chatTitle: StateCell<*>,
    val draftText: StateCell<*>,
    val adminName: String,
    val subscriber: DocumentRef,
    val isBlockedState: StateCell<*>,
    val isAdmin: StateCell<*>,
    val messagesState: StateCell<*>,
    val mediaState: StateCell<*>,
    val navigator: LauncherBridge,
    val isLoadingMore: StateCell<*>,
    val selectedTab: StateCell<*>,
    val unreadCount: StateCell<*>,
    val dialogHost: LauncherBridge,
    val chatId: String,
    val messageModel: ChatCollection,
    val pinnedMessage: StateCell<*>,
    val replyTo: StateCell<*>,
    val typingUsers: StateCell<*>,
    val listState: LongStateHolder,
    val scrollState: IdSet,
    val sessionState: IdSet,
    val lazyListState: PendingMap,
    val focusRequester: StateCell<*>,
    val inputText: StateCell<*>,
    val attachments: StateCell<*>,
    val listScroll: StateCell<*>,
    val editorState: EditorState,
    val uploadManager: UploadManager,
    val pendingUpload: StateCell<*>,
    val progressState: StateCell<*>,
    val mainHandler: Handler,
    val dispatcher: SoundPlayer,
    val auth: FirebaseAuth,
    val adminsState: StateCell<*>,
    val membersState: StateCell<*>,
    val roleState: StateCell<*>,
    val presenceState: StateCell<*>,
    val firestore: FirebaseFirestore,
    val canDelete: StateCell<*>,
    val pageState: StateCell<*>,
    val uriState: StateCell<*>,
    val avatarState: StateCell<*>,
    val adminNameState: StateCell<*>,
    val isMuted: StateCell<*>,
    val isPremium: Boolean,
    val isOnline: Boolean,
    val config: ChatConfig,
    val sortOrder: StateCell<*>,
    val isReadOnly: Boolean,
    val items: ArrayList<*>,
    val topState: ValueState<*>,
    val onDismiss: () -> Unit,
    val bottomState: ValueState<*>,
    val emptyState: ValueState<*>,
    val countState: StateCell<*>,
    val chatDataSource: ChatDataSource,
    val recipientsState: StateCell<*>,
    val pendingReactions: PendingMap,
    val isPinned: StateCell<*>,
    val placeholder: String,
    val sheetAnchor: StateCell<*>,
    val selectedTargets: PendingMap,
    val shareText: StateCell<*>,
    val showMenu: StateCell<*>,
    val onSelect: (Any?) -> Unit,
    val isScrollEnabled: Boolean,
    val headerText: ValueState<*>,
    val footerText: ValueState<*>,
    val isExpanded: StateCell<*>,
    val isLoading: StateCell<*>,
    val isRefreshing: StateCell<*>,
    val showSheet: StateCell<*>,
    val headerState: ValueState<*>,
    val contentState: ValueState<*>,
    val showDialog: StateCell<*>,
    val reactionState: PendingMap,
    val showDelete: StateCell<*>,
    val messageCount: StateCell<*>,
    val editingMessage: StateCell<*>,
    val forwardMessage: StateCell<*>,
    val searchQuery: StateCell<*>,
    val isSelected: StateCell<*>,
    val threadState: StateCell<*>,
    val forwardBatch: StateCell<*>,
    val isPrivate: Boolean,
    val onRefresh: () -> Unit,
    val defaultTitle: String,
    val isCompact: Boolean,
    val isHighlighted: StateCell<*>,
    val mentionState: StateCell<*>
) : Function3<InsetPadding, UiComposer, Int, Unit> {

    // Each `as Boolean`, `as String` or `as List<*>` on a cell value throws ClassCastException if
    // the cell holds another type. Casting null to a non-null type also fails, so the flag cells
    // read here must never be null.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(padding: InsetPadding, composer: UiComposer, changed: Int) {
        // The mask is copied into a mutable local so the padding-changed bits can be added before
        // the render decision.
        var dirty = changed
        // The low bits of the change mask record whether the padding argument changed.
        if ((dirty and 6) == 0) {
            // This only runs when the caller left both padding bits clear. It then asks the
            // composer whether padding changed and records 4 for changed or 2 for unchanged; for
            // example, a mask of 0 with the same padding becomes 2.
            dirty = dirty or (if (composer.changed(padding)) 4 else 2)
        }
        // The second argument compares bits 0x13 with 18. A mask of 2 gives 2 & 0x13 = 2, which is
        // not 18, so true is passed. A mask of 18 gives false. When shouldRender returns false,
        // the outer else calls skipToGroupEnd and nothing below runs.
        if (composer.shouldRender(dirty and 1, (dirty and 0x13) != 18)) {
            // The padding is applied to the base modifier, so the container and everything inside
            // it stay within the insets.
            val modifier = LayoutKit.padding(LayoutModifiers.base, padding)
            // This reads the first remembered slot of the pass; each later rememberedValue call
            // takes the next slot in turn.
            var onContentEvent = composer.rememberedValue()
            // Marks a slot that holds no remembered value yet.
            val empty = ComposerDefaults.EMPTY
            // Only emptiness is checked here, so the setter built from adminNameState on the first
            // pass is reused on every later pass.
            if (onContentEvent === empty) {
                onContentEvent = StateSetter(adminNameState, 2)
                composer.updateRememberedValue(onContentEvent)
            }
            // The body lambda is remembered under a fixed key and captures almost every cell and
            // service. The container's event hook feeds the cached setter, so content events go to
            // adminNameState.
            LayoutKit.container(
                ModifierHooks.onEvent(modifier, onContentEvent as Function1<Any?, Unit>),
                null,
                ComposableLambdas.remember(
                    254371285,
                    ChatBodyContent(
                        focusRequester, isMuted, isPremium, inputText, pinnedMessage, listScroll, scope, editorState,
                        isOnline, config, sortOrder, isReadOnly, items, typingUsers, selectedTab, topState, onDismiss,
                        bottomState, emptyState, countState, sessionState, replyTo, chatDataSource, attachments,
                        adminName, recipientsState, pendingReactions, isPinned, fallbackName, chat, auth, placeholder,
                        pendingUpload, uploadManager, lazyListState, context, chatId, progressState, sheetAnchor,
                        selectedTargets, shareText, membersState, presenceState, roleState, adminsState, showMenu,
                        onSelect, messageModel, isScrollEnabled, headerText, footerText, isExpanded, isLoading,
                        isRefreshing, showSheet, headerState, contentState, showDialog, subscriber, userId, listState,
                        reactionState, scrollState, dispatcher, showDelete, messagesState, mediaState, isAdmin,
                        navigator, messageCount, isBlockedState, editingMessage, isSubscribed, forwardMessage,
                        searchQuery, isSelected, threadState, forwardBatch, isPrivate, onRefresh, defaultTitle,
                        isCompact, isHighlighted, isReady, draftText
                    ),
                    composer
                ),
                composer,
                3072,
                6
            )

            // The edit-name dialog is shown only while isReady holds true; otherwise the else
            // branch opens a placeholder group instead.
            if (isReady.value as Boolean) {
                // Each branch opens a group with its own key, and the single endGroup after the
                // if/else closes whichever group was opened, keeping start and end calls paired.
                composer.startGroup(-1102807757)
                val name = chat.name
                // isBlank treats an empty or whitespace-only name as missing; for example, a name
                // of "  " shows fallbackName's text as the title.
                val title = if (name.isBlank()) fallbackName.value as String else name
                val currentName = nameState.value as String
                val enabled = isEnabled.value as Boolean
                val nameStateChanged = composer.changed(nameState)
                var onNameChange = composer.rememberedValue()
                // The setter is rebuilt when nameState reports a change or the slot is still
                // empty, so the dialog always writes into the current cell.
                if (nameStateChanged || onNameChange === empty) {
                    onNameChange = StateSetter(nameState, 5)
                    composer.updateRememberedValue(onNameChange)
                }
                val readyChanged = composer.changed(isReady)
                var onDismissEdit = composer.rememberedValue()
                if (readyChanged || onDismissEdit === empty) {
                    // The dismiss handler is built from isReady alone, the flag that controls
                    // whether this dialog is shown.
                    onDismissEdit = StateAction(isReady, 12)
                    composer.updateRememberedValue(onDismissEdit)
                }
                // The change checks are joined with `or` rather than `||`, so every changed call
                // runs on each pass. With `||`, an early true result would skip the later checks.
                val saveChanged = composer.changed(nameState) or composer.changed(isEnabled) or
                    composer.changed(isSubscribed) or composer.changed(fallbackName) or
                    // Services and platform objects are checked with changedInstance, while the
                    // state cells and userId are checked with changed.
                    composer.changedInstance(repository) or composer.changed(userId) or
                    composer.changedInstance(context) or composer.changedInstance(scope) or
                    composer.changed(isReady) or composer.changed(selectedMessage)
                var onSave = composer.rememberedValue()
                if (saveChanged || onSave === empty) {
                    // The save action gets the repository, the user id, the context, the scope and
                    // every cell it reads or resets, including isReady and selectedMessage.
                    onSave = SaveNameAction(
                        repository, userId, context, nameState, isEnabled, isSubscribed, fallbackName, scope,
                        isReady, selectedMessage
                    )
                    composer.updateRememberedValue(onSave)
                }
                // The dialog receives the computed title, the current value of nameState, the
                // enabled flag and the three cached callbacks.
                ChatComposables.EditNameDialog(
                    title,
                    currentName,
                    enabled,
                    onNameChange as Function1<Any?, Unit>,
                    onDismissEdit as Function0<Unit>,
                    onSave as Function0<Unit>,
                    composer,
                    0
                )
            } else {
                // This key is shared by every placeholder branch in this method; the branch still
                // opens a group so that the following endGroup has a matching start.
                composer.startGroup(-1546029885)
            }
            composer.endGroup(false)

            // The block or unblock confirmation is shown only while draftText holds true.
            if (draftText.value as Boolean) {
                composer.startGroup(-1102361171)
                // All wording follows isBlockedState: when it is true, the title, body text and
                // button offer to unblock; when it is false, they offer to block.
                val dialogTitle = if (isBlockedState.value as Boolean) "Unblock user?" else "Block user?"
                val dialogText = if (isBlockedState.value as Boolean)
                    "This subscriber will be able to message you again."
                else
                    "This subscriber will no longer be able to send messages or media to admin chat."
                val confirmLabel = if (isBlockedState.value as Boolean) "Unblock" else "Block"
                // Dismissal depends on chatTitle and draftText, the two cells read for the
                // in-progress state and the dialog's visibility.
                val dismissChanged = composer.changed(chatTitle) or composer.changed(draftText)
                var onDismissBlock = composer.rememberedValue()
                if (dismissChanged || onDismissBlock === empty) {
                    onDismissBlock = PairStateAction(chatTitle, draftText, 8)
                    composer.updateRememberedValue(onDismissBlock)
                }
                val confirmChanged = composer.changed(chatTitle) or composer.changed(userId) or
                    composer.changed(adminName) or composer.changedInstance(subscriber) or
                    composer.changed(isBlockedState) or composer.changed(draftText) or
                    composer.changedInstance(context)
                var onConfirmBlock = composer.rememberedValue()
                if (confirmChanged || onConfirmBlock === empty) {
                    // The toggle captures the blocked flag, both ids, the subscriber reference and
                    // context, as well as the two cells it shares with dismissal.
                    onConfirmBlock = ToggleBlockAction(
                        isBlockedState, userId, adminName, subscriber, chatTitle, context, draftText
                    )
                    composer.updateRememberedValue(onConfirmBlock)
                }
                // The button colour follows isBlockedState, and the icon colour below picks from
                // the same two values, so the icon and the confirm button always match.
                val confirmColor = if (isBlockedState.value as Boolean)
                    Colors.fromArgb(4281569516L)
                else
                    Colors.fromArgb(4294919482L)
                val confirmColorValue = ColorValue(confirmColor)
                // Both values come from chatTitle and are always opposite: while it holds true,
                // the confirm button is disabled and progress is shown.
                val confirmEnabled = !(chatTitle.value as Boolean)
                val inProgress = chatTitle.value as Boolean
                // The icon also follows isBlockedState, drawn from two separate icon sets.
                val icon = if (isBlockedState.value as Boolean) OpenIcons.unblock() else BlockIcons.block()
                val iconColor = if (isBlockedState.value as Boolean)
                    Colors.fromArgb(4281569516L)
                else
                    Colors.fromArgb(4294919482L)
                // The colours are wrapped in ColorValue before being passed; the trailing integers
                // are the call's mask arguments.
                ConfirmDialogs.ConfirmDialog(
                    dialogTitle,
                    dialogText,
                    confirmLabel,
                    onDismissBlock as Function0<Unit>,
                    onConfirmBlock as Function0<Unit>,
                    confirmColorValue,
                    confirmEnabled,
                    inProgress,
                    icon,
                    ColorValue(iconColor),
                    composer,
                    0,
                    1024
                )
            } else {
                composer.startGroup(-1546029885)
            }
            composer.endGroup(false)

            // The cast allows null, and a null selectedMessage means no preview dialog.
            val preview = selectedMessage.value as MessagePreview?
            if (preview == null) {
                // Neighbouring keys separate the null branch from the preview branch, so switching
                // between them swaps groups rather than reusing the other branch's slots.
                composer.startGroup(-1101347813)
            } else {
                composer.startGroup(-1101347812)
                val selectionChanged = composer.changed(selectedMessage)
                var onClosePreview = composer.rememberedValue()
                if (selectionChanged || onClosePreview === empty) {
                    // The close handler depends only on selectedMessage, the cell that holds the
                    // previewed message.
                    onClosePreview = StateAction(selectedMessage, 13)
                    composer.updateRememberedValue(onClosePreview)
                }
                // The preview and its close callback are the only inputs the dialog gets besides
                // the composer.
                ChatComposables.MessagePreviewDialog(preview, onClosePreview as Function0<Unit>, composer, 0)
            }
            composer.endGroup(false)

            // The input bar lambda is built on every rendered pass, whether or not isAdmin is set.
            // Admins get it wrapped inside the input sheet; everyone else has it invoked inline
            // further down.
            val inputBar = ComposableLambdas.remember(
                -1074419433,
                InputBarContent(
                    unreadCount, mentionState, isLoadingMore, messagesState, mediaState, isAdmin, context, adminName,
                    userId, chatId, messageModel, subscriber, pinnedMessage, replyTo, selectedTab, typingUsers,
                    listState, scrollState, sessionState, lazyListState, focusRequester, inputText, attachments,
                    listScroll, scope, editorState, uploadManager, pendingUpload, progressState, mainHandler,
                    dispatcher, auth, adminsState, membersState, roleState, presenceState, firestore, isSubscribed,
                    fallbackName, editingMessage, isRefreshing
                ),
                composer
            )

            // Only admins get the full input sheet, with attachment and send handling.
            if (isAdmin.value as Boolean) {
                composer.startGroup(-1097677908)
                // The layout width is read from the composer, so the sheet can adapt to wide
                // screens.
                val wideLayout = DeviceInfo.isWideLayout(composer)
                // The count is read as Number and narrowed with toInt, so a Long of 3 becomes 3
                // and a Double of 2.9 becomes 2.
                val count = (messageCount.value as Number).toInt()
                // Editing mode is on whenever editingMessage holds a message, whatever its
                // contents.
                val isEditing = (editingMessage.value as ChatMessage?) != null
                val closeChanged = composer.changed(isAdmin) or composer.changed(messagesState) or
                    composer.changed(mediaState)
                var onClose = composer.rememberedValue()
                if (closeChanged || onClose === empty) {
                    // Closing the sheet works on isAdmin, messagesState and mediaState together,
                    // and is rebuilt when any of them reports a change.
                    onClose = TripleStateAction(isAdmin, messagesState, mediaState, 2)
                    composer.updateRememberedValue(onClose)
                }
                val navigatorChanged = composer.changedInstance(navigator)
                var onPickMedia = composer.rememberedValue()
                if (navigatorChanged || onPickMedia === empty) {
                    // The media picker launch is tied to the navigator and is rebuilt only when
                    // the navigator instance changes.
                    onPickMedia = LaunchPickerAction(navigator, editingMessage, 0)
                    composer.updateRememberedValue(onPickMedia)
                }
                val contextChanged = composer.changedInstance(context)
                var onOpenContext = composer.rememberedValue()
                if (contextChanged || onOpenContext === empty) {
                    // The context action is rebuilt only when the Context instance changes.
                    onOpenContext = ContextAction(context, 4)
                    composer.updateRememberedValue(onOpenContext)
                }
                // navigator is checked again here because every changed or changedInstance call is
                // its own composer query; onLaunch keeps its own slot apart from onPickMedia.
                val launchNavigatorChanged = composer.changedInstance(navigator)
                var onLaunch = composer.rememberedValue()
                if (launchNavigatorChanged || onLaunch === empty) {
                    onLaunch = LauncherAction(navigator, 1)
                    composer.updateRememberedValue(onLaunch)
                }
                // The select and move callbacks below check the same five cells, and each computes
                // its own result, since one shared check would change how many queries the
                // composer sees.
                val selectChanged = composer.changed(messagesState) or composer.changed(mediaState) or
                    composer.changed(isLoadingMore) or composer.changed(selectedTab) or composer.changed(unreadCount)
                var onSelectAttachment = composer.rememberedValue()
                if (selectChanged || onSelectAttachment === empty) {
                    // Both attachment callbacks also receive editingMessage, so they can tell
                    // whether a message is being edited.
                    onSelectAttachment = AttachmentSelectCallback(
                        messagesState, mediaState, editingMessage, selectedTab, isLoadingMore, unreadCount, 0
                    )
                    composer.updateRememberedValue(onSelectAttachment)
                }
                val moveChanged = composer.changed(messagesState) or composer.changed(mediaState) or
                    composer.changed(isLoadingMore) or composer.changed(selectedTab) or composer.changed(unreadCount)
                var onMoveAttachment = composer.rememberedValue()
                if (moveChanged || onMoveAttachment === empty) {
                    onMoveAttachment = AttachmentMoveCallback(
                        messagesState, mediaState, editingMessage, selectedTab, isLoadingMore, unreadCount, 0
                    )
                    composer.updateRememberedValue(onMoveAttachment)
                }
                val removeChanged = composer.changed(messagesState) or composer.changed(mediaState)
                var onRemoveAttachment = composer.rememberedValue()
                if (removeChanged || onRemoveAttachment === empty) {
                    // Removal touches only messagesState and mediaState, so those are its only
                    // inputs.
                    onRemoveAttachment = PairStateCallback(messagesState, mediaState, 2)
                    composer.updateRememberedValue(onRemoveAttachment)
                }
                val dialogHostChanged = composer.changedInstance(dialogHost)
                var onOpenDialog = composer.rememberedValue()
                if (dialogHostChanged || onOpenDialog === empty) {
                    // This launcher uses dialogHost rather than navigator, so opening a dialog and
                    // launching the picker go through separate bridges.
                    onOpenDialog = LauncherAction(dialogHost, 2)
                    composer.updateRememberedValue(onOpenDialog)
                }
                // Sending depends on nearly every chat cell and service, so a change to any of
                // them rebuilds the send action on the next pass.
                val sendChanged = composer.changed(isAdmin) or composer.changed(messagesState) or
                    composer.changed(mediaState) or composer.changedInstance(scope) or
                    composer.changedInstance(context) or composer.changed(selectedTab) or
                    composer.changed(adminName) or composer.changed(userId) or composer.changed(chatId) or
                    composer.changedInstance(messageModel) or composer.changedInstance(subscriber) or
                    composer.changed(pinnedMessage) or composer.changed(replyTo) or composer.changed(typingUsers) or
                    composer.changed(listState) or composer.changed(scrollState) or composer.changed(sessionState) or
                    composer.changed(lazyListState) or composer.changed(focusRequester) or
                    composer.changed(inputText) or composer.changed(attachments) or composer.changed(listScroll) or
                    composer.changed(editorState) or composer.changedInstance(uploadManager) or
                    composer.changed(pendingUpload) or composer.changed(progressState) or
                    composer.changedInstance(mainHandler) or composer.changedInstance(dispatcher) or
                    composer.changedInstance(auth) or composer.changed(adminsState) or
                    composer.changed(membersState) or composer.changed(roleState) or
                    composer.changed(presenceState) or composer.changedInstance(firestore)
                var onSend = composer.rememberedValue()
                if (sendChanged || onSend === empty) {
                    // The send action receives the scope first, followed by the state and services
                    // it reads and updates while composing and uploading a message.
                    onSend = SendComposedAction(
                        scope, isAdmin, messagesState, mediaState, editingMessage, context, adminName, userId, chatId,
                        messageModel, subscriber, selectedTab, pinnedMessage, replyTo, scrollState, sessionState,
                        lazyListState, uploadManager, typingUsers, listState, focusRequester, inputText, attachments,
                        listScroll, editorState, isRefreshing, pendingUpload, dispatcher, auth, mainHandler,
                        progressState, adminsState, membersState, roleState, firestore, presenceState
                    )
                    composer.updateRememberedValue(onSend)
                }
                // The null arguments leave optional callbacks unset. The last lambda wraps
                // inputBar through BlockContent, so the inline input bar is drawn inside the
                // sheet.
                ChatComposables.InputSheet(
                    wideLayout,
                    count,
                    onClose as Function0<Unit>,
                    onPickMedia as Function0<Unit>,
                    onOpenContext as Function0<Unit>,
                    onLaunch as Function0<Unit>,
                    onSelectAttachment as Function1<Any?, Unit>,
                    onMoveAttachment as Function2<Any?, Any?, Unit>,
                    onRemoveAttachment as Function2<Any?, Any?, Unit>,
                    isEditing,
                    null,
                    null,
                    onOpenDialog as Function0<Unit>,
                    null,
                    onSend as Function2<Any?, Any?, Unit>,
                    ComposableLambdas.remember(-2144232805, BlockContent(inputBar, 1), composer),
                    composer,
                    0,
                    199680,
                    3072
                )
            } else {
                composer.startGroup(-1546029885)
            }
            composer.endGroup(false)

            // For non-admins the input bar is called directly with false and a fixed mask, instead
            // of being placed inside the sheet.
            if (!(isAdmin.value as Boolean)) {
                composer.startGroup(-1091984820)
                inputBar.invoke(false, composer, 54)
            } else {
                composer.startGroup(-1546029885)
            }
            composer.endGroup(false)

            // A single-message forward dialog appears while forwardMessage holds a message.
            val forwarded = forwardMessage.value as ChatMessage?
            if (forwarded == null) {
                // Unlike the earlier blocks, each branch here closes its own group straight away,
                // so no shared endGroup follows the if/else.
                composer.startGroup(-1091901028)
                composer.endGroup(false)
            } else {
                composer.startGroup(-1091901027)
                val forwardTitle = fallbackName.value as String
                var onCancelForward = composer.rememberedValue()
                // The cancel handler checks only whether its slot is empty, so it is created once
                // and reused.
                if (onCancelForward === empty) {
                    onCancelForward = StateAction(forwardMessage, 9)
                    composer.updateRememberedValue(onCancelForward)
                }
                val forwardChanged = composer.changed(adminName) or composer.changed(recipientsState) or
                    composer.changedInstance(scope) or composer.changed(replyTo) or
                    composer.changedInstance(context) or composer.changed(chatId) or
                    composer.changedInstance(messageModel) or composer.changedInstance(subscriber) or
                    // changedInstance(forwarded) rebuilds the send action whenever a different
                    // message instance is being forwarded, so it never sends a stale message.
                    composer.changed(userId) or composer.changedInstance(forwarded)
                var onForward = composer.rememberedValue()
                if (forwardChanged || onForward === empty) {
                    onForward = SendMessageAction(
                        forwarded, adminName, scope, recipientsState, context, chatId, messageModel, subscriber,
                        userId, replyTo, forwardMessage
                    )
                    composer.updateRememberedValue(onForward)
                }
                // A single forward always passes a count of 1.
                ChatComposables.ForwardDialog(
                    forwardTitle,
                    1,
                    onCancelForward as Function0<Unit>,
                    onForward as Function0<Unit>,
                    composer,
                    432
                )
                composer.endGroup(false)
            }

            // A batch forward dialog appears while forwardBatch holds a list; only null hides it,
            // so an empty list still shows the dialog with a count of 0.
            val batch = forwardBatch.value as List<*>?
            if (batch == null) {
                composer.startGroup(-1091544993)
                composer.endGroup(false)
            } else {
                composer.startGroup(-1091544992)
                val batchTitle = fallbackName.value as String
                // The list size becomes the displayed count; for example, four selected messages
                // show 4.
                val size = batch.size
                var onCancelBatch = composer.rememberedValue()
                if (onCancelBatch === empty) {
                    onCancelBatch = StateAction(forwardBatch, 10)
                    composer.updateRememberedValue(onCancelBatch)
                }
                // Unlike the single forward, the batch action also depends on sortOrder, and it is
                // passed to ForwardBatchAction.
                val batchChanged = composer.changed(adminName) or composer.changed(sortOrder) or
                    composer.changed(recipientsState) or composer.changedInstance(scope) or
                    composer.changed(replyTo) or composer.changedInstance(context) or composer.changed(chatId) or
                    composer.changedInstance(messageModel) or composer.changedInstance(subscriber) or
                    composer.changed(userId) or composer.changedInstance(batch)
                var onForwardBatch = composer.rememberedValue()
                if (batchChanged || onForwardBatch === empty) {
                    onForwardBatch = ForwardBatchAction(
                        batch, scope, adminName, sortOrder, recipientsState, context, chatId, subscriber, userId,
                        replyTo, messageModel, forwardBatch
                    )
                    composer.updateRememberedValue(onForwardBatch)
                }
                ChatComposables.ForwardDialog(
                    batchTitle,
                    size,
                    onCancelBatch as Function0<Unit>,
                    onForwardBatch as Function0<Unit>,
                    composer,
                    384
                )
                composer.endGroup(false)
            }

            // The share sheet is shown while shareText holds text; null hides it.
            val text = shareText.value as String?
            if (text == null) {
                composer.startGroup(-1091107893)
                composer.endGroup(false)
            } else {
                composer.startGroup(-1091107892)
                // Targets are built from adminName and the list in replyTo; if replyTo holds null
                // or a non-list, the cast throws.
                val targets = ChatComposables.buildShareTargets(adminName, replyTo.value as List<*>)
                // The anchor may be null, and it is passed to the sheet as is.
                val anchor = sheetAnchor.value as AnchorBounds?
                val dismissShareChanged = composer.changed(shareText) or composer.changed(sheetAnchor)
                var onDismissShare = composer.rememberedValue()
                if (dismissShareChanged || onDismissShare === empty) {
                    // Dismissal works on shareText and sheetAnchor, the cells that provide this
                    // sheet's text and anchor.
                    onDismissShare = PairStateAction(shareText, sheetAnchor, 7)
                    composer.updateRememberedValue(onDismissShare)
                }
                val pickChanged = composer.changed(replyTo) or composer.changed(adminName) or
                    composer.changed(pageState) or composer.changed(uriState) or composer.changed(avatarState) or
                    composer.changed(selectedTargets)
                var onPickTarget = composer.rememberedValue()
                if (pickChanged || onPickTarget === empty) {
                    // Picking a target works on the target list, the selection map and the three
                    // image-preview cells, since those feed the image preview below.
                    onPickTarget = ForwardTargetCallback(
                        replyTo, adminName, selectedTargets, pageState, uriState, avatarState, 0
                    )
                    composer.updateRememberedValue(onPickTarget)
                }
                SheetComposables.ShareSheet(
                    targets,
                    text,
                    anchor,
                    onDismissShare as Function0<Unit>,
                    onPickTarget as Function2<Any?, Any?, Unit>,
                    composer,
                    0
                )
                composer.endGroup(false)
            }

            // The image preview needs both a message in pageState and a Uri in uriState; if either
            // is null, the placeholder group opens instead.
            val imageMessage = pageState.value as ChatMessage?
            val imageUri = uriState.value as Uri?
            if (imageMessage != null && imageUri != null) {
                composer.startGroup(-1089835466)
                val imageTitle = fallbackName.value as String
                // The caption comes from the message held in pageState, while the image comes from
                // uriState.
                val caption = imageMessage.caption
                val deleteEnabled = canDelete.value as Boolean
                // Four separate handlers act on canDelete: a toggle, two setters built with
                // different arguments, and the close handler. Each has its own slot and change
                // check.
                val toggleChanged = composer.changed(canDelete)
                var onToggleDelete = composer.rememberedValue()
                if (toggleChanged || onToggleDelete === empty) {
                    onToggleDelete = StateAction(canDelete, 11)
                    composer.updateRememberedValue(onToggleDelete)
                }
                val setChanged = composer.changed(canDelete)
                var onSetDelete = composer.rememberedValue()
                if (setChanged || onSetDelete === empty) {
                    onSetDelete = StateSetter(canDelete, 3)
                    composer.updateRememberedValue(onSetDelete)
                }
                val closeImageChanged = composer.changed(canDelete) or composer.changed(pageState) or
                    composer.changed(uriState) or composer.changed(avatarState)
                var onCloseImage = composer.rememberedValue()
                if (closeImageChanged || onCloseImage === empty) {
                    // Closing the preview involves canDelete and the three cells that make the
                    // preview appear, so it is rebuilt when any of the four changes.
                    onCloseImage = QuadStateAction(canDelete, pageState, uriState, avatarState, 4)
                    composer.updateRememberedValue(onCloseImage)
                }
                val updateChanged = composer.changed(canDelete)
                var onUpdateDelete = composer.rememberedValue()
                if (updateChanged || onUpdateDelete === empty) {
                    onUpdateDelete = StateSetter(canDelete, 4)
                    composer.updateRememberedValue(onUpdateDelete)
                }
                // Sending the image depends on context, the message instance, the chat
                // identifiers, the collections and every preview cell.
                val sendImageChanged = composer.changedInstance(context) or composer.changedInstance(imageMessage) or
                    composer.changed(adminName) or composer.changed(userId) or composer.changed(chatId) or
                    composer.changedInstance(messageModel) or composer.changedInstance(subscriber) or
                    composer.changed(pinnedMessage) or composer.changed(replyTo) or composer.changed(canDelete) or
                    composer.changed(pageState) or composer.changed(uriState) or composer.changed(avatarState)
                var onSendImage = composer.rememberedValue()
                if (sendImageChanged || onSendImage === empty) {
                    // The send callback takes three arguments from the preview and captures the
                    // cells it needs after sending.
                    onSendImage = ImageSendCallback(
                        context, imageMessage, adminName, userId, chatId, messageModel, subscriber, pinnedMessage,
                        replyTo, canDelete, pageState, uriState, avatarState, 0
                    )
                    composer.updateRememberedValue(onSendImage)
                }
                // Only the Uri, the title, the caption, the delete flag and five callbacks are
                // supplied; every other slot gets a null or a fixed boolean.
                MediaComposables.ImagePreview(
                    imageUri,
                    imageTitle,
                    caption,
                    null,
                    false,
                    true,
                    deleteEnabled,
                    onToggleDelete as Function0<Unit>,
                    onSetDelete as Function1<Any?, Unit>,
                    null,
                    onCloseImage as Function0<Unit>,
                    onUpdateDelete as Function1<Any?, Unit>,
                    null,
                    onSendImage as Function3<Any?, Any?, Any?, Unit>,
                    false,
                    false,
                    null,
                    false,
                    false,
                    false,
                    composer,
                    221184,
                    0,
                    0,
                    2077192
                )
            } else {
                // This opens the same placeholder group as the other hidden overlays, so the
                // endGroup that follows stays paired.
                composer.startGroup(-1546029885)
            }
            composer.endGroup(false)
        } else {
            // When rendering is skipped, the composer jumps past this group's slots and keeps what
            // it recorded last time.
            composer.skipToGroupEnd()
        }
    }
}

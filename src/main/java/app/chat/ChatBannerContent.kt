/*
 * Builds the composer area of a channel chat screen on every composition pass, choosing one of
 * three layouts from chatState, showPanel and isHidden. When chatState is true, only an action
 * button can appear, and only if showPanel is set and items is non-empty. Otherwise, with the
 * panel shown and not hidden, a gradient box stacks an optional link preview card, the message
 * composer, an animated attachment panel and a floating banner; with the panel not shown and not
 * hidden, the box stacks an animated join notice, an animated switch between join and member
 * actions, and a banner. Callbacks capture the StateCell fields and are cached in remembered
 * slots, rebuilt only when the cells they are compared against change. On every branch, each
 * startGroup or startNode is closed by a matching endGroup, so the group structure stays balanced.
 */
package app.chat

import activity.ResultLauncher
import android.content.Context
import animation.AnimationSpecs
import animation.DpAnimations
import animation.Easings
import banner.BannerContent
import callbacks.ForwardingCallback
import channelactions.BannerDismissAction
import channelactions.LinkDismissAction
import channelactions.SubmitAction
import channelactions.ViewModelStateAction
import app.channel3.ChannelViewModel
import chat.ChatViewModel
import color.ColorValue
import color.Colors
import focus.FocusHandle
import foundation.BackgroundModifiers
import graphics.Gradients
import kotlin.reflect.KFunction
import lambdas.ComposableLambdas
import layout.Arrangements
import layout.BoxPolicies
import layout.ColumnPolicies
import layout.InsetsHolder
import layout.InsetsLookup
import layout.LayoutModifiers
import layout.SizeModifiers
import layoutnode.PositionModifiers
import messageinput.InputState
import node.NodeSetters
import platform.KeyboardHandle
import app.emoji.Post as ChannelPost
import app.emoji.LinkPreview as PreviewInfo
import app.chat.ChatComposablesHolder as ChannelComposables
import app.navigation2.SlideOffset
import app.bringintoview.BringIntoViewRegistry
import relocation.RelocationModifiers
import runtime.ComposerDefaults
import runtime.ComposerHandle
import runtime.IntCell
import runtime.NodeUpdater
import bare.ReadableState
import bare.StateCell
import transitions.ContentAnimations
import transitions.Transitions
import transitions.VisibilityAnimations
import ui.Alignments
import ui.ModifierMaterializer
import ui.ModifierRoot
import unit.DensityInfo
import unit.DpValue

/**
 * Holds every value the pass reads as a constructor property and is invoked as a two-argument
 * function taking the composer and the change flags. StateCell and ReadableState fields are read
 * through value and cast to the expected type at each use, so a cell holding another type fails at
 * that cast.
 */
class ChatBannerContent(
    val channelViewModel: ChannelViewModel,
    val session: StateCell,
    val chatViewModel: ChatViewModel,
    val chatState: StateCell,
    val isExpanded: Boolean,
    val verticalOffset: Float,
    val density: DensityInfo,
    val modifier: BringIntoViewRegistry,
    val showPanel: StateCell,
    val items: ReadableState,
    val pendingChange: StateCell,
    val isDarkTheme: StateCell,
    val isHidden: ReadableState,
    val attachmentsOpen: StateCell,
    val measuredTop: StateCell,
    val measuredBottom: StateCell,
    val measuredHeight: StateCell,
    val composerHeight: StateCell,
    val measuredWidth: StateCell,
    val composerOffset: StateCell,
    val detectedLink: String?,
    val bannerText: StateCell,
    val bannerState: StateCell,
    val dismissedLink: StateCell,
    val previewSuppressed: StateCell,
    val linkPreview: StateCell,
    val onOpenLink: Function1<Any?, Unit>,
    val inputState: InputState,
    val editText: StateCell,
    val inputText: StateCell,
    val context: Context,
    val inputMode: Int,
    val keyboardVisible: StateCell,
    val inputFocused: StateCell,
    val focusHandle: FocusHandle,
    val keyboard: KeyboardHandle,
    val sendState: StateCell,
    val selectedMedia: StateCell,
    val launcher: ResultLauncher,
    val pendingPermission: StateCell,
    val onSecondaryAction: Function0<Unit>,
    val editingPost: StateCell,
    val textSelection: StateCell,
    val mediaItems: StateCell,
    val pendingImages: StateCell,
    val pendingVideos: StateCell,
    val pendingFiles: StateCell,
    val pendingAudio: StateCell,
    val pendingLocation: StateCell,
    val pendingContact: StateCell,
    val pendingPoll: StateCell,
    val attachmentTab: IntCell,
    val attachmentQuery: StateCell,
    val attachmentExpanded: StateCell,
    val replyTarget: StateCell,
    val cameraUri: StateCell,
    val cameraFile: StateCell,
    val cameraMode: StateCell,
    val cameraResult: StateCell,
    replyAuthor: StateCell,
    val joinNotice: StateCell,
    val noticeAction: StateCell,
    val isMember: StateCell,
    val joinState: StateCell,
    val channelTitle: String,
    val muteState: StateCell,
    val canPost: ReadableState,
) : Function2<Any?, Any?, Any?> {
    // Exposes the replyAuthor constructor argument under the State type. Its value is read only
    // when replyTarget holds a post, to supply the reply author name passed to the message
    // composer.
    val replyAuthor: androidx.compose.runtime.State<Any?> = replyAuthor

    // Runs one composition pass and always returns Unit. p1 must be the composer and p2 the boxed
    // Int of change flags; either cast fails on any other type.
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as ComposerHandle
        val changedFlags = p2 as Int
        // The second argument is true unless the low two bits of the flags equal 2. For example,
        // flags 2 give false, while 0, 1 and 3 give true. When shouldRender returns false, the
        // whole body is skipped through skipGroup at the end.
        if (composer.shouldRender(changedFlags and 1, (changedFlags and 3) != 2)) {
            // A true chatState selects the narrow layout. Only the optional action button is
            // emitted there, and none of the input, preview, attachment or banner content below is
            // composed.
            val chatStateValue = chatState.value as Boolean
            val empty = ComposerDefaults.empty
            if (chatStateValue) {
                // This outer group wraps the button choice, so both inner outcomes sit under one
                // key and the group count is the same either way.
                composer.startGroup(771415796)
                // The button needs both conditions. For example, showPanel true with an empty
                // items list takes the empty-group branch instead.
                if (showPanel.value as Boolean && !(items.value as List<*>).isEmpty()) {
                    composer.startGroup(771472061)
                    // ViewModelStateAction is rebuilt when channelViewModel changes by instance or
                    // when session, chatViewModel or chatState changes. The other cells it
                    // captures are passed through but not compared.
                    val changed = composer.changedInstance(channelViewModel) or composer.changed(session) or
                        composer.changed(chatViewModel) or composer.changed(chatState)
                    var action = composer.rememberedValue()
                    // The empty sentinel means nothing has been stored in this slot yet, so the
                    // first pass always builds the action and later passes reuse the stored one
                    // unless a compared value changed. Every remembered callback below uses the
                    // same test. rememberedValue takes no key, so keeping these steps in the same
                    // order on each pass keeps each callback paired with its own slot.
                    if (changed || action === empty) {
                        val created = ViewModelStateAction(
                            channelViewModel, items, pendingChange, chatViewModel, session, isDarkTheme, chatState, 7
                        )
                        composer.updateRemembered(created)
                        action = created
                    }
                    // The button gets the cached action as its handler. The cast assumes the slot
                    // holds the value stored just above.
                    ChannelComposables.actionButton(0, action as Function0<Unit>, composer)
                } else {
                    // An empty group stands in for the button so that both inner outcomes open
                    // exactly one group. The same key is reused for the hidden case further down.
                    composer.startGroup(658838397)
                }
                // Closes the inner group, then the outer one, in reverse of the order they were
                // opened.
                composer.endGroup(false)
                composer.endGroup(false)
            } else {
                // showPanel is read once here. The full input layout is built only when it is true
                // and isHidden is false; every other case falls through to the join layout or an
                // empty group.
                val panelShown = showPanel.value as Boolean
                val root = ModifierRoot.instance
                val columnAlignment = Alignments.columnAlignment
                val boxAlignment = Alignments.boxAlignment
                if (panelShown && !(isHidden.value as Boolean)) {
                    composer.startGroup(772127587)
                    val insetsCache = InsetsHolder.cache
                    // Bottom padding taken from the current insets, looked up through the
                    // composer, then reduced to its bottom value.
                    val navigationPadding =
                        LayoutModifiers.paddingValues(InsetsLookup.current(composer).bottomInsets, composer).calculateBottom()
                    // With attachments open, the padding target is 0. Otherwise it is the
                    // navigation padding plus 3; for example, a bottom inset of 24 gives 27.
                    val bottomPadding = if (attachmentsOpen.value as Boolean) 0f else navigationPadding + 3
                    val easing = Easings.standard
                    // Animates toward bottomPadding with a 180 ms tween on the standard easing, so
                    // toggling attachments moves the padding smoothly instead of jumping. The
                    // returned state is read further down only when the box is not lifted by
                    // verticalOffset.
                    val animatedPadding = DpAnimations.animate(
                        bottomPadding, AnimationSpecs.tween(180, 0, easing, 2), "broadcastDrawerBottomPadding",
                        composer, 384, 8
                    )
                    val fullWidth = SizeModifiers.fillWidth(root, 1.0f)
                    // Both branches build a four-stop vertical gradient that starts transparent.
                    // The expanded variant uses fixed color constants, while the other steps black
                    // through alphas 0.24, 0.58 and 0.78.
                    val gradientColors = if (isExpanded) {
                        listOf(
                            ColorValue.transparent,
                            Colors.fromInt(1209475371),
                            Colors.fromLong(2820088107L),
                            Colors.fromLong(3759612203L),
                        )
                    } else {
                        val black = ColorValue.black
                        listOf(
                            ColorValue.transparent,
                            ColorValue.withAlpha(0.24f, black),
                            ColorValue.withAlpha(0.58f, black),
                            ColorValue.withAlpha(0.78f, black),
                        )
                    }
                    // The gradient is painted behind a full-width modifier, which becomes the base
                    // of the box modifier chain.
                    val background = BackgroundModifiers.background(
                        fullWidth, Gradients.vertical(gradientColors, 0.0f, 0.0f, 14), null, 6
                    )
                    // When verticalOffset is above 9, the bottom padding is pinned at 10 and the
                    // box is shifted up by the whole offset. For example, an offset of 120 gives
                    // padding 10 and a y offset of -120, while an offset of 5 uses the animated
                    // padding with no shift.
                    val threshold = 9f
                    val offsetModifier = LayoutModifiers.offset(
                        LayoutModifiers.padding(
                            background, 0.0f, 0.0f, 0.0f,
                            if (DpValue.compare(verticalOffset, threshold) > 0) 10f
                            else (animatedPadding.value as DpValue).value,
                            7
                        ),
                        0.0f,
                        if (DpValue.compare(verticalOffset, threshold) > 0) -verticalOffset else 0f,
                        1
                    )
                    // PositionCallback is handed the density and the measurement cells from
                    // measuredTop to composerOffset, and is rebuilt only when density changes. Its
                    // final argument is 0 here and 1 in the join layout below.
                    val densityChanged = composer.changed(density)
                    var positionCallback = composer.rememberedValue()
                    if (densityChanged || positionCallback === empty) {
                        positionCallback = PositionCallback(
                            density, measuredTop, measuredBottom, measuredHeight, composerHeight, measuredWidth,
                            composerOffset, 0
                        )
                        composer.updateRemembered(positionCallback)
                    }
                    // The positioning callback is attached to the offset modifier, and the result
                    // is wrapped with bringIntoView against the registry passed in as modifier.
                    val boxModifier = RelocationModifiers.bringIntoView(
                        PositionModifiers.onPositioned(offsetModifier, positionCallback as Function1<Any?, Unit>),
                        modifier
                    )
                    // Emits the box layout node: it gathers the measure policy, compound key hash,
                    // local map and materialized modifier, then opens a node that is closed by the
                    // endGroup(true) after the banner.
                    val boxPolicy = BoxPolicies.boxPolicy(boxAlignment, false)
                    val boxKeyHash = composer.compoundKey.hashCode()
                    val boxLocals = composer.localMap()
                    val boxMaterialized = ModifierMaterializer.materialize(boxModifier, composer)
                    val create = NodeSetters.create
                    composer.startNode()
                    // inserting is true when this position is composed for the first time, so a
                    // new node is created. On later passes the existing node is reused and only
                    // the setters below update it.
                    if (composer.inserting) {
                        composer.createNode(create)
                    } else {
                        composer.reuseNode()
                    }
                    val setMeasurePolicy = NodeSetters.measurePolicy
                    // The setters run in a fixed order: measure policy, locals, key hash, init,
                    // then modifier. The column node below repeats the same sequence.
                    NodeUpdater.set(boxPolicy, setMeasurePolicy, composer)
                    val setLocals = NodeSetters.locals
                    NodeUpdater.set(boxLocals, setLocals, composer)
                    val setKeyHash = NodeSetters.keyHash
                    NodeUpdater.setKeyHash(composer, boxKeyHash, setKeyHash)
                    val initNode = NodeSetters.init
                    NodeUpdater.runInit(initNode, composer)
                    val setModifier = NodeSetters.modifier
                    NodeUpdater.set(boxMaterialized, setModifier, composer)
                    // A preview is shown for a new, not dismissed link whose preview has content
                    val showPreview: Boolean
                    // A link is previewed only when it is non-blank, differs from dismissedLink
                    // and previews are not suppressed, and its preview has a non-blank title. For
                    // example, if detectedLink equals dismissedLink, the card stays hidden even
                    // when a preview is loaded.
                    if (detectedLink != null && !detectedLink.isBlank() &&
                        (dismissedLink.value as String? != detectedLink && !(previewSuppressed.value as Boolean))
                    ) {
                        // A preview whose title is null or blank counts as having no content and
                        // keeps the card hidden.
                        val preview = linkPreview.value as PreviewInfo?
                        val content = preview?.title
                        showPreview = content != null && !content.isBlank()
                    } else {
                        showPreview = false
                    }
                    // A full-width column with top arrangement holds the preview card and the
                    // message composer in order. It is closed by the first endGroup(true).
                    val columnModifier = SizeModifiers.fillWidth(root, 1.0f)
                    val columnPolicy = ColumnPolicies.columnPolicy(Arrangements.top, columnAlignment, composer, 6)
                    val columnKeyHash = composer.compoundKey.hashCode()
                    val columnLocals = composer.localMap()
                    val columnMaterialized = ModifierMaterializer.materialize(columnModifier, composer)
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(create)
                    } else {
                        composer.reuseNode()
                    }
                    NodeUpdater.set(columnPolicy, setMeasurePolicy, composer)
                    NodeUpdater.set(columnLocals, setLocals, composer)
                    kotlin.collections.c_2.v(columnKeyHash, composer, setKeyHash, composer, initNode)
                    NodeUpdater.set(columnMaterialized, setModifier, composer)
                    // linkPreview is read again here, and this second non-null check is what the
                    // force unwrap on the next line relies on within this pass.
                    if (showPreview && linkPreview.value as PreviewInfo? != null) {
                        composer.startGroup(-2082311904)
                        val preview = (linkPreview.value as PreviewInfo?)!!
                        // LinkDismissAction captures detectedLink and dismissedLink and is rebuilt
                        // whenever detectedLink changes.
                        val linkChanged = composer.changed(detectedLink)
                        var dismissAction = composer.rememberedValue()
                        if (linkChanged || dismissAction === empty) {
                            dismissAction = LinkDismissAction(detectedLink, dismissedLink, 2)
                            composer.updateRemembered(dismissAction)
                        }
                        val onDismiss = dismissAction as Function0<Unit>
                        // ForwardingCallback wraps onOpenLink and is rebuilt only when the
                        // onOpenLink instance changes.
                        val openChanged = composer.changed(onOpenLink)
                        var openAction = composer.rememberedValue()
                        if (openChanged || openAction === empty) {
                            openAction = ForwardingCallback(17, onOpenLink)
                            composer.updateRemembered(openAction)
                        }
                        // The card receives the dismiss handler, the open handler and the non-null
                        // preview.
                        app.download.ChannelFileUtils.LinkPreviewCard(
                            0, onDismiss, openAction as Function1<Any?, Unit>, preview, composer
                        )
                    } else {
                        // An empty group replaces the card, so both outcomes open one group that
                        // is closed just below.
                        composer.startGroup(2096651005)
                    }
                    // Closes the preview group, whichever branch opened it.
                    composer.endGroup(false)
                    // While editing, the edit buffer replaces the regular input text
                    val editing = editingPost.value as ChannelPost?
                    val composerText = (if (editing != null) editText.value as String? else null)
                        ?: (inputText.value as String?)
                    // InputChangeCallback is rebuilt when editText, inputText or the context
                    // changes. The displayed text is the edit buffer only while a post is being
                    // edited and the buffer is non-null; for example, editing with a null buffer
                    // still shows inputText.
                    val inputChanged = composer.changed(editText) or composer.changed(inputText) or
                        composer.changedInstance(context)
                    var changeCallback = composer.rememberedValue()
                    if (inputChanged || changeCallback === empty) {
                        changeCallback = InputChangeCallback(context, editingPost, editText, inputText, textSelection, 0)
                        composer.updateRemembered(changeCallback)
                    }
                    val onTextChange = changeCallback as Function1<Any?, Unit>
                    // InputStateCallback is rebuilt when the inputMode number or any of showPanel,
                    // keyboardVisible, inputFocused, session or chatViewModel changes. isHidden,
                    // mediaItems and the height cells are captured but not compared.
                    val stateChanged = composer.changedInt(inputMode) or composer.changed(showPanel) or
                        composer.changed(keyboardVisible) or composer.changed(inputFocused) or
                        composer.changed(session) or composer.changed(chatViewModel)
                    var stateCallback = composer.rememberedValue()
                    if (stateChanged || stateCallback === empty) {
                        stateCallback = InputStateCallback(
                            inputMode, showPanel, isHidden, keyboardVisible, inputFocused, mediaItems, chatViewModel,
                            session, composerHeight, composerOffset
                        )
                        composer.updateRemembered(stateCallback)
                    }
                    val onStateChange = stateCallback as Function1<Any?, Unit>
                    // SubmitAction captures the text cells, the link and preview cells, every
                    // pending attachment cell and the reply state. It is rebuilt only when one of
                    // the ten compared values changes.
                    val submitChanged = composer.changed(editText) or composer.changedInstance(channelViewModel) or
                        composer.changedInstance(focusHandle) or composer.changed(keyboard) or
                        composer.changed(inputText) or composer.changed(detectedLink) or composer.changed(session) or
                        composer.changed(sendState) or composer.changed(selectedMedia) or
                        composer.changedInstance(context)
                    var submitAction = composer.rememberedValue()
                    if (submitChanged || submitAction === empty) {
                        submitAction = SubmitAction(
                            detectedLink, channelViewModel, context, editingPost, editText, focusHandle, keyboard,
                            inputText, dismissedLink, linkPreview, mediaItems, session, pendingImages, pendingVideos,
                            pendingFiles, pendingAudio, pendingLocation, pendingContact, pendingPoll, attachmentTab,
                            attachmentQuery, attachmentExpanded, sendState, selectedMedia, replyTarget, textSelection,
                            previewSuppressed
                        )
                        composer.updateRemembered(submitAction)
                    }
                    val onSubmit = submitAction as Function0<Unit>
                    // LauncherAction captures the camera cells, the launcher and
                    // pendingPermission. It is rebuilt when attachmentsOpen, pendingPermission,
                    // the context or the launcher instance changes.
                    val launchChanged = composer.changed(attachmentsOpen) or composer.changedInstance(context) or
                        composer.changedInstance(launcher) or composer.changed(pendingPermission)
                    var launchAction = composer.rememberedValue()
                    if (launchChanged || launchAction === empty) {
                        launchAction = LauncherAction(
                            context, launcher, attachmentsOpen, cameraUri, cameraFile, cameraMode, cameraResult,
                            pendingPermission, 2
                        )
                        composer.updateRemembered(launchAction)
                    }
                    val onLaunch = launchAction as Function0<Unit>
                    // The attachment toggle wraps attachmentsOpen and is rebuilt only when that
                    // cell changes.
                    val toggleChanged = composer.changed(attachmentsOpen)
                    var toggleAction = composer.rememberedValue()
                    if (toggleChanged || toggleAction === empty) {
                        toggleAction = StateCellAction(attachmentsOpen, 22)
                        composer.updateRemembered(toggleAction)
                    }
                    val onToggleAttachments = toggleAction as Function0<Unit>
                    // These are plain values read for the composer: attachmentsShown mirrors
                    // attachmentsOpen, and mediaSelected comes from readFlag on selectedMedia.
                    val attachmentsShown = attachmentsOpen.value as Boolean
                    val mediaSelected = ChannelComposables.readFlag(selectedMedia)
                    // The author name is passed only while a reply target exists; without one it
                    // is null, whatever replyAuthor holds.
                    val replyAuthorName = if (replyTarget.value as ChannelPost? != null) {
                        replyAuthor.value as String?
                    } else {
                        null
                    }
                    // Short label describing the post that is replied to
                    val reply = replyTarget.value as ChannelPost?
                    val replyText: String? = if (reply != null) {
                        // The first matching case wins: trimmed text, then the sticker emoji plus
                        // " Sticker", then the file name, then "Video" for a remote or local
                        // video, then "Photo", and "Channel post" last. For example, a post with
                        // blank text and a sticker id but no emoji gives "Sticker", because the
                        // leading space is trimmed. A file name is chosen before any video or
                        // image.
                        val stickerUrl = reply.stickerId
                        val fallback = reply.fileName
                        when {
                            !reply.text.isBlank() -> reply.text.trim()
                            !stickerUrl.isNullOrBlank() -> ((reply.stickerEmoji ?: "") + " Sticker").trim()
                            !fallback.isNullOrBlank() -> fallback
                            !reply.videoUrl.isNullOrBlank() || reply.localVideoUri != null -> "Video"
                            !reply.localVideoPath.isNullOrBlank() -> "Video"
                            !reply.imageUrl.isNullOrBlank() -> "Photo"
                            !reply.localImagePath.isNullOrBlank() -> "Photo"
                            else -> "Channel post"
                        }
                    } else {
                        null
                    }
                    // With no reply target, the label is an empty string rather than null.
                    val replyLabel = replyText ?: ""
                    // The clear-reply action is created once per slot, since nothing is compared.
                    // It keeps the replyTarget cell it captured first.
                    var clearReplyAction = composer.rememberedValue()
                    if (clearReplyAction === empty) {
                        clearReplyAction = StateCellAction(replyTarget, 23)
                        composer.updateRemembered(clearReplyAction)
                    }
                    val onClearReply = clearReplyAction as Function0<Unit>
                    // isEditing and the title are both derived from editingPost.
                    val isEditing = editingPost.value as ChannelPost? != null
                    val edited = editingPost.value as ChannelPost?
                    val editTitle = if (edited != null) {
                        // A post with any image, video or file URL gets "Edit caption". Text-only
                        // posts, and the case with no post being edited, get "Edit message".
                        if (!edited.imageUrl.isNullOrBlank() || !edited.videoUrl.isNullOrBlank() ||
                            !edited.fileUrl.isNullOrBlank()
                        ) {
                            "Edit caption"
                        } else {
                            "Edit message"
                        }
                    } else {
                        "Edit message"
                    }
                    // CancelEditAction receives the keyboard, the focus handle, editingPost and
                    // editText. It is rebuilt when editText, the focus handle instance or the
                    // keyboard changes.
                    val cancelChanged = composer.changed(editText) or composer.changedInstance(focusHandle) or
                        composer.changed(keyboard)
                    var cancelEditAction = composer.rememberedValue()
                    if (cancelChanged || cancelEditAction === empty) {
                        cancelEditAction = CancelEditAction(keyboard, focusHandle, editingPost, editText)
                        composer.updateRemembered(cancelEditAction)
                    }
                    val onCancelEdit = (cancelEditAction as KFunction<*>) as Function0<Unit>
                    // All callbacks and derived values meet here. The message composer is the
                    // second child of the column, after the optional preview card.
                    ChannelComposables.messageComposer(
                        inputState, composerText, onTextChange, onStateChange, onSubmit, onLaunch,
                        onToggleAttachments, attachmentsShown, mediaSelected, onSecondaryAction, replyAuthorName,
                        replyLabel, onClearReply, isEditing, editTitle, onCancelEdit, composer, 6
                    )
                    // The attachment panel follows attachmentsOpen. On entry it fades in over 90
                    // ms, slides in and expands over 180 ms; on exit it fades out over 100 ms,
                    // slides out and shrinks over 180 ms, with the standard easing on the slides
                    // and size changes.
                    val panelVisible = attachmentsOpen.value as Boolean
                    val fadeIn = Transitions.fadeIn(AnimationSpecs.tween(90, 0, null, 6), 2)
                    val slideInSpec = AnimationSpecs.tween(180, 0, easing, 2)
                    var slideInOffset = composer.rememberedValue()
                    // Each SlideOffset is created once, with nothing compared, so every pass
                    // reuses the same offset function.
                    if (slideInOffset === empty) {
                        slideInOffset = SlideOffset(2)
                        composer.updateRemembered(slideInOffset)
                    }
                    val enterWithSlide =
                        fadeIn.plus(Transitions.slideIn(slideInOffset as Function1<Any?, Any?>, slideInSpec))
                    val expandSpec = AnimationSpecs.tween(180, 0, easing, 2)
                    val expandAlignment = Alignments.expandAlignment
                    val enterTransition = enterWithSlide.plus(Transitions.expand(expandSpec, expandAlignment, 12))
                    val fadeOut = Transitions.fadeOut(AnimationSpecs.tween(100, 0, null, 6), 2)
                    val slideOutSpec = AnimationSpecs.tween(180, 0, easing, 2)
                    var slideOutOffset = composer.rememberedValue()
                    if (slideOutOffset === empty) {
                        slideOutOffset = SlideOffset(3)
                        composer.updateRemembered(slideOutOffset)
                    }
                    // AttachmentPanelContent is wrapped in a remembered composable lambda under a
                    // fixed key and receives the attachment, reply and view model state it
                    // renders.
                    VisibilityAnimations.animatedVisibility(
                        panelVisible,
                        null,
                        enterTransition,
                        fadeOut.plus(Transitions.slideOut(slideOutSpec, slideOutOffset as Function1<Any?, Any?>))
                            .plus(Transitions.shrink(AnimationSpecs.tween(180, 0, easing, 2), expandAlignment, 12)),
                        null,
                        ComposableLambdas.remember(
                            -1921550403,
                            AttachmentPanelContent(
                                session, selectedMedia, attachmentsOpen, mediaItems, pendingImages, pendingVideos,
                                pendingFiles, pendingAudio, pendingLocation, pendingContact, pendingPoll,
                                attachmentQuery, attachmentExpanded, replyTarget, attachmentTab, channelViewModel
                            ),
                            composer
                        ),
                        composer,
                        1572870,
                        18
                    )
                    // Closes the column node opened for the preview card and composer.
                    composer.endGroup(true)
                    // The banner shows while bannerText is non-null. BannerAction is rebuilt when
                    // bannerText or bannerState changes.
                    val bannerShown = bannerText.value as String? != null
                    val bannerChanged = composer.changed(bannerText) or composer.changed(bannerState)
                    var bannerAction = composer.rememberedValue()
                    if (bannerChanged || bannerAction === empty) {
                        bannerAction = BannerAction(bannerText, bannerState, 5)
                        composer.updateRemembered(bannerAction)
                    }
                    // The size values differ from those used by the join layout banner further
                    // down.
                    ChannelComposables.floatingBanner(
                        bannerShown, isExpanded, 12f, 8f, 50f, 28f, bannerAction as Function0<Unit>, composer, 1797126
                    )
                    // Closes the box node, then the group opened for the panel layout.
                    composer.endGroup(true)
                    composer.endGroup(false)
                } else {
                    // This path runs when the panel is not shown or is hidden. Only the not-hidden
                    // case builds the join layout; a hidden state emits just an empty group.
                    if (!(isHidden.value as Boolean)) {
                        composer.startGroup(782544362)
                        val fullWidth = SizeModifiers.fillWidth(root, 1.0f)
                        val gradientColors = if (isExpanded) {
                            listOf(
                                ColorValue.transparent,
                                Colors.fromInt(1209475371),
                                Colors.fromLong(2820088107L),
                                Colors.fromLong(3759612203L),
                            )
                        } else {
                            val black = ColorValue.black
                            listOf(
                                ColorValue.transparent,
                                ColorValue.withAlpha(0.24f, black),
                                ColorValue.withAlpha(0.58f, black),
                                ColorValue.withAlpha(0.78f, black),
                            )
                        }
                        // Here the gradient is padded by the insets and then by a fixed bottom of
                        // 3, with no animated padding.
                        val background = LayoutModifiers.padding(
                            LayoutModifiers.insetsPadding(
                                BackgroundModifiers.background(
                                    fullWidth, Gradients.vertical(gradientColors, 0.0f, 0.0f, 14), null, 6
                                )
                            ),
                            0.0f, 0.0f, 0.0f, 3f, 7
                        )
                        // This PositionCallback is built as in the panel layout, except for its
                        // final argument of 1. It is also rebuilt only when density changes.
                        val densityChanged = composer.changed(density)
                        var positionCallback = composer.rememberedValue()
                        if (densityChanged || positionCallback === empty) {
                            positionCallback = PositionCallback(
                                density, measuredTop, measuredBottom, measuredHeight, composerHeight, measuredWidth,
                                composerOffset, 1
                            )
                            composer.updateRemembered(positionCallback)
                        }
                        // The shift here depends on keyboardVisible, not on the threshold. For
                        // example, with the keyboard up and an offset of 200, the box moves up
                        // 200; with the keyboard down it stays at 0.
                        val boxModifier = LayoutModifiers.offset(
                            PositionModifiers.onPositioned(background, positionCallback as Function1<Any?, Unit>),
                            0.0f,
                            if (keyboardVisible.value as Boolean) -verticalOffset else 0f,
                            1
                        )
                        // Emits the box and then the column node with the same setter sequence as
                        // the panel layout.
                        val boxPolicy = BoxPolicies.boxPolicy(boxAlignment, false)
                        val boxKeyHash = composer.compoundKey.hashCode()
                        val boxLocals = composer.localMap()
                        val boxMaterialized = ModifierMaterializer.materialize(boxModifier, composer)
                        val create = NodeSetters.create
                        composer.startNode()
                        if (composer.inserting) {
                            composer.createNode(create)
                        } else {
                            composer.reuseNode()
                        }
                        val setMeasurePolicy = NodeSetters.measurePolicy
                        NodeUpdater.set(boxPolicy, setMeasurePolicy, composer)
                        val setLocals = NodeSetters.locals
                        NodeUpdater.set(boxLocals, setLocals, composer)
                        val setKeyHash = NodeSetters.keyHash
                        NodeUpdater.setKeyHash(composer, boxKeyHash, setKeyHash)
                        val initNode = NodeSetters.init
                        NodeUpdater.runInit(initNode, composer)
                        val setModifier = NodeSetters.modifier
                        NodeUpdater.set(boxMaterialized, setModifier, composer)
                        val columnModifier = SizeModifiers.fillWidth(root, 1.0f)
                        val columnPolicy = ColumnPolicies.columnPolicy(Arrangements.top, columnAlignment, composer, 6)
                        val columnKeyHash = composer.compoundKey.hashCode()
                        val columnLocals = composer.localMap()
                        val columnMaterialized = ModifierMaterializer.materialize(columnModifier, composer)
                        composer.startNode()
                        if (composer.inserting) {
                            composer.createNode(create)
                        } else {
                            composer.reuseNode()
                        }
                        NodeUpdater.set(columnPolicy, setMeasurePolicy, composer)
                        NodeUpdater.set(columnLocals, setLocals, composer)
                        kotlin.collections.c_2.v(columnKeyHash, composer, setKeyHash, composer, initNode)
                        NodeUpdater.set(columnMaterialized, setModifier, composer)
                        // The join notice shows while joinNotice is non-null. It enters with a 90
                        // ms fade and a 140 ms slide, and leaves with a 110 ms fade and a 120 ms
                        // slide, all without the standard easing.
                        val noticeShown = joinNotice.value as String? != null
                        val fadeIn = Transitions.fadeIn(AnimationSpecs.tween(90, 0, null, 6), 2)
                        val slideInSpec = AnimationSpecs.tween(140, 0, null, 6)
                        var slideInOffset = composer.rememberedValue()
                        if (slideInOffset === empty) {
                            slideInOffset = SlideOffset(4)
                            composer.updateRemembered(slideInOffset)
                        }
                        val enterTransition =
                            fadeIn.plus(Transitions.slideIn(slideInOffset as Function1<Any?, Any?>, slideInSpec))
                        val fadeOut = Transitions.fadeOut(AnimationSpecs.tween(110, 0, null, 6), 2)
                        val slideOutSpec = AnimationSpecs.tween(120, 0, null, 6)
                        var slideOutOffset = composer.rememberedValue()
                        if (slideOutOffset === empty) {
                            slideOutOffset = SlideOffset(5)
                            composer.updateRemembered(slideOutOffset)
                        }
                        // BannerContent receives joinNotice and noticeAction through a remembered
                        // composable lambda under its own key.
                        VisibilityAnimations.animatedVisibility(
                            noticeShown,
                            null,
                            enterTransition,
                            fadeOut.plus(Transitions.slideOut(slideOutSpec, slideOutOffset as Function1<Any?, Any?>)),
                            null,
                            ComposableLambdas.remember(1939453212, BannerContent(joinNotice, noticeAction, 1), composer),
                            composer,
                            1600518,
                            18
                        )
                        // Maps membership to the animated content target: 2 for a member and 1
                        // otherwise, so toggling isMember switches content through the transition
                        // spec.
                        val memberTarget = if (isMember.value as Boolean) 2 else 1
                        // ContentTransitionSpec is created once and reused for every target
                        // change.
                        var transitionSpec = composer.rememberedValue()
                        if (transitionSpec === empty) {
                            transitionSpec = ContentTransitionSpec(20)
                            composer.updateRemembered(transitionSpec)
                        }
                        // JoinActionsContent is the content for both targets and receives the
                        // join, membership, mute and posting state along with the channel title.
                        ContentAnimations.animatedContent(
                            memberTarget,
                            null,
                            transitionSpec as Function1<Any?, Any?>,
                            null,
                            "channel_join_to_member_actions",
                            null,
                            ComposableLambdas.remember(
                                1400731662,
                                JoinActionsContent(
                                    joinState, channelViewModel, isMember, noticeAction, context, inputState,
                                    channelTitle, keyboardVisible, muteState, inputFocused, joinNotice, canPost
                                ),
                                composer
                            ),
                            composer,
                            1597824,
                            42
                        )
                        // Closes the column node that holds the notice and the actions.
                        composer.endGroup(true)
                        // Same banner rule as the panel layout, except that the dismiss handler is
                        // BannerDismissAction and the size values are smaller.
                        val bannerShown = bannerText.value as String? != null
                        val bannerChanged = composer.changed(bannerText) or composer.changed(bannerState)
                        var bannerAction = composer.rememberedValue()
                        if (bannerChanged || bannerAction === empty) {
                            bannerAction = BannerDismissAction(bannerText, bannerState, 24)
                            composer.updateRemembered(bannerAction)
                        }
                        ChannelComposables.floatingBanner(
                            bannerShown, isExpanded, 10f, 7f, 44f, 22f, bannerAction as Function0<Unit>, composer,
                            1797126
                        )
                        // Closes the box node. The endGroup below then closes whichever group this
                        // branch opened.
                        composer.endGroup(true)
                    } else {
                        // An empty group under the key also used by the chatState branch keeps the
                        // hidden case at one balanced group.
                        composer.startGroup(658838397)
                    }
                    composer.endGroup(false)
                }
            }
        } else {
            // Skips the whole group when shouldRender returned false, so the previous output of
            // this pass is kept unchanged.
            composer.skipGroup()
        }
        return Unit
    }
}

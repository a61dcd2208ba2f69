/*
 * Renders one chat message bubble as a composable function of a bubble shape, showing either a
 * media preview or a file row. Each instance holds the message, a selection flag, several
 * MutableState callbacks and helper objects, and invoke() wraps them in remembered action objects
 * that it hands to ChatMessageUtils. The mode set by the chosen constructor decides how the
 * callbacks are paired into those actions and which trailing integer each action object receives.
 * rememberedValue() takes no key, so within each group only the order of the reads ties a slot to
 * its action.
 */
package app.chat

import android.content.Context
import app.pending.PendingMap
import app.shape.BubbleShape
import app.state2.Composer
import app.state2.ComposerCompanion
import app.state2.MutableState

/**
 * Implements Function3 so an instance can be passed where a (BubbleShape, Composer, Int) -> Unit
 * is expected; all fields are set once in a constructor and only read by invoke().
 */
class ForwardBubbleContent : Function3<BubbleShape, Composer, Int, Unit> {
    // Picks which of the two bubble variants invoke() renders (0 or 1).
    val mode: Int
    /**
     * Read for its timestamp, attachment visibility, upload flag and edit time, and passed to
     * every action object; changes to it are detected by instance, not by equality.
     */
    val message: ChatMessage
    /**
     * Checked with changed() to decide when the toggle and selection actions must be rebuilt.
     */
    val selected: Boolean
    val onTap: MutableState<*>
    val onLongPress: MutableState<*>
    /**
     * Compared by instance, like context, when deciding whether ActionRunner3 must be rebuilt.
     */
    val controller: ChatController
    val pending: PendingMap
    val onReply: MutableState<*>
    val context: Context
    val sourceName: String
    val onDelete: MutableState<*>
    val onCopy: MutableState<*>
    /**
     * Used only to compute the delivery status of a file message that is not uploading.
     */
    val senderName: String
    val onSelect: MutableState<*>
    val onShare: MutableState<*>
    val menuState: PendingMap
    val onForward: MutableState<*>
    val onDismiss: MutableState<*>

    /**
     * Sets mode 1; here senderName comes right after onCopy. Many parameters share the type
     * MutableState<*>, so a call that passes them in the wrong order still compiles but swaps the
     * callbacks.
     */
    constructor(
            message: ChatMessage,
            selected: Boolean,
            onTap: MutableState<*>,
            onLongPress: MutableState<*>,
            controller: ChatController,
            pending: PendingMap,
            onReply: MutableState<*>,
            context: Context,
            sourceName: String,
            onDelete: MutableState<*>,
            onCopy: MutableState<*>,
            senderName: String,
            onSelect: MutableState<*>,
            onShare: MutableState<*>,
            menuState: PendingMap,
            onForward: MutableState<*>,
            onDismiss: MutableState<*>,
    ) {
        mode = 1
        this.message = message
        this.selected = selected
        this.onTap = onTap
        this.onLongPress = onLongPress
        this.controller = controller
        this.pending = pending
        this.onReply = onReply
        this.context = context
        this.sourceName = sourceName
        this.onDelete = onDelete
        this.onCopy = onCopy
        this.senderName = senderName
        this.onSelect = onSelect
        this.onShare = onShare
        this.menuState = menuState
        this.onForward = onForward
        this.onDismiss = onDismiss
    }

    /**
     * Runs on each composition of the bubble: changed carries the caller's change bits for the
     * shape, and the method either emits one of two groups or skips to the end of its group.
     */
    override fun invoke(mediaBubbleShape: BubbleShape, composer: Composer, changed: Int) {
        // Only the two constructors set mode, to 0 or 1, so the else arm is the mode 1 path.
        when (mode) {
            0 -> {
                var flags = changed
                val createdAt: Long = message.createdAt
                // If the caller left bits 2 and 4 clear, the shape's state is unknown, so it is
                // compared here: 4 means changed and 2 means unchanged. For example, changed = 0
                // with an unchanged shape gives flags = 2.
                if ((flags and 6) == 0) {
                    flags = flags or if (composer.changed(mediaBubbleShape)) 4 else 2
                }
                // The second argument is false only when bits 16 and 2 are set and bit 1 is clear;
                // flags 18 gives false, while flags 2 or 4 gives true.
                if (composer.shouldExecute(flags and 1, (flags and 19) != 18)) {
                    // Sentinel that a slot holds before anything is written to it; comparing
                    // against it makes sure each action object is built on the first run.
                    val empty = ComposerCompanion.empty
                    // True selects the media preview with four callbacks; false selects the file
                    // row with one callback.
                    if (ChatMessageUtils.shouldHideAttachment(message)) {
                        // Each of the four groups in invoke() uses its own constant key, one for
                        // each branch and mode.
                        composer.startReplaceGroup(514995365)
                        val formattedTime: String =
                                ChatMessageUtils.formatTimeHhMm(createdAt)
                        // Uses `or` rather than `||`, so every changed() call runs each time, even
                        // after an earlier one has returned true.
                        val toggleChanged = composer.changed(selected) or composer.changed(onTap) or
                                composer.changedInstance(message)
                        // First slot read in this group; the next three reads are the action
                        // runner, selection and dismiss slots, in that order.
                        var toggleAction = composer.rememberedValue()
                        if (toggleChanged || toggleAction === empty) {
                            // Mode 0 pairs the toggle with onForward and onDismiss and passes 1
                            // last; mode 1 uses onSelect and onShare with 3.
                            toggleAction = StateUpdateAction(selected, message, onTap, onForward, onDismiss, 1)
                            // Stores the new object in the slot just read, so later compositions
                            // get it back until one of its inputs changes.
                            composer.updateRememberedValue(toggleAction)
                        }
                        // Nine inputs guard the action runner: message, controller and context are
                        // compared by instance, and the rest with changed().
                        val actionChanged = composer.changed(onLongPress) or
                                composer.changedInstance(controller) or composer.changed(pending) or
                                composer.changed(onReply) or composer.changedInstance(context) or
                                composer.changed(sourceName) or composer.changed(onDelete) or
                                composer.changed(onCopy) or composer.changedInstance(message)
                        var actionRunner = composer.rememberedValue()
                        if (actionChanged || actionRunner === empty) {
                            // The last argument differs for each of the four ActionRunner3 uses: 0
                            // here, 1 in the mode 0 file row, and 2 and 3 in mode 1.
                            actionRunner = ActionRunner3(message, controller, pending, context, sourceName, onLongPress, onReply, onDelete, onCopy, 0)
                            composer.updateRememberedValue(actionRunner)
                        }
                        val selectChanged = composer.changed(selected) or composer.changed(onTap) or
                                composer.changedInstance(message) or composer.changed(onSelect) or
                                composer.changed(menuState) or composer.changed(onShare)
                        var selectionAction = composer.rememberedValue()
                        if (selectChanged || selectionAction === empty) {
                            // Mode 0 passes onSelect and onShare to SelectionAction with 0; mode 1
                            // passes onForward and onDismiss with 1.
                            selectionAction = SelectionAction(selected, message, menuState, onTap, onSelect, onShare, 0)
                            composer.updateRememberedValue(selectionAction)
                        }
                        val dismissChanged = composer.changed(onTap) or composer.changedInstance(message)
                        var dismissHandler = composer.rememberedValue()
                        if (dismissChanged || dismissHandler === empty) {
                            // Mode 0 gives DismissHandler onDismiss then onForward with 1; mode 1
                            // gives onShare then onSelect with 3.
                            dismissHandler = DismissHandler(message, onDismiss, onForward, onTap, 1)
                            composer.updateRememberedValue(dismissHandler)
                        }
                        // The final argument shifts flags left by 6 and masks with 896, which
                        // keeps only the shape's bits: flags 4 becomes 256, flags 2 becomes 128,
                        // and bit 16 moves to 1024 and is dropped. Each cast to () -> Unit throws
                        // ClassCastException if its slot holds another kind of object.
                        ChatMessageUtils.ShowMediaPreview(
                                message,
                                formattedTime,
                                mediaBubbleShape,
                                toggleAction as () -> Unit,
                                actionRunner as () -> Unit,
                                selectionAction as () -> Unit,
                                dismissHandler as () -> Unit,
                                composer,
                                flags shl 6 and 896
                        )
                        // Closes the replace group opened for this branch; each path that opens a
                        // group ends it before the method returns.
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(517077294)
                        val formattedTime: String =
                                ChatMessageUtils.formatTimeHhMm(createdAt)
                        // An uploading file shows no status; otherwise statusFor decides from
                        // senderName and the message.
                        val status: DeliveryStatus = if (message.fileUploading) {
                            DeliveryStatus.NONE
                        } else {
                            ChatMessageUtils.statusFor(senderName, message)
                        }
                        // Any non-null editedAt marks the message as edited, whatever its value.
                        val edited = message.editedAt != null
                        val actionChanged = composer.changed(onLongPress) or
                                composer.changedInstance(controller) or composer.changed(pending) or
                                composer.changed(onReply) or composer.changedInstance(context) or
                                composer.changed(sourceName) or composer.changed(onDelete) or
                                composer.changed(onCopy) or composer.changedInstance(message)
                        // This branch reads only one remembered slot, guarded by the same nine
                        // inputs as the preview's action runner.
                        var fileCallback = composer.rememberedValue()
                        if (actionChanged || fileCallback === empty) {
                            fileCallback = ActionRunner3(message, controller, pending, context, sourceName, onLongPress, onReply, onDelete, onCopy, 1)
                            composer.updateRememberedValue(fileCallback)
                        }
                        // Passes 0 as the change bits, so none of the shape's state is forwarded
                        // to showFileMessage.
                        ChatMessageUtils.showFileMessage(message, formattedTime, status, edited, fileCallback as () -> Unit, composer, 0)
                        composer.end(false)
                    }
                } else {
                    // No group is opened and no remembered slot is read or written on this path.
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                var flags = changed
                val createdAt: Long = message.createdAt
                if ((flags and 6) == 0) {
                    flags = flags or if (composer.changed(mediaBubbleShape)) 4 else 2
                }
                // Same flag handling and slot order as mode 0; only the callback pairings and the
                // trailing integers differ.
                if (composer.shouldExecute(flags and 1, (flags and 19) != 18)) {
                    val empty = ComposerCompanion.empty
                    if (ChatMessageUtils.shouldHideAttachment(message)) {
                        composer.startReplaceGroup(-1590976467)
                        val formattedTime: String =
                                ChatMessageUtils.formatTimeHhMm(createdAt)
                        val toggleChanged = composer.changed(selected) or composer.changed(onTap) or
                                composer.changedInstance(message)
                        var toggleAction = composer.rememberedValue()
                        if (toggleChanged || toggleAction === empty) {
                            // Uses the pairing given to SelectionAction in mode 0, with 3 instead
                            // of 0.
                            toggleAction = StateUpdateAction(selected, message, onTap, onSelect, onShare, 3)
                            composer.updateRememberedValue(toggleAction)
                        }
                        val actionChanged = composer.changed(onLongPress) or
                                composer.changedInstance(controller) or composer.changed(pending) or
                                composer.changed(onReply) or composer.changedInstance(context) or
                                composer.changed(sourceName) or composer.changed(onDelete) or
                                composer.changed(onCopy) or composer.changedInstance(message)
                        var actionRunner = composer.rememberedValue()
                        if (actionChanged || actionRunner === empty) {
                            actionRunner = ActionRunner3(message, controller, pending, context, sourceName, onLongPress, onReply, onDelete, onCopy, 2)
                            composer.updateRememberedValue(actionRunner)
                        }
                        val selectChanged = composer.changed(selected) or composer.changed(onTap) or
                                composer.changedInstance(message)
                        var selectionAction = composer.rememberedValue()
                        if (selectChanged || selectionAction === empty) {
                            // Takes the onForward and onDismiss pair that the toggle uses in mode
                            // 0.
                            selectionAction = SelectionAction(selected, message, menuState, onTap, onForward, onDismiss, 1)
                            composer.updateRememberedValue(selectionAction)
                        }
                        val dismissChanged = composer.changed(onTap) or composer.changedInstance(message)
                        var dismissHandler = composer.rememberedValue()
                        if (dismissChanged || dismissHandler === empty) {
                            dismissHandler = DismissHandler(message, onShare, onSelect, onTap, 3)
                            composer.updateRememberedValue(dismissHandler)
                        }
                        ChatMessageUtils.ShowMediaPreview(
                                message,
                                formattedTime,
                                mediaBubbleShape,
                                toggleAction as () -> Unit,
                                actionRunner as () -> Unit,
                                selectionAction as () -> Unit,
                                dismissHandler as () -> Unit,
                                composer,
                                flags shl 6 and 896
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-1588894538)
                        val formattedTime: String =
                                ChatMessageUtils.formatTimeHhMm(createdAt)
                        val status: DeliveryStatus = if (message.fileUploading) {
                            DeliveryStatus.NONE
                        } else {
                            ChatMessageUtils.statusFor(senderName, message)
                        }
                        val edited = message.editedAt != null
                        val actionChanged = composer.changed(onLongPress) or
                                composer.changedInstance(controller) or composer.changed(pending) or
                                composer.changed(onReply) or composer.changedInstance(context) or
                                composer.changed(sourceName) or composer.changed(onDelete) or
                                composer.changed(onCopy) or composer.changedInstance(message)
                        var fileCallback = composer.rememberedValue()
                        if (actionChanged || fileCallback === empty) {
                            fileCallback = ActionRunner3(message, controller, pending, context, sourceName, onLongPress, onReply, onDelete, onCopy, 3)
                            composer.updateRememberedValue(fileCallback)
                        }
                        ChatMessageUtils.showFileMessage(message, formattedTime, status, edited, fileCallback as () -> Unit, composer, 0)
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }

    /**
     * Sets mode 0; this order (onSelect, menuState, onShare, senderName after onCopy) gives a
     * different type sequence from the other constructor, so the argument order at a call site
     * picks the overload and with it the mode.
     */
    constructor(
            message: ChatMessage,
            selected: Boolean,
            onTap: MutableState<*>,
            onLongPress: MutableState<*>,
            controller: ChatController,
            pending: PendingMap,
            onReply: MutableState<*>,
            context: Context,
            sourceName: String,
            onDelete: MutableState<*>,
            onCopy: MutableState<*>,
            onSelect: MutableState<*>,
            menuState: PendingMap,
            onShare: MutableState<*>,
            senderName: String,
            onForward: MutableState<*>,
            onDismiss: MutableState<*>,
    ) {
        mode = 0
        this.message = message
        this.selected = selected
        this.onTap = onTap
        this.onLongPress = onLongPress
        this.controller = controller
        this.pending = pending
        this.onReply = onReply
        this.context = context
        this.sourceName = sourceName
        this.onDelete = onDelete
        this.onCopy = onCopy
        this.onSelect = onSelect
        this.menuState = menuState
        this.onShare = onShare
        this.senderName = senderName
        this.onForward = onForward
        this.onDismiss = onDismiss
    }
}

/*
 * Handles a picked Uri with an optional selection rectangle. It hides the picker, reads the
 * current message id and Post, and wraps the remaining state holders into action objects. None of
 * those actions runs here. They are all handed, with viewModel and context, to
 * ChatUtils2.openPickedUri.
 */
package app.chat

import android.content.Context
import android.net.Uri
import app.actions.AIModerationProcessor
import app.actions.SelectionRectAction
import app.channel3.ChannelViewModel
import app.emoji.Post
import app.call.InviteSendAction
import app.story.ContextAction
import bare.X2 as x2

class UriPickAction(
    val viewModel: ChannelViewModel,
    val context: Context,
    val pickerVisible: x2.c1_2,
    val localMessageIdState: x2.c1_2,
    val notificationState: x2.c1_2,
    val pickerOptionsState: x2.c1_2,
    val selectionUriState: x2.c1_2,
    val selectionRectState: x2.c1_2,
    val selectionActiveState: x2.c1_2,
    val selectionResultState: x2.c1_2,
    val photoUriState: x2.c1_2,
    val photoNameState: x2.c1_2,
    val photoSizeState: x2.c1_2,
    val photoTypeState: x2.c1_2,
    val photoWidthState: x2.c1_2,
    val photoHeightState: x2.c1_2,
    val photoDateState: x2.c1_2,
    val photoProgressState: x2.c1_2,
    val photoErrorState: x2.c1_2,
    val photoIndexState: x2.i1_2,
    val photoSendingState: x2.c1_2,
    val photoDoneState: x2.c1_2,
    val onDismiss: () -> Unit
) : (Uri, r3.c_2?) -> Unit {
    override fun invoke(
        uri: Uri,
        selectionRect: r3.c_2?
    ) {
        // The picker is hidden first, so it stays hidden even when a later cast or call throws.
        pickerVisible.value = false
        // This cast accepts null, but any other non-String value throws ClassCastException. The
        // same holds for the Post read below.
        val localMessageId = localMessageIdState.value as String?
        val requestNotificationPermission = ChatUtils2.requestsNotificationPermission(notificationState)
        val currentTobIds = pickerOptionsState.value as Post?
        val openSettings = OpenSettingsAction(localMessageIdState, 17)
        // selectionRectAction and showPremoderation receive the same rectangle, Uri and four
        // selection states, and differ only in class and trailing number. Both therefore work on
        // one shared selection.
        val selectionRectAction = SelectionRectAction(
            selectionRect,
            uri,
            selectionUriState,
            selectionRectState,
            selectionActiveState,
            selectionResultState,
            4
        )
        val showPremoderation = AIModerationProcessor(
            selectionRect,
            uri,
            selectionUriState,
            selectionRectState,
            selectionActiveState,
            selectionResultState,
            14
        )
        val openWebUrl = ContextAction(context, 10)
        // photoIndexState is the only holder of type x2.i1_2; the other eleven photo states are
        // x2.c1_2.
        val runPhotoAction = PhotoActionRunner(
            photoUriState,
            photoNameState,
            photoSizeState,
            photoTypeState,
            photoWidthState,
            photoHeightState,
            photoDateState,
            photoProgressState,
            photoErrorState,
            photoIndexState,
            photoSendingState,
            photoDoneState,
            3
        )
        // goLive shares pickerOptionsState with the Post read above, together with onDismiss.
        val goLive = InviteSendAction(
            onDismiss,
            pickerOptionsState,
            5
        )
        ChatUtils2.openPickedUri(
            uri,
            localMessageId,
            openSettings,
            selectionRectAction,
            showPremoderation,
            viewModel,
            context,
            requestNotificationPermission,
            currentTobIds,
            openWebUrl,
            runPhotoAction,
            goLive
        )
    }
}

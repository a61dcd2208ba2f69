/*
 * Supplies the content lambda of the media editor sheet: showActions picks between
 * ChatMessageUtils.ReplyForwardOptions and ChatMessageUtils.ChatInputBar. Each callback handed to
 * them is stored through the composer and reused on later calls of invoke, and is rebuilt only
 * when nothing is stored yet or a change check on its inputs reports true. The state holders
 * passed in are shared: the cached handlers read and write them, while invoke itself only reads a
 * few to derive the text, flags and labels for the input bar. Since a handler keeps the objects it
 * was built with, the change-check lists decide when handlers see new inputs.
 */
package app.chat

import android.content.Context
import app.editor.ClearStateAction
import app.firestore.DocumentRef
import app.media.SoundPlayer
import app.sheet.LayoutScope
import app.state.StateAction
import app.ui.ActionWrapper
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.CoroutineScope
import bare.J3 as j3

@Suppress("UNCHECKED_CAST")
class MediaEditorContent2(
    val sheetController: LayoutScope,
    val mediaItems: x2.d3_2<List<*>>,
    val captionState: x2.c1_2<String?>,
    val mediaState: x2.c1_2<ChatMessage?>,
    val selectedState: x2.c1_2<ChatMessage?>,
    val onDismiss: Function0<Unit>,
    val errorState: x2.c1_2<String?>,
    val context: Context,
    val postId: String,
    val uploadPath: String,
    val progressState: x2.c1_2<Any?>,
    val uploader: cf.c_2,
    val coroutineScope: CoroutineScope,
    val mediaRepository: DocumentRef,
    val mediaKey: String,
    val pickerLauncher: ActionQueue,
    val editorHandle: x2.j1_2,
    val shareState: j3.y_2,
    val onPublish: j3.v_2,
    val onCancel: j3.v_2,
    val flagState: x2.c1_2<Any?>,
    val pendingState: x2.c1_2<Any?>,
    val linkState: x2.c1_2<Any?>,
    val toolbarState: j3.y_2,
    val draftState: x2.c1_2<Any?>,
    val offsetState: x2.c1_2<Any?>,
    val lockState: x2.c1_2<Any?>,
    val mediaCache: v1.e0_2,
    val analytics: SoundPlayer,
    val auth: FirebaseAuth,
    val hintState: x2.c1_2<Boolean>,
    val sizeState: x2.c1_2<Any?>,
    val visibilityState: x2.c1_2<Any?>,
    val tagState: x2.c1_2<Any?>,
    val resultLauncher: e.m_2,
    val moodState: x2.c1_2<Any?>,
    val onSend: Function1<Any?, Unit>,
    val titleState: x2.c1_2<Boolean>,
    val coverState: x2.c1_2<ChatMessage?>,
    val countState: x2.c1_2<Boolean>,
    val typeState: x2.c1_2<String?>,
    val pageState: x2.c1_2<Any?>
) : Function4<k1.m_2, Boolean, x2.s_2, Int, Unit> {
    // showActions selects the ReplyForwardOptions layout or the ChatInputBar layout; each branch
    // starts with a c0 call carrying its own key and ends with q(false).
    override fun invoke(animatedScope: k1.m_2, showActions: Boolean, composer: x2.s_2, changed: Int) {
        // Every Q() result is compared with this object by identity; a match, or a true change
        // check, builds a new handler and passes it to n0, otherwise the stored one is reused.
        val empty = x2.o_2.a
        if (showActions) {
            composer.c0(2094356702)
            // Stays null unless exactly one media item exists and titleState is false, so zero
            // items, several items or a set title give ReplyForwardOptions no remove action.
            var removeAction: Function0<Unit>? = null
            if (mediaItems.value.size == 1 && !titleState.value) {
                composer.c0(2094523482)
                // Remembered callbacks are recreated only when one of their inputs changed.
                val removeInvalid = composer.g(mediaItems) or composer.g(captionState) or composer.g(mediaState) or
                        composer.g(selectedState)
                var rememberedRemove = composer.Q()
                if (removeInvalid || rememberedRemove === empty) {
                    rememberedRemove = SelectMediaAction(mediaItems, coverState, captionState, mediaState, selectedState, 1)
                    composer.n0(rememberedRemove)
                }
                removeAction = rememberedRemove as Function0<Unit>
                composer.q(false)
            } else {
                // This path keeps its own c0 key with an immediate q(false), since nothing is
                // cached for it.
                composer.c0(2094944709)
                composer.q(false)
            }
            val dismissInvalid = composer.g(onDismiss)
            var rememberedDismiss = composer.Q()
            if (dismissInvalid || rememberedDismiss === empty) {
                // Depends only on onDismiss, so a new onDismiss lambda yields a new wrapper.
                rememberedDismiss = ActionWrapper(onDismiss, 13)
                composer.n0(rememberedDismiss)
            }
            val dismissAction = rememberedDismiss as Function0<Unit>
            // EditorCallback(9) is built from a constant alone, so only the identity check against
            // empty decides whether it is built.
            var rememberedCallback = composer.Q()
            if (rememberedCallback === empty) {
                rememberedCallback = EditorCallback(9)
                composer.n0(rememberedCallback)
            }
            ChatMessageUtils.ReplyForwardOptions(
                sheetController, removeAction, dismissAction, null,
                rememberedCallback as Function1<Any?, Unit>, composer, 24582
            )
            composer.q(false)
        } else {
            composer.c0(2095180713)
            // A set cover shows captionState and falls back to errorState when that is null; no
            // cover shows errorState. E.g. with a cover present, caption null and errorState "hi",
            // the bar displays "hi".
            val displayedText = (if (coverState.value != null) captionState.value else null) ?: errorState.value
            val hintVisible = hintState.value
            val countEnabled = countState.value
            val hasCover = coverState.value != null
            val coverCaption = coverState.value?.text
            // Reads the cover message's own text, not captionState: a cover whose text is null,
            // empty or blank still shows "Tap to add media".
            val actionLabel = if (coverCaption.isNullOrBlank()) "Tap to add media" else "Edit caption"
            // Without a selected media message, preview is null and description is an empty
            // string; a null typeState is passed as empty.
            val preview = mediaState.value?.let { ChatMessageUtils.resolveSenderName(it.fromUid, postId, typeState.value.orEmpty()) }
            val description = mediaState.value?.let { ChatMessageUtils.getMessagePreview(it) } ?: ""

            // CaptionTextHandler variant 1 writes typed text to captionState or errorState and
            // saves drafts under postId and uploadPath, so those values appear in its check.
            val textInvalid = composer.g(captionState) or composer.g(errorState) or composer.i(context) or
                    composer.g(postId) or composer.g(uploadPath)
            var rememberedText = composer.Q()
            if (textInvalid || rememberedText === empty) {
                rememberedText = CaptionTextHandler(context, postId, uploadPath, coverState, captionState, errorState, 1)
                composer.n0(rememberedText)
            }
            val textHandler = rememberedText as Function1<String, Unit>

            // A kept upload handler would go on using the objects it captured when built, so every
            // listed input forces a rebuild when it changes.
            val uploadInvalid = composer.g(postId) or composer.g(progressState) or composer.i(context) or
                    composer.g(uploadPath) or composer.i(uploader) or composer.i(coroutineScope) or
                    composer.i(mediaRepository) or composer.g(mediaKey) or composer.g(captionState) or
                    composer.g(errorState) or composer.g(mediaState) or composer.i(pickerLauncher) or
                    composer.g(editorHandle) or composer.g(shareState) or composer.g(onPublish) or
                    composer.g(onCancel) or composer.g(flagState) or composer.g(pendingState) or
                    composer.g(linkState) or composer.g(toolbarState) or composer.g(draftState) or
                    composer.g(offsetState) or composer.g(lockState) or composer.g(mediaCache) or
                    composer.i(analytics) or composer.i(auth)
            var rememberedUpload = composer.Q()
            if (uploadInvalid || rememberedUpload === empty) {
                rememberedUpload = MediaUploadAction(
                    coverState, captionState, postId, context, uploadPath, uploader, coroutineScope,
                    mediaRepository, mediaKey, progressState, pickerLauncher, errorState, mediaState, shareState,
                    onPublish, onCancel, toolbarState, editorHandle, flagState, pendingState, linkState, draftState,
                    offsetState, mediaCache, lockState, pageState, analytics, auth
                )
                composer.n0(rememberedUpload)
            }
            val uploadAction = rememberedUpload as Function0<Unit>

            val pickInvalid = composer.g(hintState) or composer.g(sizeState) or composer.g(visibilityState) or
                    composer.g(tagState) or composer.i(context) or composer.i(resultLauncher) or composer.g(moodState)
            var rememberedPick = composer.Q()
            if (pickInvalid || rememberedPick === empty) {
                rememberedPick = MediaPickAction(
                    context, resultLauncher, hintState, sizeState, visibilityState, tagState, coverState, moodState, 1
                )
                composer.n0(rememberedPick)
            }
            val pickAction = rememberedPick as Function0<Unit>

            val hintInvalid = composer.g(hintState)
            var rememberedHint = composer.Q()
            if (hintInvalid || rememberedHint === empty) {
                // StateAction variant 17 pairs coverState with hintState and is rebuilt only when
                // hintState changes.
                rememberedHint = StateAction(coverState, hintState, 17)
                composer.n0(rememberedHint)
            }
            val hintAction = rememberedHint as Function0<Unit>

            val sendInvalid = composer.g(mediaState) or composer.g(errorState) or composer.g(hintState) or
                    composer.i(pickerLauncher) or composer.g(editorHandle) or composer.i(mediaRepository) or
                    composer.g(postId) or composer.g(mediaKey) or composer.i(uploader) or composer.g(progressState) or
                    composer.i(context) or composer.g(uploadPath) or composer.g(onPublish) or
                    composer.g(toolbarState) or composer.g(linkState) or composer.g(draftState) or
                    composer.g(offsetState) or composer.g(pendingState) or composer.i(coroutineScope) or
                    composer.g(lockState) or composer.g(mediaCache) or composer.i(analytics) or composer.i(auth)
            var rememberedSend = composer.Q()
            if (sendInvalid || rememberedSend === empty) {
                // The casts of onPublish and toolbarState are checked at runtime against
                // MutableCollection and MutableMap; the casts of errorState and progressState
                // change only type arguments, which are erased and not checked.
                rememberedSend = StickerSelectHandler(
                    pickerLauncher, mediaState, errorState as x2.c1_2<String>, hintState, mediaRepository, postId, mediaKey, uploader,
                    context, uploadPath, onPublish as MutableCollection<String>, toolbarState as MutableMap<String, ChatMessage>,
                    analytics, editorHandle, progressState as x2.c1_2<List<ChatMessage>>,
                    coroutineScope, linkState, draftState, offsetState, pendingState, mediaCache, lockState,
                    pageState, auth
                )
                composer.n0(rememberedSend)
            }
            // Unlike the upload and pick actions, the send handler takes one argument.
            val sendAction = rememberedSend as Function1<Any?, Unit>

            var rememberedCallback = composer.Q()
            if (rememberedCallback === empty) {
                // Built only when Q() returns empty, as it is made from a constant alone.
                rememberedCallback = EditorCallback(10)
                composer.n0(rememberedCallback)
            }
            val editorCallback = rememberedCallback as Function1<Any?, Unit>

            val clearInvalid = composer.g(mediaState)
            var rememberedClear = composer.Q()
            if (clearInvalid || rememberedClear === empty) {
                // Rebuilt only when mediaState changes; the clear action goes to ChatInputBar next
                // to the preview and description derived from that state.
                rememberedClear = ClearStateAction(mediaState, 28)
                composer.n0(rememberedClear)
            }
            val clearAction = rememberedClear as Function0<Unit>

            val captionInvalid = composer.g(captionState)
            var rememberedCaption = composer.Q()
            if (captionInvalid || rememberedCaption === empty) {
                // Variant 16 pairs coverState with captionState and is rebuilt only when
                // captionState changes.
                rememberedCaption = StateAction(coverState, captionState, 16)
                composer.n0(rememberedCaption)
            }
            val captionAction = rememberedCaption as Function0<Unit>

            // onSend is passed as received without caching, while every other callback here is the
            // stored instance built above.
            ChatMessageUtils.ChatInputBar(
                sheetController, displayedText, textHandler, uploadAction, pickAction, hintAction, hintVisible,
                sendAction, onSend, countEnabled, false, null, l3.o_2.a, editorCallback, null, hasCover,
                actionLabel, preview, description, clearAction, captionAction, composer, 6, 3456, 19456
            )
            composer.q(false)
        }
    }
}

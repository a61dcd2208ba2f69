/*
 * Renders the Saved Messages media preview through ChatUtils2.MediaPreview when previewUri holds a
 * value, and otherwise only opens and closes an empty group. Each of six callbacks is taken from
 * composer.Q(). It is rebuilt and handed to composer.n0 only when a check on one of its captured
 * inputs reports true or the stored value is o_2.a. The last callback clears the preview state and
 * builds a pending upload from the chosen Uri, caption and ratio. It keeps that upload in
 * savedUploads unless it is handed off at once.
 */
package app.chat

import android.content.Context
import android.net.Uri
import app.firestore.CollectionReference
import app.media.SoundPlayer
import app.messages.delete.DeleteMessageCallback
import app.story.FormResetAction
import app.story.StateUpdateAction
import com.google.firebase.firestore.FirebaseFirestore
import app.state2.c1_2
import app.state2.j1_2
import app.state2.o_2
import app.state2.s_2

/**
 * Captures every state holder and service the callbacks use; the send callback writes previewUri,
 * caption, previewBounds, previewState, pendingUri, showInstagramError and savedUploads.
 */
internal class SavedMessagesComposer(
    private val previewUri: c1_2<Uri?>,
    private val pendingUri: c1_2<Uri?>,
    private val caption: c1_2<String?>,
    private val previewBounds: c1_2<r3.c_2?>,
    private val previewState: c1_2<Any?>,
    private val currentUserUid: String,
    private val context: Context,
    private val isDarkMode: Boolean,
    private val isKeyboardSyncActive: c1_2<Any?>,
    private val collectionRef: CollectionReference,
    private val pendingUploads: j1_2,
    private val uploadMaxDimensionPx: c1_2<Any?>,
    private val uploadError: c1_2<Any?>,
    private val isUploading: c1_2<Any?>,
    private val topContact: Boolean,
    private val uploadStatus: c1_2<Any?>,
    private val firestore: FirebaseFirestore,
    private val soundPlayer: SoundPlayer,
    private val savedUploads: c1_2<List<PendingUpload>>,
    private val showInstagramError: c1_2<Boolean>,
) : (Boolean, s_2, Int) -> Unit {

    /**
     * changed carries flag bits from the caller: 0b110 covers isVisible, and the masks 0b1 and
     * 0b10011 decide through composer.T whether the body runs or composer.W() is called.
     */
    override fun invoke(
        isVisible: Boolean,
        composer: s_2,
        changed: Int
    ) {
        var changedFlags = changed

        // Record whether the visibility argument changed since the last composition
        if (changedFlags and 0b110 == 0) {
            // Example: with changed = 0, composer.h returning true yields 0b100 and false yields
            // 0b010.
            changedFlags = changedFlags or if (composer.h(isVisible)) 0b100 else 0b010
        }

        // With those flags the 0b10011 mask gives 0, which differs from 0b10010, so the second
        // argument is true; it is false only when exactly the bits 0b10010 are set within that
        // mask.
        if (composer.T(changedFlags and 0b1, changedFlags and 0b10011 != 0b10010)) {
            val currentPreviewUri = previewUri.value

            // Each branch opens its own numbered group with composer.c0 and closes it with
            // composer.q(false).
            if (currentPreviewUri == null) {
                composer.c0(603433985)
                composer.q(false)
            } else {
                composer.c0(603433986)
                val previewCaption = caption.value
                val bounds = previewBounds.value
                // Visibility follows pendingUri alone; currentPreviewUri is already known to be
                // non-null here.
                val isPreviewVisible = pendingUri.value != null
                // A stored value identical to o_2.a forces a build even when no input check
                // reports true.
                val invalidComparator = o_2.a

                // StateActionCallback captures only pendingUri, so only that holder is checked for
                // it.
                val pickerChanged = composer.g(pendingUri)
                var triggerPickerCallback = composer.Q()
                if (pickerChanged || triggerPickerCallback === invalidComparator) {
                    triggerPickerCallback = StateActionCallback(pendingUri, 1)
                    composer.n0(triggerPickerCallback)
                }

                // Boolean or does not short-circuit, so every check in each chain runs on every
                // pass.
                val updateChanged = composer.g(pendingUri) or composer.g(previewUri)
                var updateVisibleOrDeleteCallback = composer.Q()
                if (updateChanged || updateVisibleOrDeleteCallback === invalidComparator) {
                    updateVisibleOrDeleteCallback = StateUpdateAction(pendingUri as c1_2<Any?>, previewUri as c1_2<Any?>, 28)
                    composer.n0(updateVisibleOrDeleteCallback)
                }

                val deleteChanged = composer.g(pendingUri) or composer.g(previewUri)
                var resetFormCallback = composer.Q()
                if (deleteChanged || resetFormCallback === invalidComparator) {
                    resetFormCallback = DeleteMessageCallback(pendingUri, previewUri, 1)
                    composer.n0(resetFormCallback)
                }

                // FormResetAction captures all five preview holders, so a change reported for any
                // of them rebuilds it.
                val formChanged = composer.g(previewUri) or
                    composer.g(caption) or
                    composer.g(previewBounds) or
                    composer.g(previewState) or
                    composer.g(pendingUri)
                var resetFormCallbackValue = composer.Q()
                if (formChanged || resetFormCallbackValue === invalidComparator) {
                    resetFormCallbackValue = FormResetAction(
                        2,
                        previewUri,
                        caption,
                        previewBounds,
                        previewState,
                        pendingUri
                    )
                    composer.n0(resetFormCallbackValue)
                }

                // CaptionCallback captures the Uri value read at the top of this pass, so that
                // value is checked alongside the two holders.
                val captionChanged = composer.g(caption) or
                    composer.g(pendingUri) or
                    composer.i(currentPreviewUri)
                var updateTitleCallback = composer.Q()
                if (captionChanged || updateTitleCallback === invalidComparator) {
                    updateTitleCallback = CaptionCallback(currentPreviewUri, caption, pendingUri, 2)
                    composer.n0(updateTitleCallback)
                }

                // Nineteen inputs of the send callback are checked here; any one reported as
                // changed rebuilds the lambda.
                val sheetChanged = composer.g(previewUri) or
                    composer.g(caption) or
                    composer.g(previewBounds) or
                    composer.g(previewState) or
                    composer.g(pendingUri) or
                    composer.g(currentUserUid) or
                    composer.i(context) or
                    composer.h(isDarkMode) or
                    composer.g(isKeyboardSyncActive) or
                    composer.i(collectionRef) or
                    composer.g(pendingUploads) or
                    composer.g(uploadMaxDimensionPx) or
                    composer.g(uploadError) or
                    composer.g(isUploading) or
                    composer.h(topContact) or
                    composer.g(uploadStatus) or
                    composer.i(firestore) or
                    composer.i(soundPlayer) or
                    composer.g(savedUploads)
                var savedMessageActionUri = composer.Q()
                if (sheetChanged || savedMessageActionUri === invalidComparator) {
                    // Preview state is cleared before the upload is built, so the preview closes
                    // even when createPendingUpload returns null and nothing is kept.
                    val newSheetContent: (Uri, String, Float) -> Unit = { uri, messageCaption, ratio ->
                        previewUri.value = null
                        caption.value = ""
                        previewBounds.value = null
                        previewState.value = null
                        pendingUri.value = null
                        showInstagramError.value = false
                        val upload = ImageUtils2.createPendingUpload(
                            currentUserUid,
                            context,
                            isDarkMode,
                            collectionRef,
                            isKeyboardSyncActive,
                            pendingUploads,
                            uploadMaxDimensionPx,
                            uploadError,
                            isUploading,
                            uri,
                            messageCaption,
                            ratio
                        )
                        // Keep the upload locally unless it was handed off right away
                        if (upload != null && (topContact || !ImageUtils2.tryHandleUpload(
                                currentUserUid,
                                collectionRef,
                                context,
                                uploadStatus,
                                isKeyboardSyncActive,
                                firestore,
                                soundPlayer,
                                isUploading,
                                uploadMaxDimensionPx,
                                upload
                            ))
                        ) {
                            // When topContact is true the || short-circuits, tryHandleUpload is
                            // never called and the upload is always kept; otherwise it is kept
                            // only when tryHandleUpload returns false. The + yields a new list
                            // that is assigned to savedUploads.value.
                            savedUploads.value = savedUploads.value + upload
                        }
                    }
                    // Stored through composer.n0 like the other callbacks, then used for this
                    // pass.
                    composer.n0(newSheetContent)
                    savedMessageActionUri = newSheetContent
                }

                // Each cast relies on the slot holding the callback built above for that position;
                // changedFlags and 0xe keeps bits 1 to 3, which include the isVisible bits set
                // above.
                ChatUtils2.MediaPreview(
                    currentPreviewUri,
                    "Saved Messages",
                    previewCaption,
                    bounds,
                    false,
                    false,
                    isPreviewVisible,
                    triggerPickerCallback as () -> Unit,
                    updateVisibleOrDeleteCallback as (Any?) -> Unit,
                    resetFormCallback as (Any?) -> Unit,
                    resetFormCallbackValue as () -> Unit,
                    updateTitleCallback as (Any?) -> Unit,
                    null,
                    savedMessageActionUri as (Uri, String, Float) -> Unit,
                    false,
                    false,
                    null,
                    false,
                    true,
                    isVisible,
                    composer,
                    48,
                    805306368,
                    changedFlags and 0xe,
                    503856
                )
                // Closes the group opened with key 603433986.
                composer.q(false)
            }
        } else {
            // Runs in place of the whole body when composer.T returns false.
            composer.W()
        }
    }
}

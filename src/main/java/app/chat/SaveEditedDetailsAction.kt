/*
 * Takes the edited name and notes and launches ForwardSelectionCoroutine in scope with them, the
 * originals, groupId, the shared states, repository and keyStore. invoke returns as soon as the
 * coroutine is launched, so callers never wait for it.
 */
package app.chat

import android.content.Context
import android.net.Uri
import app.emoji.SavedQuatetixContact as SavedContact
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SaveEditedDetailsAction(
    val scope: CoroutineScope,
    val nameState: x2.c1_2<Boolean>,
    val context: Context,
    val groupId: String,
    val originalName: String?,
    val originalNotes: String?,
    val notesState: x2.c1_2<Boolean>,
    val membersState: x2.c1_2<Uri?>,
    val permissionState: x2.c1_2<SavedContact?>,
    val repository: m4.t2_2,
    val keyStore: q3.l,
    val lockState: x2.c1_2<Boolean>,
) : Function2<String, String, Unit> {
    override fun invoke(
        editedName: String,
        editedNotes: String,
    ) {
        // Arguments are positional: editedName sits before originalName but editedNotes after
        // originalNotes, so this order must keep matching ForwardSelectionCoroutine's parameters.
        scope.launch(
            block = ForwardSelectionCoroutine(
                    nameState,
                    context,
                    groupId,
                    editedName,
                    originalName,
                    originalNotes,
                    editedNotes,
                    notesState,
                    membersState,
                    permissionState,
                    repository,
                    keyStore,
                    lockState,
                    null,
                ),
        )
    }
}

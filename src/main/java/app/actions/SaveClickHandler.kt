package app.actions

import app.data.ChatRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The profile form's save button (FirestoreContent mode 3): saves the trimmed name and picture URL for the user in
 * [userId] through [repository]; [isSaving] holds while it runs, a failure's message goes to [errors], success
 * closes the form ([onDone]).
 */
class SaveClickHandler(
    private val scope: CoroutineScope,
    private val isSaving: x2.c1_2<Boolean>,
    private val errors: x2.c1_2<String?>,
    private val repository: ChatRepository,
    private val userId: x2.c1_2<String>,
    private val name: x2.c1_2<String>,
    private val pictureUrl: x2.c1_2<String>,
    private val onDone: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        if (isSaving.value) return
        isSaving.value = true
        errors.value = null
        scope.launch {
            try {
                repository.saveUserProfile(userId.value, name.value.trim(), pictureUrl.value.trim())
                onDone()
            } catch (e: Exception) {
                errors.value = e.message ?: "Could not save the profile."
            } finally {
                isSaving.value = false
            }
        }
    }
}

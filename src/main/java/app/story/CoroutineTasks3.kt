package app.story

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The onboarding name save that UiActionTask kind 3 launches: CoroutineTasks.saveName with the collapsed first
 * and last names, its [save] the suspend (first, last) step (UpdateProfileLambda's form). The last argument is
 * the compiled suspend lambda's completion.
 */
class CoroutineTasks3(
    private val saving: x2.c1_2<Any?>,
    private val error: x2.c1_2<Any?>,
    private val save: Any?,
    private val firstName: String,
    private val lastName: String,
    private val onSaved: Function0<Unit>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        CoroutineTasks.saveName(
            saving as androidx.compose.runtime.MutableState<Boolean>,
            error as androidx.compose.runtime.MutableState<String?>,
            save as suspend (String, String) -> Unit,
            firstName,
            lastName,
            onSaved,
        )
    }
}

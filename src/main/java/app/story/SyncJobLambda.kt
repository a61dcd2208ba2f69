package app.story

import kotlinx.coroutines.CoroutineScope
import screens.CameraController

/** Effect body that resets the capture state unless offline. */
class SyncJobLambda(
    private val isOffline: Boolean,
    private val repository: FlagCounter,
    private val config: CameraController,
    private val userIdState: x2.c1_2<String?>,
    private val nameState: x2.c1_2<String?>,
    private val emailState: x2.c1_2<String?>,
    private val avatarState: x2.c1_2<String?>,
    private val bioState: x2.c1_2<String?>,
    private val linkState: x2.c1_2<String?>,
    private val countState: x2.c1_2<Int>,
    private val tagState: x2.c1_2<List<String>>,
    private val sortIndex: x2.i1_2,
    private val pendingState: x2.c1_2<Any?>,
    private val errorState: x2.c1_2<String?>,
    private val loadingState: x2.c1_2<Boolean>,
    private val dirtyState: x2.c1_2<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Offline skips the reset entirely, so every state keeps its value; online passes all held
        // values to resetCapture in constructor order.
        if (!isOffline) {
            ChannelFileUtils.resetCapture(
                repository, config, userIdState, nameState, emailState,
                avatarState, bioState, linkState, countState,
                tagState, sortIndex, pendingState, errorState,
                loadingState, dirtyState
            )
        }
    }
}

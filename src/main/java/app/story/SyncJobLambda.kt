/*
 * Runs as a suspend block that takes a coroutine scope. When isOffline is false, it passes every
 * captured repository, controller and state holder to resetCameraSession. When isOffline is true,
 * it returns without touching any of them.
 */
package app.story

import app.chat.CameraController
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** Effect body that resets the capture state unless offline. */
class SyncJobLambda(
    private val isOffline: Boolean,
    private val repository: FlagCounter,
    private val config: CameraController,
    private val userIdState: x2.c1_2<Job?>,
    private val nameState: x2.c1_2<Int?>,
    private val emailState: x2.c1_2<Boolean>,
    private val avatarState: x2.c1_2<Boolean>,
    private val bioState: x2.c1_2<Any?>,
    private val linkState: x2.c1_2<Boolean>,
    private val countState: x2.c1_2<Boolean>,
    private val tagState: x2.c1_2<Boolean>,
    private val sortIndex: x2.i1_2,
    private val pendingState: x2.c1_2<Any?>,
    private val errorState: x2.c1_2<File?>,
    private val loadingState: x2.c1_2<Boolean>,
    private val dirtyState: x2.c1_2<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // All fifteen captured values are forwarded in their declaration order.
        if (!isOffline) {
            resetCameraSession(
                repository, config, userIdState, nameState, emailState,
                avatarState, bioState, linkState, countState,
                tagState, sortIndex, pendingState, errorState,
                loadingState, dirtyState
            )
        }
    }
}

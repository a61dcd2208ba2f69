/*
 * Listens to lifecycle events and, on ON_RESUME, may launch a version check in the given scope,
 * using the supplied states to decide. The check runs as a coroutine, so onStateChanged returns at
 * once. Events other than ON_RESUME trigger nothing.
 */
package update

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.media.ApkInstaller
import app.media.AppUpdateInfo
import app.media.ReleaseSource
import app.state2.LongStateHolder
import app.state2.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.File

internal class ProfileSyncObserver(
    private val context: Context,
    private val scope: CoroutineScope,
    private val updateState: MutableState<AppUpdateInfo?>,
    private val isSaving: MutableState<Boolean>,
    private val isLoading: MutableState<Boolean>,
    private val cacheFile: MutableState<File?>,
    private val update: MutableState<AppUpdateInfo?>,
    private val userRepo: LongStateHolder,
    private val firstNameState: MutableState<Any?>,
    private val lastNameState: MutableState<Any?>,
    private val bioState: MutableState<Any?>,
    private val profileState: MutableState<Any?>
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // The release source here is always GITHUB_APK, so this branch never runs
        if (event == Lifecycle.Event.ON_RESUME &&
            (if (updateState.value != null) ReleaseSource.GITHUB_APK else null) == ReleaseSource.GOOGLE_PLAY
        ) {
            ApkInstaller.httpClient
        }

        // On resume, start an update check unless a save, a load, a cached file or an update is already pending
        if (event == Lifecycle.Event.ON_RESUME) {

            // All four conditions are read at the moment of the event. A resume while any one of
            // them holds starts nothing, and no retry happens until another ON_RESUME arrives.
            if (!isSaving.value && !isLoading.value && cacheFile.value == null && update.value == null) {
                scope.launch {
                    // The arguments are positional, and their order differs from the
                    // constructor's: isLoading comes right after the context, isSaving is fourth,
                    // and updateState is last.
                    fetchLatestAppVersionDynamic(
                        context,
                        isLoading,
                        userRepo,
                        isSaving,
                        firstNameState,
                        lastNameState,
                        bioState,
                        profileState,
                        updateState
                    )
                }
            }
        }
    }
}

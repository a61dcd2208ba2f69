/*
 * Wraps a launch of the app-version fetch as a no-argument function. Each call starts one new
 * coroutine in the given scope and returns at once, without waiting for the fetch to finish. The
 * mode chosen at construction picks which of two fetch functions runs. Both functions get the same
 * nine arguments in the same order.
 */
package update

import android.content.Context
import app.state2.LongStateHolder
import app.state2.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchUpdateTask(
    private val scope: CoroutineScope,
    private val context: Context,
    private val profileState: MutableState<Any?>,
    private val userRepo: LongStateHolder,
    private val nameState: MutableState<Any?>,
    private val bioState: MutableState<Any?>,
    private val avatarState: MutableState<Any?>,
    private val loadingState: MutableState<Any?>,
    private val errorState: MutableState<Any?>,
    private val successState: MutableState<Any?>,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        // Only 0 selects fetchLatestAppVersion; any other value, negative or positive, falls
        // through to the dynamic variant.
        when (mode) {
            0 -> {
                scope.launch {
                    fetchLatestAppVersion(
                        context,
                        profileState,
                        userRepo,
                        nameState,
                        bioState,
                        avatarState,
                        loadingState,
                        errorState,
                        successState
                    )
                }
            }
            else -> {
                scope.launch {
                    fetchLatestAppVersionDynamic(
                        context,
                        profileState,
                        userRepo,
                        nameState,
                        bioState,
                        avatarState,
                        loadingState,
                        errorState,
                        successState
                    )
                }
            }
        }
    }
}

/*
 * Records, in a LongStateHolder, the wall-clock time of each ON_RESUME of the owner this observer
 * is added to. The context, scope and nine MutableState fields are held but not read by this
 * class.
 */
package update

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.state2.LongStateHolder
import kotlinx.coroutines.CoroutineScope

/**
 * The lifecycle observer LifecycleObserverEffect adds to its owner (and DisposeAction kind 8 removes):
 * [resumedAt] holds the time of the owner's last resume.
 */
class StateLifecycleObserver(
    private val context: Context,
    private val scope: CoroutineScope,
    private val firstState: MutableState<Any?>,
    private val secondState: MutableState<Any?>,
    private val thirdState: MutableState<Any?>,
    private val fourthState: MutableState<Any?>,
    private val fifthState: MutableState<Any?>,
    private val resumedAt: LongStateHolder,
    private val sixthState: MutableState<Any?>,
    private val seventhState: MutableState<Any?>,
    private val eighthState: MutableState<Any?>,
    private val ninthState: MutableState<Any?>,
) : LifecycleEventObserver {
    /**
     * Every other event, pause and stop included, leaves all state as it was.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // System.currentTimeMillis gives wall-clock milliseconds, so the stored time follows any
        // change to the device clock.
        if (event == Lifecycle.Event.ON_RESUME) resumedAt.longValue = System.currentTimeMillis()
    }
}

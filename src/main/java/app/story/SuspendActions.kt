/*
 * Runs one of five small actions against receiver, chosen by caseIndex. The side-effect cases
 * return Unit, and the checks on connection, lifecycle and worker state return a Boolean.
 */
package app.story

import androidx.lifecycle.Lifecycle
import app.connection.ConnectedState
import app.emoji.SettingsStore
import app.enummap.KeyValueStore
import app.enummap.put
import app.state2.WorkerState

class SuspendActions(
    val caseIndex: Int,
    val receiver: Any?,
) {
    fun run(): Any {
        return when (caseIndex) {
            0 -> {
                try {
                    // The cache is purged only while the shared monitor is held, and any error is
                    // swallowed, so case 0 always returns Unit.
                    synchronized(StoryCacheManager.monitor) {
                        StoryCacheManager.cache?.let { StoryCacheManager.purgePending(it) }
                    }
                } catch (e: Throwable) {
                    // failures are ignored
                }
                Unit
            }
            1 -> receiver !is ConnectedState
            2 -> {
                val store = receiver as KeyValueStore
                store.put(SettingsStore.appLockPasscodeEnabledKey, false)
                store.remove(SettingsStore.appLockPasscodeHashKey)
                Unit
            }
            3 -> receiver == Lifecycle.State.RESUMED
            else -> receiver == WorkerState.ShutDown
        }
    }
}

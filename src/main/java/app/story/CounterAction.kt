/*
 * Applies one of three updates to shared static state, picked by mode when invoked: bumps counters
 * in StoryCacheManager or advances the recovery in SecureChatRecovery, then returns Unit. Any
 * other mode returns ComposeUtils.stateOf(key) instead.
 */
package app.story

import app.backup.AccountStatus
import app.backup.RecoveryState
import app.backup.SecureChatRecovery
import app.state2.ComposeUtils

class CounterAction(val key: String, val mode: Int) : () -> Any? {

    override fun invoke(): Any? {
        when (mode) {

            // Bump the counter of this key.
            0 -> {
                val counters = StoryCacheManager.counters
                // A key with no counter yet starts from 0, so its first bump stores 1.
                counters[key] = (counters[key] ?: 0L) + 1L
            }
            // Bump the counter of every other known key.
            1 -> {
                // The set merges keys from all three maps, so a uid found in several of them is
                // bumped only once.
                val uids = LinkedHashSet<String>().also { set ->
                    StoryCacheManager.counters.keys.forEach { set.add(it) }
                    StoryCacheManager.keyedEntries.keys.forEach { set.add(it.first) }
                    StoryCacheManager.entries.values.forEach { set.add(it.identity.accountHash) }
                }
                val counters = StoryCacheManager.counters
                uids.filter { it != key }.forEach { counters[it] = (counters[it] ?: 0L) + 1L }
            }
            // A recovery of this uid that waits for the setup code becomes ready.
            2 -> {
                val state = SecureChatRecovery.mutableState
                // A recovery of another uid, or one in another phase, is left alone.
                if (state.value.uid == key && state.value.phase == AccountStatus.SETUP_CODE) {
                    state.value = RecoveryState(key, AccountStatus.READY)
                }
            }
            else -> return ComposeUtils.stateOf(key)
        }
        return Unit
    }
}

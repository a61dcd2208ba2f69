package result.listener

import app.util.ResultListener
import channels.ChannelSender
import status.StatusResult
import status.ResultCache

/**
 * Forwards a result depending on [kind]: to a wrapped listener, to a channel,
 * or to all listeners registered under a key in [ResultCache].
 */
class ListenerDelegate(
    @JvmField var target: Any?,
    val kind: Int,
) : ResultListener {

    /**
     * Builds kind 0 with no listener, so accept throws until target is set.
     */
    constructor() : this(null, 0)

    override fun accept(value: Any?) {
        when (kind) {
            0 -> {
                val listener = target as ResultListener?
                    ?: throw NullPointerException("Listener is not set.")
                listener.accept(value)
            }

            1 -> {
                // A null value becomes StatusResult(-3), so the channel always receives a result.
                val result = value as StatusResult? ?: StatusResult(-3)
                (target as ChannelSender).send(result)
            }

            else -> {
                val result = value as StatusResult?
                val listeners = synchronized(ResultCache.lock) {
                    // Removing the key under the lock means each listener list is delivered only
                    // once. An unknown key returns without notifying anyone.
                    val pending = ResultCache.pending
                    val list = pending[target as String] as ArrayList<*>?
                        ?: return
                    pending.remove(target as String)
                    list
                }
                // Listeners are notified outside the lock.
                for (i in 0 until listeners.size) {
                    (listeners[i] as ResultListener).accept(result)
                }
            }
        }
    }
}

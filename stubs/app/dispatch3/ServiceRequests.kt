// Stand-in: firebase-messaging's FcmBroadcastProcessor.bindToMessagingService (private static) under the name
// app.dispatch3.ServiceRequests.sendToBoundService that StreamingStateListener's 402 retry calls: hands on to it; an
// instance is firebase-messaging's RequestDeduplicator (its pending requests map).
package app.dispatch3

import android.content.Context
import android.content.Intent
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FcmBroadcastProcessor
import java.lang.reflect.InvocationTargetException

class ServiceRequests {
    /** RequestDeduplicator's pending token requests by authorized entity (TaskDispatcher kind 0 drops a finished one). */
    @JvmField val pendingRequests = androidx.collection.ArrayMap<Any?, Any?>()

    companion object {
        private val bind = FcmBroadcastProcessor::class.java
            .getDeclaredMethod("bindToMessagingService", Context::class.java, Intent::class.java, Boolean::class.javaPrimitiveType)
            .apply { isAccessible = true }

        /** Delivers [intent] through the bound messaging service ([isForeground]: a high-priority message). */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun sendToBoundService(context: Context?, intent: Intent?, isForeground: Boolean): Task<Any?> = try {
            bind.invoke(null, context, intent, isForeground) as Task<Any?>
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
    }
}

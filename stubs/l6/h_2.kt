// Stand-in: DataStore's DataStore interface under the minified name l6.h_2: i() = data, h(transform, continuation)
// = updateData in its compiled (continuation-passing) form. l6.h_2.of(real) hands on to a real DataStore.
package l6

import androidx.datastore.core.DataStore
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow

interface h_2 {
    fun i(): Flow<*>
    fun h(function: Function2<*, *, *>, continuation: Continuation<*>): Any?

    companion object {
        @JvmStatic
        fun of(store: DataStore<Any?>): h_2 = object : h_2 {
            override fun i(): Flow<*> = store.data

            @Suppress("UNCHECKED_CAST")
            override fun h(function: Function2<*, *, *>, continuation: Continuation<*>): Any? {
                val transform = function as Function2<Any?, Continuation<Any?>, Any?>
                val update: suspend () -> Any? = { store.updateData { current -> suspendTransform(transform, current) } }
                return (update as Function1<Continuation<Any?>, Any?>).invoke(continuation as Continuation<Any?>)
            }
        }

        /** Calls a compiled suspend transform (value, continuation) from a suspend context. */
        @Suppress("UNCHECKED_CAST")
        private suspend fun suspendTransform(transform: Function2<Any?, Continuation<Any?>, Any?>, value: Any?): Any? =
            (transform as suspend (Any?) -> Any?).invoke(value)
    }
}

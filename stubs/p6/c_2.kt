// Stand-in: DataStore's updateData transform as a delegating store wraps it (a suspend lambda) under the minified
// name p6.c_2: (value, continuation) runs the transform it was made with. Kind 0 only.
package p6

import kotlin.coroutines.Continuation

class c_2(private val function: Function2<*, *, *>, completion: Continuation<*>?, private val kind: Int) :
    Function2<Any?, Continuation<Any?>, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?, continuation: Continuation<Any?>): Any? = when (kind) {
        0 -> (function as Function2<Any?, Continuation<Any?>, Any?>).invoke(value, continuation)
        else -> throw UnsupportedOperationException("p6.c_2 kind $kind is not joined")
    }
}

// Stand-in: the holders that kind 0 of the R8 pool task.DispatchTask reads (a camera component's phase and its
// value queue, CameraX internals private to the library): CallPhase is released or not; ActionLambda keeps the
// tag it logs under, its state (an unboxed enum: ordinal + 1) and the queue of values that drain() hands on.
package task

import java.util.ArrayDeque
import java.util.Queue

class ActionLambda(@JvmField val tag: String, @JvmField var state: Int, private val consumer: (Int) -> Unit) {
    @JvmField val queue: Queue<Int> = ArrayDeque()

    fun drain() {
        while (true) consumer(queue.poll() ?: return)
    }
}

class CallPhase(@JvmField val action: ActionLambda) {
    @JvmField var released = false
}

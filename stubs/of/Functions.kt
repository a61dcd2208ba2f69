// Stand-in: firebase-firestore's util names under the minified package of (not served here): q_2 Consumer (accept),
// s_2 Function (apply), f_2 AsyncQueue (the stand-in's async.DatabaseRef), j_2 BackgroundQueue (execute, a() =
// drain: here the queued tasks run on drain, in order), u_2.a = Util's shared SecureRandom.
package of

import java.security.SecureRandom
import java.util.concurrent.Executor

fun interface q_2<T> {
    fun accept(value: T)
}

fun interface s_2<I, O> {
    fun apply(input: I): O
}

typealias f_2 = async.DatabaseRef

class j_2 : Executor {
    private val tasks = ArrayList<Runnable>()

    override fun execute(task: Runnable) {
        synchronized(tasks) { tasks += task }
    }

    /** drain: runs every task queued so far. */
    fun a() {
        while (true) {
            val next = synchronized(tasks) { if (tasks.isEmpty()) null else tasks.removeAt(0) } ?: return
            next.run()
        }
    }
}

object u_2 {
    @JvmField val a = SecureRandom()
}

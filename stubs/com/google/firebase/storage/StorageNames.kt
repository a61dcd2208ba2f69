// Stand-in: firebase-storage's small helpers under their minified names (not served here): i_2 and j_2 are the
// success and failure listener adapters that hand a task's result or exception to a function (the int picks the
// call site, as in the minified library); c_2 is a storage task's state holder (a = its lock, g = try to move to
// one of the given states).
package com.google.firebase.storage

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener

class i_2(private val action: Any, private val kind: Int) : OnSuccessListener<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(result: Any?) {
        (action as Function1<Any?, Any?>).invoke(result)
    }
}

class j_2(private val action: Any, private val kind: Int) : OnFailureListener {
    @Suppress("UNCHECKED_CAST")
    override fun onFailure(e: Exception) {
        (action as Function1<Any?, Any?>).invoke(e)
    }
}

open class c_2 {
    /** The lock guarding the state. */
    @JvmField val a = Any()
    @Volatile var state: Int = 1
        private set

    /** Moves to the first of [states] (the library's internal state bits); false if already there. */
    fun g(states: IntArray, userInitiated: Boolean): Boolean = synchronized(a) {
        val next = states.firstOrNull() ?: return false
        if (state == next) return false
        state = next
        true
    }
}

/*
 * Removes key from the given map once the Play services Task completes, whatever its outcome or
 * the mode value.
 */
package app.chat

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import bare.J3 as j3

class RemoveOnCompleteListener(val map: j3.y_2, val key: String, val mode: Int) : OnCompleteListener<Any> {
    override fun onComplete(task: Task<Any>) {
        when (mode) {
            0 -> map.remove(key)
            else -> map.remove(key)
        }
    }
}

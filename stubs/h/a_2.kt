// Stand-in: activity's ActivityResult under the minified name h.a_2, as an activity-result callback reads it:
// a is the result code, b the data intent. Made from the real ActivityResult a launcher hands over. h.e_2 is ActivityResultRegistry.
package h

import android.content.Intent
import androidx.activity.result.ActivityResult

class a_2(@JvmField val a: Int, @JvmField val b: Intent?) {
    constructor(result: ActivityResult) : this(result.resultCode, result.data)
}

/** ActivityResultRegistry (h.e_2) with c = register(key, contract, callback), its launcher as e.m_2. */
typealias e_2 = androidx.activity.result.ActivityResultRegistry

@Suppress("UNCHECKED_CAST")
fun e_2.c(key: String, contract: androidx.activity.result.contract.ActivityResultContract<*, *>, callback: androidx.activity.result.ActivityResultCallback<*>): e.m_2 =
    e.m_2(register(key, contract as androidx.activity.result.contract.ActivityResultContract<Any?, Any?>, callback as androidx.activity.result.ActivityResultCallback<Any?>))

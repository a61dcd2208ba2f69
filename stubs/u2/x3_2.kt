// Stand-in: a bound property reference (kotlin.jvm.internal.PropertyReference0Impl) under the minified name u2.x3_2,
// as a lowered copy of rememberStaggeredGridItemProviderLambda makes `itemProviderState::value`; get() reads the
// bound state's value. The leading int is R8's merged-class kind; the trailing one is not read.
package u2

import androidx.compose.runtime.State
import kotlin.jvm.internal.PropertyReference0Impl

class x3_2(kind: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
    PropertyReference0Impl(receiver, owner, name, signature, 0) {
    override fun get(): Any? = (boundReceiver as State<*>).value
}

// Stand-in: the runtime's ScatterSetWrapper (androidx.compose.runtime.collection; the Set view of a ScatterSet the
// snapshot system hands apply observers) under the minified name z2.d_2, with its set under the name a.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE")

package z2

import androidx.collection.ScatterSet
import androidx.compose.runtime.collection.ScatterSetWrapper

typealias d_2 = ScatterSetWrapper<*>

/** set: the wrapped ScatterSet. */
val ScatterSetWrapper<*>.a: ScatterSet<*> get() = this.set

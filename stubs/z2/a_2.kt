// Stand-in: the runtime's MultiValueMap (a value class over a MutableScatterMap whose value is one entry or a
// MutableObjectList of them) under the minified name z2.a_2: a_2(map) is its boxed form.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package z2

import androidx.collection.MutableScatterMap
import androidx.compose.runtime.collection.MultiValueMap

fun a_2(map: MutableScatterMap<Any, Any>): Any = MultiValueMap<Any, Any>(map)

// Stand-in: the runtime's KeyInfo (a group's key, object key and place in the slot table) under the minified
// name x2.u0_2, the same type, with a = key and b = objectKey.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE")

package x2

import androidx.compose.runtime.KeyInfo

typealias u0_2 = KeyInfo

val KeyInfo.a: Int get() = key

val KeyInfo.b: Any? get() = objectKey

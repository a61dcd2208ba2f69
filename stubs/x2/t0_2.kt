// Stand-in: the runtime's JoinedKey under the minified name x2.t0_2: a movable-group key made of two keys,
// equal when both parts are equal.
package x2

data class t0_2(@JvmField val a: Any?, @JvmField val b: Any?)

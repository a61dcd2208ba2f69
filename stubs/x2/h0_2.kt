// Stand-in: the runtime's State (as a derived state) under the minified name x2.h0_2 (the same type).
package x2

typealias h0_2<T> = androidx.compose.runtime.State<T>

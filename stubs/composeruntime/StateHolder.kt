// Stand-in: MutableState under the readable name composeruntime.StateHolder (callers use it without a
// type argument).
package composeruntime

typealias StateHolder = androidx.compose.runtime.MutableState<Any?>

// Stand-in: androidx.compose.runtime.MutableState under the readable name app.runtime.StateValue (the same type).
package app.runtime

typealias StateValue<T> = androidx.compose.runtime.MutableState<T>

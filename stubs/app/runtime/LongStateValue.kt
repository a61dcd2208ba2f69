// Stand-in: androidx.compose.runtime.MutableLongState under the readable name app.runtime.LongStateValue (the same type).
package app.runtime

typealias LongStateValue = androidx.compose.runtime.MutableLongState

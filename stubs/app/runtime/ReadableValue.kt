// Stand-in: androidx.compose.runtime.State under the readable name app.runtime.ReadableValue (the same type).
package app.runtime

typealias ReadableValue<T> = androidx.compose.runtime.State<T>

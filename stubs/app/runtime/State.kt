// Stand-in: androidx.compose.runtime.State under the readable name app.runtime.State (the same type).
package app.runtime

typealias State<T> = androidx.compose.runtime.State<T>

// Stand-in: androidx.core's Supplier under the name suppliers.RetryHandler (app.dispatch5.TypedDelegate's audio
// settings resolver is one).
package suppliers

typealias RetryHandler<T> = androidx.core.util.Supplier<T>

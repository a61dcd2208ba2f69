// Stand-in: a consumer under the readable name app.collections.CallListener (androidx.core's Consumer shape;
// app.dispatch2.DispatchRunnable kinds 18 and 19 hand it its value).
package app.collections

fun interface CallListener<T> {
    fun accept(value: T)
}

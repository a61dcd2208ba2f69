// Stand-in: androidx.core's Consumer (one value handed to accept) under the readable name app.util.ResultListener,
// where R8 merged every Consumer the app implements (recording listeners, result forwarders). It is a
// androidx.core.util.Consumer, so it goes where one is taken.
package app.util

fun interface ResultListener : androidx.core.util.Consumer<Any?> {
    override fun accept(value: Any?)
}

// Stand-in: play-services' common Logger (a tag; e(message) logs an error) under the name logging.Log2, as
// firebase-auth's callback forwarder (app.dispatch5.TypedDelegate kind 9) logs with it.
package logging

open class Log2(@JvmField val tag: String) {
    fun error(message: String) {
        android.util.Log.e(tag, message)
    }
}

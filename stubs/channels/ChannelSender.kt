// Stand-in: androidx.core's CallbackWithHandler (private to androidx.core.provider) under the name
// channels.ChannelSender: what a font request's result is handed to.
package channels

fun interface ChannelSender {
    fun send(result: status.StatusResult)
}

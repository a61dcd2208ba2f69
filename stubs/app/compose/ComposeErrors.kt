// Stand-in: the Compose runtime's composeImmediateRuntimeError / error reporting under the readable name
// app.compose.ComposeErrors: reportError(message) throws an IllegalStateException with the message.
package app.compose

object ComposeErrors {
    @JvmStatic fun reportError(message: String): Nothing = throw IllegalStateException(message)
}

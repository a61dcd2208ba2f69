// Stand-in: Compose ui's UriHandler under the readable name app.platform.UriOpener; open(uri) is openUri(uri).
package app.platform

interface UriOpener : androidx.compose.ui.platform.UriHandler {
    fun open(uri: String) = openUri(uri)
}

package app.chat

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import java.util.Locale

/**
 * Forces same-tab behavior:
 * - Any newly requested http(s) URL is forwarded into the primary WebView
 * - Any other URL is opened via an ACTION_VIEW Intent
 * - The temporary interceptor WebView is destroyed
 */
class UrlInterceptingWebViewClient(
    val primaryWebView: WebView,
    val tempWebView: WebView,
    val context: Context,
) : WebViewClient() {

    /**
     * A null request returns false, so the WebView loads it itself. Every other request returns
     * true.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        return handle(request?.url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        // A null or blank URL is not handled.
        if (url.isNullOrBlank()) return
        handle(Uri.parse(url))
    }

    fun handle(uri: Uri?): Boolean {
        if (uri == null) return false

        // The scheme is lowercased, so "HTTP" counts as web. A missing scheme becomes empty and
        // takes the Intent path.
        val scheme = uri.scheme?.lowercase(Locale.ROOT).orEmpty()
        val isHttp = scheme == "http" || scheme == "https"

        if (isHttp) {
            primaryWebView.loadUrl(uri.toString())
        } else {
            context.apply {
                // runCatching swallows failures such as no app handling the URI, so the temporary
                // WebView is still destroyed below.
                runCatching {
                    startActivity(Intent(Intent.ACTION_VIEW, uri))
                }
            }
        }

        // Always kill the temporary WebView after we see a request
        tempWebView.apply {
            stopLoading()
            destroy()
        }
        return true
    }
}

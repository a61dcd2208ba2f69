/*
 * Builds and configures a WebView for a given Context and starts loading url. It publishes the
 * view through webViewRef, attaches a touch listener and the two browser clients that share the
 * compose states, and returns the view. Configuration happens fully before loadUrl, so the first
 * page already sees every setting and client.
 */
package app.chat

import android.content.Context
import android.graphics.Color
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.compose.runtime.MutableIntState
import app.state2.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * The suppression covers the cast of touchState when it is handed to the touch listener.
 */
@Suppress("UNCHECKED_CAST")
private class WebViewFactory(
    private val darkMode: Boolean,
    private val url: String,
    private val webViewRef: MutableState<WebView?>,
    private val scrollIndex: Int,
    private val touchState: MutableState<Int>,
    private val context: Context,
    private val onPageStarted: MutableIntState,
    private val onProgress: MutableIntState,
    private val onError: x2.h1_2,
    private val cookieState: MutableState<Boolean>,
    private val loadingState: MutableState<String>,
    private val titleState: MutableState<String>,
    private val urlState: MutableState<Boolean>,
    private val zoomMode: Int,
    private val scrollState: MutableState<Int?>,
    private val viewScope: CoroutineScope,
    private val pageState: MutableState<String>
) : (Context) -> WebView {
    override fun invoke(ctx: Context): WebView {
        val view = WebView(ctx)
        // The view is published before any setting is applied, so holders of webViewRef get it
        // even while it is still being set up.
        webViewRef.value = view
        // Fixes the blank view's colour to match the theme before any page paints.
        view.setBackgroundColor(if (darkMode) Color.rgb(15, 23, 32) else Color.WHITE)
        view.overScrollMode = WebView.OVER_SCROLL_NEVER
        view.isLongClickable = false
        // The view itself is built from ctx, while the clients below receive the captured context
        // field.
        view.setOnTouchListener(TouchReleaseListener(scrollIndex, view, touchState as x2.MutableState<Any?>))
        view.settings.javaScriptEnabled = true
        view.settings.javaScriptCanOpenWindowsAutomatically = true
        view.settings.domStorageEnabled = true
        view.settings.databaseEnabled = true
        view.settings.loadsImagesAutomatically = true
        view.settings.useWideViewPort = true
        view.settings.loadWithOverviewMode = true
        view.settings.setSupportMultipleWindows(true)
        view.settings.setSupportZoom(true)
        view.settings.builtInZoomControls = true
        view.settings.displayZoomControls = false
        // File and content URL access are switched off together with both file-URL cross-access
        // flags.
        view.settings.allowFileAccess = false
        view.settings.allowContentAccess = false
        view.settings.allowFileAccessFromFileURLs = false
        view.settings.allowUniversalAccessFromFileURLs = false
        // Blocks plain HTTP subresources on HTTPS pages.
        view.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        view.settings.mediaPlaybackRequiresUserGesture = true
        view.settings.cacheMode = WebSettings.LOAD_DEFAULT
        // Removes the WebView markers from the agent, so "(Linux; Android 14; wv)" becomes
        // "(Linux; Android 14)", and drops the "Version/4.0 " token.
        view.settings.userAgentString = view.settings.userAgentString
            .replace("; wv", "")
            .replace("Version/4.0 ", "")
        view.settings.safeBrowsingEnabled = true
        val cookies = CookieManager.getInstance()
        cookies.setAcceptCookie(true)
        // Third-party cookies are enabled for this view only, while cookie acceptance is set on
        // the shared CookieManager.
        cookies.setAcceptThirdPartyCookies(view, true)
        // The client is set before loadUrl, so callbacks for the first page reach the shared
        // states.
        view.webViewClient = BrowserWebViewClient(context, onPageStarted, onProgress, onError, cookieState, loadingState, titleState, urlState, zoomMode, scrollState, scrollIndex, touchState, viewScope, pageState)
        view.webChromeClient = BrowserChromeClient(cookieState, onError, loadingState, pageState, context)
        view.loadUrl(url)
        return view
    }
}

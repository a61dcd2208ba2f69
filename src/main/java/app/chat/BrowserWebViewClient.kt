/*
 * Follows a WebView's navigation and writes page state into shared holders for the hosting UI:
 * url, title, whether back is possible, and loading progress. A page start bumps a navigation
 * counter and shows initial progress. Commit-visible and finish both pass that counter and the
 * progress holders to finishProgress. When the page first becomes visible, a script pads the
 * document by the top inset and either resets the scroll or leaves it for WebViewValueCallback to
 * restore. Only http and https links stay in the WebView, and other schemes are opened externally.
 */
package app.chat

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import runtime.FloatValueHolder
import runtime.IntValueHolder
import runtime.ValueHolder

class BrowserWebViewClient(
    val context: Context,
    val navigationState: IntValueHolder,
    val progressState: IntValueHolder,
    val progressBar: FloatValueHolder,
    val loadingFlag: ValueHolder<Boolean>,
    val urlState: ValueHolder<String>,
    val currentUrl: ValueHolder<String>,
    val canGoBackState: ValueHolder<Boolean>,
    val topInset: Int,
    val scrollOffsetState: x2.c1_2<Int?>,
    val extraInset: Int,
    val scrollTargetState: x2.c1_2<Int>,
    val coroutineScope: CoroutineScope,
    val pageTitleState: ValueHolder<String>
) : WebViewClient() {
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        // The counter rises on every page start, so code handed navigationState can tell one
        // navigation from the next.
        navigationState.intValue += 1
        progressState.intValue = -1
        // Starts the bar at 2.5% straight away, before any progress is reported.
        setProgress(progressBar, 0.025f)
        loadingFlag.value = true
        // A null url keeps the last known value, so currentUrl never goes blank because a callback
        // argument was missing.
        urlState.value = url ?: urlState.value
        currentUrl.value = urlState.value
        canGoBackState.value = view?.canGoBack() == true
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        urlState.value = url ?: urlState.value
        currentUrl.value = urlState.value
        pageTitleState.value = view?.title ?: pageTitleState.value
        canGoBackState.value = view?.canGoBack() == true
        // Writes cookies set by the page to persistent storage once loading has finished.
        CookieManager.getInstance().flush()
        finishProgress(
            coroutineScope,
            navigationState,
            progressState,
            progressBar,
            loadingFlag
        )
    }

    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)
        urlState.value = url ?: urlState.value
        currentUrl.value = urlState.value
        canGoBackState.value = view?.canGoBack() == true
    }

    override fun onPageCommitVisible(view: WebView?, url: String?) {
        urlState.value = url ?: urlState.value
        currentUrl.value = urlState.value
        canGoBackState.value = view?.canGoBack() == true
        // The saved offset is read before the script runs and is also given to
        // WebViewValueCallback, which receives the script's result.
        val previousScrollPosition = scrollOffsetState.value
        // This boolean is pasted into the script as the literal true or false and decides whether
        // the page is scrolled to the top. The script adds its style element only once, by id. It
        // records the root's original padding-top only once, so the padding is always based on
        // that original value and never stacks. For example, an original of 8px with an inset of
        // 24 gives 32px, and a later inset of 30 gives 38px, not 62px. The padding is reapplied
        // only when the recorded inset differs from the current one.
        val hasPreviousScrollPosition = previousScrollPosition != null
        // Injects the top inset as page padding and resets the scroll unless a position is to be restored
        view?.evaluateJavascript(
            """
                                (function() {
                                  var id = 'acme-stable-touch-style';
                                  var style = document.getElementById(id);
                                  if (!style) {
                                    style = document.createElement('style');
                                    style.id = id;
                                    style.textContent =
                                      'html, body, * {' +
                                      '-webkit-tap-highlight-color: rgba(0,0,0,0) !important;' +
                                      '}';
                                    (document.head || document.documentElement)
                                      .appendChild(style);
                                  }

                                  var root = document.documentElement;
                                  var inset = $topInset;
                                  var marker = 'data-acme-browser-top-inset';
                                  var originalMarker =
                                    'data-acme-browser-original-padding-top';

                                  if (root && root.getAttribute(marker) !== String(inset)) {
                                    if (!root.hasAttribute(originalMarker)) {
                                      var originalPadding =
                                        parseFloat(
                                          window.getComputedStyle(root).paddingTop
                                        ) || 0;
                                      root.setAttribute(
                                        originalMarker,
                                        String(originalPadding)
                                      );
                                    }

                                    var original =
                                      parseFloat(
                                        root.getAttribute(originalMarker)
                                      ) || 0;
                                    root.style.setProperty(
                                      'padding-top',
                                      (original + inset) + 'px',
                                      'important'
                                    );
                                    root.style.setProperty(
                                      'box-sizing',
                                      'content-box',
                                      'important'
                                    );
                                    root.style.setProperty(
                                      'scroll-padding-top',
                                      inset + 'px',
                                      'important'
                                    );
                                    root.setAttribute(marker, String(inset));
                                  }

                                  if (!$hasPreviousScrollPosition) {
                                    window.scrollTo(window.scrollX, 0);
                                  }
                                })();
                                """.trimIndent(),
            WebViewValueCallback(
                extraInset,
                view,
                previousScrollPosition,
                scrollOffsetState,
                scrollTargetState
            )
        )
        // finishProgress is called both here and from onPageFinished, so loading is ended by
        // whichever of the two callbacks arrives.
        finishProgress(
            coroutineScope,
            navigationState,
            progressState,
            progressBar,
            loadingFlag
        )
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // A request without a url returns false, so the WebView handles it itself.
        val uri = request?.url ?: return false
        // Lowercasing with Locale.ROOT lets "HTTPS" match too, whatever the device language.
        val scheme = uri.scheme?.lowercase(Locale.ROOT)
        if (scheme == "http" || scheme == "https") {
            return false
        }
        // Non-web schemes are handed to an external app; failures are ignored
        runCatching { context.startActivity(Intent(Intent.ACTION_VIEW, uri)) }
        // Returns true even when no app could open the link, so the WebView never tries to load a
        // non-web scheme itself.
        return true
    }
}

package app.chat;

import android.webkit.WebView;

/**
 * The in-app browser's second step after its inset script ran on a page that had a scroll position
 * (WebViewValueCallback): the page goes back to that position, the kept position is used up, and the
 * top of the page is captured again (as WebViewRunnable does for a page shown from its top).
 */
public final class WebViewScrollTask implements Runnable {
    public final int snapshotHeight;
    public final WebView webView;
    public final Integer position;
    public final x2.c1_2 positionState;
    public final x2.c1_2 snapshotState;

    public WebViewScrollTask(int snapshotHeight, WebView webView, Integer position, x2.c1_2 positionState, x2.c1_2 snapshotState) {
        this.snapshotHeight = snapshotHeight;
        this.webView = webView;
        this.position = position;
        this.positionState = positionState;
        this.snapshotState = snapshotState;
    }

    @Override
    public final void run() {
        webView.scrollTo(0, position);
        positionState.setValue(null);
        ChatComposables.captureTopSnapshot(snapshotHeight, webView, snapshotState);
    }
}

/*
 * Reacts when a WebView hands back a string value, whose content is ignored, by scheduling
 * follow-up work on that view. With an index it posts two delayed tasks; without one it posts a
 * single runnable at once.
 */
package app.chat;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import app.task.DispatchTask;

public final class WebViewValueCallback implements ValueCallback<String> {
    /**
     * Boxed and nullable: null chooses the single immediate post instead of the two delayed tasks.
     */
    public final Integer index;
    public final WebView webView;
    public final x2.c1_2 state;
    /**
     * Passed to WebViewScrollTask or WebViewRunnable, but not to DispatchTask.
     */
    public final int requestCode;
    public final x2.c1_2 resultState;

    public WebViewValueCallback(int i, WebView webView, Integer num, x2.c1_2 mutableState, x2.c1_2 mutableState2) {
        this.index = num;
        this.webView = webView;
        this.state = mutableState;
        this.requestCode = i;
        this.resultState = mutableState2;
    }

    @Override
    public final void onReceiveValue(String str) {
        Integer num = this.index;
        WebView webView = this.webView;
        int i = this.requestCode;
        x2.c1_2 mutableState = this.resultState;
        if (num != null) {
            // The 70 ms task is queued ahead of the 240 ms WebViewScrollTask, so with both posted
            // from here it runs first.
            webView.postDelayed(new DispatchTask(22, webView, num), 70L);
            webView.postDelayed(new WebViewScrollTask(i, webView, num, this.state, mutableState), 240L);
        } else {
            // Without an index, only the runnable with the request code and result state runs,
            // with no delay.
            webView.post(new WebViewRunnable(webView, i, mutableState, 1));
        }
    }
}

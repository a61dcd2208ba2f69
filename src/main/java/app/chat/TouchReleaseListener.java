/*
 * Schedules a WebViewRunnable 120 ms after a touch ends or is cancelled, without consuming any
 * touch event.
 */
package app.chat;

import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import x2.MutableState;

public final class TouchReleaseListener implements View.OnTouchListener {
    public final WebView webView;
    public final int position;
    public final MutableState state;

    public TouchReleaseListener(int position, WebView webView, MutableState state) {
        this.webView = webView;
        this.position = position;
        this.state = state;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int actionMasked = motionEvent.getActionMasked();
        // ACTION_UP or ACTION_CANCEL
        if (actionMasked == 1 || actionMasked == 3) {
            // The runnable is posted on the touched view, not on the WebView, and receives the
            // stored position and state.
            view.postDelayed(new WebViewRunnable(this.webView, this.position, this.state, 0), 120L);
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}

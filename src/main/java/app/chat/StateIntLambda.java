/*
 * Reads a page index from a Track and returns it boxed as an Integer through Function0, with the
 * caller-chosen kind picking the rule: the current page, a scroll-aware position, a page to settle
 * on, or the settled page.
 */
package app.chat;

import app.pager.Track;
import app.pager.TrackDefaults;
import app.state2.FloatState;
import app.state2.IntState;
import kotlin.jvm.functions.Function0;

public final class StateIntLambda implements Function0 {
    /**
     * Set by the caller; 0, 1 and 2 have their own rules and any other value returns the settled
     * page.
     */
    public final int kind;
    public final Track state;

    public StateIntLambda(Track track, int kind) {
        this.kind = kind;
        this.state = track;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Integer.valueOf(this.state.currentPage());
            case 1:
                Track outerTrack = this.state;
                // While a scroll is in progress this returns the target page state, otherwise the
                // int value of scrollPosition.d.
                return Integer.valueOf(outerTrack.scrollableState.isScrollInProgress() ? outerTrack.targetPageState.getIntValue() : ((IntState) outerTrack.scrollPosition.d).getIntValue());
            case 2:
                // Page to settle on: the requested page, else the next or current page depending on how far the scroll went.
                Track track = this.state;
                IntState requestedPage = track.requestedPageState;
                boolean scrollInProgress = track.scrollableState.isScrollInProgress();
                com.google.android.gms.common.api.internal.t_2 position = track.scrollPosition;
                // For example, with pageSize 1000 and a positional threshold of 300 px, the ratio
                // is min(300, 500) / 1000 = 0.3. With no requested page (-1), |position.e| = 0.4
                // and a forward scroll from page 3, the result is coercePage(4). With |position.e|
                // = 0.2 it falls back to position.d.
                return Integer.valueOf(track.coercePage(!scrollInProgress ? ((IntState) position.d).getIntValue()
                        : requestedPage.getIntValue() != -1 ? requestedPage.getIntValue()
                        : Math.abs(((FloatState) position.e).getFloatValue())
                        >= Math.abs(Math.min(track.density.toPx(TrackDefaults.positionalThreshold), track.pageSize() / 2.0f) / track.pageSize())
                        ? ((Boolean) track.scrollingForward.getValue()).booleanValue() ? track.getPageIndex() + 1 : track.getPageIndex() : ((IntState) position.d).getIntValue()));
            default:
                return Integer.valueOf(this.state.settledPage());
        }
    }
}

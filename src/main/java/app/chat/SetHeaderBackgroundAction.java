/*
 * Applies a chosen header-background index to a channel, then clears a loading flag. Only an
 * admin's call changes anything. It clamps the index, updates the view model's flow, writes two
 * fields to the channel document and records one write.
 */
package app.chat;

import app.channel3.ChannelViewModel;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;

public final class SetHeaderBackgroundAction implements Function0 {
    public final ChannelViewModel settings;
    public final int index;
    public final x2.c1_2 loadingFlag;

    public SetHeaderBackgroundAction(int i, x2.c1_2 mutableState, ChannelViewModel channelViewModel) {
        this.settings = channelViewModel;
        this.index = i;
        this.loadingFlag = mutableState;
    }

    @Override
    public final Object invoke() {
        ChannelViewModel channelViewModel = this.settings;
        if (channelViewModel.isAdmin()) {
            // Keeps the stored index within 0 to 7, so 9 becomes 7 and -2 becomes 0.
            int coerceIn = RangesKt.coerceIn(this.index, 0, 7);
            // The clamped index also goes into subscriberCountFlow before the document write, so
            // the local value changes even if the write is slow.
            channelViewModel.subscriberCountFlow.setValue(coerceIn);
            cf.j_2 documentRef = channelViewModel.channelDocument();
            Pair[] pairArr = new Pair[2];
            pairArr[0] = TuplesKt.to("headerBackgroundIndex", coerceIn);
            pairArr[1] = TuplesKt.to("headerBackgroundUpdatedAt", cf.t_2.b);
            // The map holds the index and cf.t_2.b under the timestamp key, and is written
            // together with the cf.m0.c option.
            documentRef.g(MapsKt.mapOf(pairArr), cf.m0.c);
            // Counts this as one write.
            channelViewModel.logWrites(1L);
        }
        // Reached for non-admins too, so the loading flag is always reset.
        Boolean bool = Boolean.FALSE;
        this.loadingFlag.setValue(bool);
        return Unit.INSTANCE;
    }
}

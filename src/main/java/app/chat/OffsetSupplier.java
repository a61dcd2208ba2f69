/*
 * Supplies an offset by calling TextSelectionHelpers.startHandleDrag with the shared AtomicLong,
 * Channel and MutableState. The Granularity comes from kind: 0 selects LowerOffset, 1 selects
 * UpperOffset and any other value selects Cursor. The long result is boxed on return because
 * Function0 returns Object.
 */
package app.chat;

import java.util.concurrent.atomic.AtomicLong;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.channels.Channel;

import androidx.compose.runtime.MutableState;

public final class OffsetSupplier implements Function0 {

    /**
     * Fixed at construction, so an instance always uses the same Granularity.
     */
    public final int kind;

    /**
     * Passed to startHandleDrag on every call. Instances built with the same AtomicLong share it.
     */
    public final AtomicLong counter;

    public final Channel channel;

    public final MutableState stateRef;

    public OffsetSupplier(AtomicLong atomicLong, Channel channel, MutableState mutableState, int i) {
        this.kind = i;
        this.counter = atomicLong;
        this.channel = channel;
        this.stateRef = mutableState;
    }

    @Override
    public final Object invoke() {
        long offset;
        switch (kind) {
            case 0: {
                MutableState offsetState = this.stateRef;
                Granularity granularity = Granularity.LowerOffset;
                offset = TextSelectionHelpers.startHandleDrag(this.counter, this.channel, offsetState, granularity);
                break;
            }
            case 1: {
                MutableState offsetState = this.stateRef;
                Granularity granularity = Granularity.UpperOffset;
                offset = TextSelectionHelpers.startHandleDrag(this.counter, this.channel, offsetState, granularity);
                break;
            }
            default: {
                MutableState offsetState = this.stateRef;
                Granularity granularity = Granularity.Cursor;
                offset = TextSelectionHelpers.startHandleDrag(this.counter, this.channel, offsetState, granularity);
                break;
            }
        }
        return offset;
    }
}

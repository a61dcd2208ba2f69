/*
 * Writes an adjusted reaction count into a counters map keyed by the reaction's emoji: mode 0
 * decrements and any other mode increments. The starting value is the text parsed as an int,
 * falling back to the reaction's stored count when the text is not an integer. The result is
 * clamped to 0..999999 and stored as a string.
 */
package app.chat;

import app.emoji.ChannelReaction;
import j3.y_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

public final class CounterUpdater implements Function0 {
    public final int mode;
    public final String text;
    public final y_2 counters;
    public final ChannelReaction item;

    public CounterUpdater(String text, ChannelReaction item, y_2 counters, int mode) {
        this.mode = mode;
        this.text = text;
        this.item = item;
        this.counters = counters;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                Integer parsed = StringsKt.toIntOrNull(this.text);
                ChannelReaction item = this.item;
                // Examples: text "7" gives 6, text "abc" with count 3 gives 2, and text "0" gives
                // -1, which is clamped to 0.
                int current = parsed != null ? parsed : item.count;
                int n = current - 1;
                int coerced = RangesKt.coerceIn(n, 0, 999999);
                String key = item.emoji;
                String value = String.valueOf(coerced);

                this.counters.put(key, value);
                return Unit.INSTANCE;
            }

            default: {
                Integer intOrNull = StringsKt.toIntOrNull(this.text);
                ChannelReaction reaction = this.item;
                int initialSum = intOrNull != null ? intOrNull : reaction.count;
                initialSum++;
                // The clamp caps the count: text "999999" gives 1000000, stored as "999999". Text
                // too large for an int parses to null, so the stored count is used instead.
                int newCount = RangesKt.coerceIn(initialSum, 0, 999999);
                String key = reaction.emoji;
                String value = String.valueOf(newCount);

                counters.put(key, value);

                return Unit.INSTANCE;
            }
        }

    }
}

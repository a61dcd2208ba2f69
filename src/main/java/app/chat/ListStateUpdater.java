/*
 * Reads one state holder and either writes a derived value into another or returns a clamped
 * lookup, depending on variant. Variants 0 and 1 copy a list, and 2 decrements a counter. Variant
 * 3 returns the Post at a clamped index, and any other value returns that index itself.
 */
package app.chat;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;

import app.emoji.Post;

public final class ListStateUpdater implements Function0 {
    public final int variant;
    public final x2.d3_2 source;
    public final x2.c1_2 target;

    public ListStateUpdater(x2.d3_2 source, x2.c1_2 target, int variant) {
        this.variant = variant;
        this.source = source;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                x2.c1_2 mutableState = this.target;
                // toList stores a new list, so later changes to the source list do not show
                // through target.
                mutableState.setValue(CollectionsKt.toList((List) this.source.getValue()));
                return Unit.INSTANCE;
            case 1:
                x2.c1_2 mutableState2 = this.target;
                mutableState2.setValue(CollectionsKt.toList((List) this.source.getValue()));
                return Unit.INSTANCE;
            case 2:
                x2.d3_2 readableState = this.source;
                // Decrements only while positive. A source of 3 writes 2 into target, and a source
                // of 0 leaves target unchanged, so this branch never writes a negative value.
                if (((Number) readableState.getValue()).intValue() > 0) {
                    this.target.setValue(Integer.valueOf(((Number) readableState.getValue()).intValue() - 1));
                }
                return Unit.INSTANCE;
            case 3:
                x2.d3_2 readableState2 = this.source;
                // The index held in target is clamped to the list. With 3 posts, 7 picks index 2
                // and -4 picks index 0. An empty list returns null before any get.
                return ((List) readableState2.getValue()).isEmpty() ? null : (Post) ((List) readableState2.getValue()).get(RangesKt.coerceIn(((Number) this.target.getValue()).intValue(), 0, CollectionsKt.getLastIndex((List) readableState2.getValue())));
            default:
                x2.d3_2 readableState3 = this.source;
                // Uses the same clamp as variant 3 but returns the index itself, or -1 for an
                // empty list.
                return ((List) readableState3.getValue()).isEmpty() ? -1 : Integer.valueOf(RangesKt.coerceIn(((Number) this.target.getValue()).intValue(), 0, CollectionsKt.getLastIndex((List) readableState3.getValue())));
        }
    }
}

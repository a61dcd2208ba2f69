/*
 * Adds one to the count stored for a Triple key in StoryCacheManager.storyTimes. Both mode
 * branches perform the same increment, so mode does not change the outcome.
 */
package app.story;

import java.util.LinkedHashMap;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Lambda function used as a Function0
public final class TripleCounterAction implements Function0 {
    public final int mode;
    public final Triple key;

    public TripleCounterAction(Triple triple, int mode) {
        this.mode = mode;
        this.key = triple;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                LinkedHashMap linkedHashMap = StoryCacheManager.storyTimes;
                Triple triple = this.key;
                // Triple compares by content, so equal keys share one counter. A missing entry
                // counts from 0, so the first call stores 1 and each later call adds 1.
                Long count = (Long) linkedHashMap.get(triple);
                linkedHashMap.put(triple, Long.valueOf((count != null ? count.longValue() : 0L) + 1));
                return Unit.INSTANCE;
            default:
                LinkedHashMap linkedHashMap2 = StoryCacheManager.storyTimes;
                Triple triple2 = this.key;
                Long count2 = (Long) linkedHashMap2.get(triple2);
                linkedHashMap2.put(triple2, Long.valueOf((count2 != null ? count2.longValue() : 0L) + 1));
                return Unit.INSTANCE;
        }
    }
}

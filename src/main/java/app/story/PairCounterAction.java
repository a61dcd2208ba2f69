/*
 * Performs one of two actions depending on mode. Mode 0 adds one to the counter for the (name,
 * value) pair in StoryCacheManager.channelTimes. Any other mode passes name and value to
 * SecureChatRecovery.showReplacementCode.
 */
package app.story;

import java.util.LinkedHashMap;

import app.backup.SecureChatRecovery;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Lambda function used as a Function0
public final class PairCounterAction implements Function0 {
    public final int mode;
    public final String name;
    public final String value;

    public PairCounterAction(int mode, String name, String value) {
        this.mode = mode;
        this.name = name;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                LinkedHashMap linkedHashMap = StoryCacheManager.channelTimes;
                String name = this.name;
                String value = this.value;
                Pair pair = TuplesKt.to(name, value);
                // Pair compares by content, so the new Pair built for the lookup finds an entry
                // stored under an earlier equal pair. A missing key counts from 0, so the first
                // call stores 1.
                Long count = (Long) linkedHashMap.get(TuplesKt.to(name, value));
                linkedHashMap.put(pair, Long.valueOf((count != null ? count.longValue() : 0L) + 1));
                return Unit.INSTANCE;
            default:
                SecureChatRecovery.INSTANCE.showReplacementCode(this.name, this.value);
                return Unit.INSTANCE;
        }
    }
}

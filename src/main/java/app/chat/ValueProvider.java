/*
 * Boxes the result of source.p() for kind 0 and of source.m() for any other kind, read fresh on
 * each invoke.
 */
package app.chat;

import kotlin.jvm.functions.Function0;

// Reads one of the source's int values, chosen by kind.
public final class ValueProvider implements Function0 {
    /**
     * 1, any larger value and any negative value all take source.m().
     */
    public final int kind;
    public final z1.b_2 source;

    public ValueProvider(z1.b_2 source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return Integer.valueOf(source.p());
            case 1:
                return Integer.valueOf(source.m());
            default:
                return Integer.valueOf(source.m());
        }
    }
}

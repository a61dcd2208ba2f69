/*
 * Returns one part of a captured BirthdayParts, chosen by $variant, by passing it to
 * ComposeUtils.s each time it is invoked.
 */
package app.chat;

import app.state2.ComposeUtils;

import kotlin.jvm.functions.Function0;

public final class FieldSupplier implements Function0 {
    public final BirthdayParts $source;
    public final int $variant;

    public FieldSupplier(BirthdayParts source, int variant) {
        this.$variant = variant;
        this.$source = source;
    }

    @Override
    public final Object invoke() {
        // Variant 0 reads day, 1 reads monthIndex, and any other value, such as 2 or 5, reads
        // year.
        switch (this.$variant) {
            case 0:
                return ComposeUtils.s(this.$source.day);
            case 1:
                return ComposeUtils.s(this.$source.monthIndex);
            default:
                return ComposeUtils.s(this.$source.year);
        }
    }
}

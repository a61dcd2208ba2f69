/*
 * Holds one text and a variant switch, and on each call draws that text: variant 0 hands it to
 * u2.z7_2.b, and every other variant hands it to ChatMessageUtils.caption. The int second argument
 * gates both branches the same way.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentInvoker implements Function2 {
    public final int variant;
    public final String text;

    public ContentInvoker(String str, int i) {
        this.variant = i;
        this.text = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (variant) {
            case 0:
                x2.s_2 composer = (x2.s_2) obj;
                int intValue = ((Number) obj2).intValue();
                // Only the low two bits of the int are used: bit 0 and the test "bits 0–1 are not
                // exactly 2" go to composer.T. For intValue 2, that is 0 and false; when T returns
                // false, composer.W runs instead of drawing.
                if (composer.T(intValue & 1, (intValue & 3) != 2)) {
                    u2.z7_2.b(this.text, null, 0L, 0L, null, null, null, 0L, null, 0L, 2, false, 1, 0, null, composer, 0, 3120, 120830);
                } else {
                    composer.W();
                }
                return Unit.INSTANCE;
            // Any variant other than 0 lands here, so unexpected values still draw as a caption.
            default:
                x2.s_2 composer2 = (x2.s_2) obj;
                int intValue2 = ((Number) obj2).intValue();
                if (composer2.T(intValue2 & 1, (intValue2 & 3) != 2)) {
                    ChatMessageUtils.caption(this.text, null, 0.0f, composer2, 0, 6);
                } else {
                    composer2.W();
                }
                return Unit.INSTANCE;
        }
    }
}

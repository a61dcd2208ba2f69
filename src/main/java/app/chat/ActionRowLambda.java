/*
 * Defers a call to one of three composable functions chosen by kind, passing the stored label,
 * modifier and width together with the composer it receives. Cases 0 and 1 treat label as a
 * String, for caption and EmojiText. Any other kind treats label as a Function1 for StickerPicker.
 * The incoming Integer is only touched through getClass.
 */
package app.chat;

import app.download.ChatComponentsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ActionRowLambda implements Function2 {
    /**
     * 0 selects caption, 1 selects EmojiText, and any other value selects StickerPicker; label
     * must have the matching type, or the cast throws ClassCastException.
     */
    public final int kind;
    public final Object label;
    public final l3.r_2 modifier;
    public final float width;
    public final int flagsA;
    public final int flagsB;

    public ActionRowLambda(Object label, l3.r_2 modifier, float f, int i, int i2, int i3) {
        this.kind = i3;
        this.label = label;
        this.modifier = modifier;
        this.width = f;
        this.flagsA = i;
        this.flagsB = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                String text = (String) this.label;
                x2.s_2 composer = (x2.s_2) obj;
                ((Integer) obj2).getClass();
                // flagsA | 1 always sets the low bit, so a flagsA of 4 becomes 5 before G; flagsB
                // is passed through unchanged.
                int flags = x2.j_2.G(this.flagsA | 1);
                ChatMessageUtils.caption(text, this.modifier, this.width, composer, flags, this.flagsB);
                return Unit.INSTANCE;
            }
            case 1: {
                String text = (String) this.label;
                x2.s_2 composer = (x2.s_2) obj;
                ((Integer) obj2).getClass();
                int flags = x2.j_2.G(this.flagsA | 1);
                ChatComponentsKt.EmojiText(text, this.modifier, this.width, composer, flags, this.flagsB);
                return Unit.INSTANCE;
            }
            default: {
                Function1 onSelect = (Function1) this.label;
                x2.s_2 composer = (x2.s_2) obj;
                ((Integer) obj2).getClass();
                int flags = x2.j_2.G(this.flagsA | 1);
                ChatComponentsKt.StickerPicker(onSelect, this.modifier, this.width, composer, flags, this.flagsB);
                return Unit.INSTANCE;
            }
        }
    }
}

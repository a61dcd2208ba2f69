// Stand-in: ui-text's Savers (Savers.kt) under the minified name w4.e0_2, with the savers whose restore steps the
// R8 pool app.chat.ValueConverterRegistry reads: h SpanStyleSaver and a AnnotationRangeListSaver (a saver's
// restore in field c), v TextUnit's and x Offset's saver (a value-class saver's restore in field b, its result
// boxed as lowered code reads it: i5.o_2, r3.b_2). Each restore hands on to the real saver (Savers.kt's own;
// AnnotationRangeListSaver is private there and is read by reflection).
package w4;

import androidx.compose.runtime.saveable.Saver;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.text.SaversKt;
import androidx.compose.ui.unit.TextUnit;
import kotlin.jvm.functions.Function1;

public final class e0_2 {
    private e0_2() {}

    /** A saver of Saver(save, restore)'s shape: c is its restore. */
    public static final class SaverRef {
        public final Function1<Object, Object> c;

        SaverRef(Saver<?, Object> real) {
            this.c = value -> real.restore(value);
        }
    }

    /** A value-class saver: b is its restore, giving the boxed value. */
    public static final class ValueSaverRef {
        public final Function1<Object, Object> b;

        ValueSaverRef(Function1<Object, Object> restore) {
            this.b = restore;
        }
    }

    @SuppressWarnings("unchecked")
    private static Saver<?, Object> rangeListSaver() {
        try {
            java.lang.reflect.Field field = SaversKt.class.getDeclaredField("AnnotationRangeListSaver");
            field.setAccessible(true);
            return (Saver<?, Object>) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static final SaverRef h = new SaverRef(SaversKt.getSpanStyleSaver());
    public static final SaverRef a = new SaverRef(rangeListSaver());
    public static final ValueSaverRef v = new ValueSaverRef(value -> {
        Object restored = SaversKt.getSaver(TextUnit.Companion).restore(value);
        return restored == null ? null : i5.o_2.of(restored);
    });
    public static final ValueSaverRef x = new ValueSaverRef(value -> {
        Object restored = SaversKt.getSaver(Offset.Companion).restore(value);
        return restored == null ? null : r3.b_2.of(restored);
    });
}

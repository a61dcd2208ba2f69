/*
 * Size listener that takes an IntSize, keeps the low 32 bits of its packed value, converts that
 * int through a wrapper built from the stored Density, and hands the result to onResult inside a
 * LoadResult.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.unit.Density;
import unit.IntSize;
import unit.LoadResult;

public final class FloatConverter implements Function1 {
    public final int mode;
    public final Function1 onResult;
    public final Density converter;

    public FloatConverter(Function1 function1, Density density, int mode) {
        this.mode = mode;
        this.onResult = function1;
        this.converter = density;
    }

    @Override
    public final Object invoke(Object obj) {
        int mode = this.mode;
        // An argument that is not an IntSize fails at this cast with ClassCastException.
        IntSize size = (IntSize) obj;
        switch (mode) {
            case 0: {
                // Low 32 bits of the packed size
                int height = (int)(size.packedValue & 4294967295L);
                // Example: packedValue (300L << 32) | 480 masks to 480; a low half with bit 31 set
                // becomes negative on the int cast.
                this.onResult.invoke(new LoadResult(i5.DensityJoin.wrap(this.converter).V(height)));
                return Unit.INSTANCE;
            }
            default: {
                int height = (int)(size.packedValue & 4294967295L);
                this.onResult.invoke(new LoadResult(i5.DensityJoin.wrap(this.converter).V(height)));
                return Unit.INSTANCE;
            }
        }
    }
}

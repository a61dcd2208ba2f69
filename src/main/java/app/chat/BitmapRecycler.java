/*
 * Recycles a captured Bitmap when disposed, through the DisposableHandle2 interface.
 */
package app.chat;

import android.graphics.Bitmap;

import app.state2.DisposableHandle2;

public final class BitmapRecycler implements DisposableHandle2 {
    public final int $r8$classId;
    public final Bitmap $size;

    public BitmapRecycler(Bitmap bitmap, int i) {
        this.$r8$classId = i;
        this.$size = bitmap;
    }

    @Override
    public final void dispose() {
        // Every branch runs the same code, so $r8$classId has no effect on what dispose does.
        switch (this.$r8$classId) {
            case 0:
                Bitmap bitmap = this.$size;
                // The null and isRecycled checks let dispose run more than once: the first call
                // recycles the bitmap, and later calls find it already recycled and return without
                // touching it.
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                    return;
                }
                return;
            case 1:
                Bitmap bitmap2 = this.$size;
                if (bitmap2 != null && !bitmap2.isRecycled()) {
                    bitmap2.recycle();
                    return;
                }
                return;
            default:
                Bitmap bitmap3 = this.$size;
                if (bitmap3 != null && !bitmap3.isRecycled()) {
                    bitmap3.recycle();
                    return;
                }
                return;
        }
    }
}

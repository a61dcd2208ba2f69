/*
 * Disposal callback that sets a window's dim amount back to a saved value. Every kind runs the
 * same steps, so kind has no effect on the outcome. Nothing happens when either the saved value or
 * the window is null.
 */
package update;

import android.view.Window;

import x2.j0_2;

public final class DimAmountReset implements j0_2 {
    public final int kind;
    /**
     * Null means no value was saved, and dispose then leaves the window untouched.
     */
    public final Float originalDim;
    public final Window window;

    public DimAmountReset(Float originalDim, Window window, int kind) {
        this.kind = kind;
        this.originalDim = originalDim;
        this.window = window;
    }

    /**
     * The boxed Float is unboxed only after its null check, so a null saved value never throws.
     * Example: originalDim 0.6 with a non-null window sets the dim to 0.6, while a null window
     * makes the call a no-op.
     */
    @Override
    public final void dispose() {
        Float originalDim;
        Window window;
        switch (this.kind) {
            case 0: 
                originalDim = this.originalDim;
                if (originalDim != null) {
                    window = this.window;
                    if (window != null) {
                        window.setDimAmount(originalDim);
                    }
                }
                return;
            case 1: 
                originalDim = this.originalDim;
                if (originalDim != null) {
                    window = this.window;
                    if (window != null) {
                        window.setDimAmount(originalDim);
                    }
                }
                return;
            case 2: 
                originalDim = this.originalDim;
                if (originalDim != null) {
                    window = this.window;
                    if (window != null) {
                        window.setDimAmount(originalDim);
                    }
                }
                return;
            case 3: 
                originalDim = this.originalDim;
                if (originalDim != null) {
                    window = this.window;
                    if (window != null) {
                        window.setDimAmount(originalDim);
                    }
                }
                return;
            default: 
                originalDim = this.originalDim;
                if (originalDim != null) {
                    window = this.window;
                    if (window != null) {
                        window.setDimAmount(originalDim);
                    }
                }
                return;
        }
    }
}

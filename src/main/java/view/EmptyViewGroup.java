/*
 * A ViewGroup that reports no children, measures to zero by zero, and ignores layout, forced
 * layout and the upward spread of child invalidation, while subclasses can still draw a child
 * through drawChildCanvas.
 */
package view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import s3.AppState;
import s3.GraphicsCanvas;

public abstract class EmptyViewGroup extends ViewGroup {

    public EmptyViewGroup(Context context) {
        super(context);
    }

    public int getChildCount() {
        return 0;
    }

    public final void onMeasure(int i, int i2) {
        setMeasuredDimension(0, 0);
    }

    public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
    }

    public final void requestLayout() {
    }

    public final void forceLayout() {
    }

    public final ViewParent invalidateChildInParent(int[] iArr, Rect rect) {
        return null;
    }

    /**
     * Turns the draw scope into an Android canvas with AppState.toCanvas before delegating to
     * ViewGroup.drawChild with the same drawing time.
     */
    public final void drawChildCanvas(GraphicsCanvas contentDrawScope, View view, long j) {
        super.drawChild(AppState.toCanvas(contentDrawScope), view, j);
    }
}

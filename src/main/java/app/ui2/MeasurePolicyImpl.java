/*
 * The kind-0 path makes three passes over the children. The first collects those whose parent data
 * is not a TextRangeLayoutModifier, the second sizes those to the rectangles from source by list
 * position, and the third collects the rest for CallListenerAction.resolveKeyed. The resulting
 * layout takes its width and height straight from the incoming constraints and carries both lists
 * inside a LayoutPayload.
 */
package app.ui2;

import androidx.compose.foundation.text.TextRangeLayoutModifier;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.window.PopupLayout;
import app.text.LayoutPayload;
import app.unit.ConstraintsFactory;
import app.unit.PackedSize;
import app.units.PixelOffset;
import app.viewinterop.LayoutResults;
import java.util.ArrayList;
import java.util.List;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;

/**
 * Measure policy. Kind 0 measures the children without a {@link TextRangeLayoutModifier} into the rects
 * supplied by {@code source} and passes the keyed children on together with {@code payload};
 * any other kind forwards the layout direction and lays out nothing.
 */
public final class MeasurePolicyImpl extends MeasurePolicyBase {
    /**
     * Chooses the branch in measure; payload and source are cast to different types in each
     * branch, so they must match the kind.
     */
    public final int kind;
    public final Object payload;
    public final Object source;

    public MeasurePolicyImpl(int kind, Object payload, Object source) {
        this.kind = kind;
        this.payload = payload;
        this.source = source;
    }

    @Override
    public final MeasureResult measure(MeasureScope measureScope, List measurables, long constraints) {
        switch (kind) {
            // Here payload must be a PopupLayout and source a LayoutDirection. The
            // result has zero size.
            default: {
                ((PopupLayout) payload).setParentLayoutDirection((LayoutDirection) source);
                return layout(measureScope, 0, 0, LayoutResults.Empty);
            }
            case 0: {
                int n = measurables.size();
                ArrayList<Measurable> implicitChildren = new ArrayList<>(n);
                for (int i = 0, size = measurables.size(); i < size; i++) {
                    Object next = measurables.get(i);
                    Measurable child = (Measurable) next;
                    if (!(child.getParentData() instanceof TextRangeLayoutModifier)) {
                        implicitChildren.add(child);
                    }
                }
                // The source is called on every measure pass; a null list leaves explicitAnchors
                // null rather than empty.
                List<Rect> rects = (List<Rect>) ((Function0) source).invoke();
                ArrayList<Pair<Placeable, PixelOffset>> explicitAnchors = null;
                if (rects != null) {
                    explicitAnchors = new ArrayList<>(rects.size());
                    // Rectangle i is paired with implicit child i, so the list must not hold more
                    // entries than there are implicit children, or get(i) throws.
                    for (int i = 0, size = rects.size(); i < size; i++) {
                        Rect rect2 = rects.get(i);
                        // A null rectangle adds no pair but still uses up its index, so the
                        // implicit child at that position is skipped.
                        Pair<Placeable, PixelOffset> object = null;
                        if (rect2 != null) {
                            // Width and height are floored: a rectangle from 10.5 to 110.2 spans
                            // 99.7, which becomes 99 for the constraint.
                            int maxWidth = (int) (float) Math.floor(rect2.getRight() - rect2.getLeft());
                            int maxHeight = (int) (float) Math.floor(rect2.getBottom() - rect2.getTop());
                            // The offset built next rounds the corner: left 10.5 and top -3.2
                            // become 11 and -3, and masking -3 to 32 bits keeps its sign from
                            // spilling into the x half.
                            Placeable child = measure(implicitChildren.get(i), ConstraintsFactory.create(maxWidth, maxHeight, 5));
                            // x in the high 32 bits, y in the low 32 bits
                            object = new Pair<>(child, new PixelOffset((((long) Math.round(rect2.getLeft()) & 0xFFFFFFFFL) << 32) | ((long) Math.round(rect2.getTop()) & 0xFFFFFFFFL)));
                        }
                        if (object != null) {
                            explicitAnchors.add(object);
                        }
                    }
                }
                int n2 = measurables.size();
                ArrayList<Measurable> explicitChildren = new ArrayList<>(n2);
                for (int i = 0, size = measurables.size(); i < size; i++) {
                    Object next = measurables.get(i);
                    Measurable child = (Measurable) next;
                    if (child.getParentData() instanceof TextRangeLayoutModifier) {
                        explicitChildren.add(child);
                    }
                }
                // Only the TextRangeLayoutModifier children reach this call, with payload passed
                // as a Function0.
                ArrayList<?> implicitlyAnchored = CallListenerAction.resolveKeyed(explicitChildren, (Function0) payload);
                int width = PackedSize.widthOf(constraints);
                return layout(measureScope, width, PackedSize.heightOf(constraints),
                        new LayoutPayload(13, explicitAnchors, implicitlyAnchored));
            }
        }
    }
}

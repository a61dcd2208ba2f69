package app.ui2;

import app.compose.lambdas.LayoutNode;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Measurable;
import app.geometry.Rect2;
import app.text.LayoutPayload;
import app.unit.ConstraintsFactory;
import app.unit.LayoutDirectionValue;
import app.unit.PackedOffset;
import app.unit.PackedSize;
import app.viewinterop.LayoutDirectionSink;
import app.viewinterop.LayoutResults;
import java.util.ArrayList;
import java.util.List;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;

/**
 * Measure policy. Kind 0 measures the children without an {@link ItemKeyProvider} into the rects
 * supplied by {@code source} and passes the keyed children on together with {@code payload};
 * any other kind forwards the layout direction and lays out nothing.
 */
public final class MeasurePolicyImpl implements MeasurePolicy {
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
            // Here payload must be a LayoutDirectionSink and source a LayoutDirectionValue. The
            // result has zero size.
            default: {
                ((LayoutDirectionSink) payload).setParentLayoutDirection((LayoutDirectionValue) source);
                return MeasureScope.layout(measureScope, 0, 0, LayoutResults.Empty);
            }
            // Here source and payload are both Function0. Source yields the rects, which may be
            // null.
            case 0: {
                int n = measurables.size();
                ArrayList<Measurable> implicitChildren = new ArrayList<>(n);
                for (int i = 0, size = measurables.size(); i < size; i++) {
                    Object next = measurables.get(i);
                    Measurable child = (Measurable) next;
                    if (!(child.getParentData() instanceof ItemKeyProvider)) {
                        implicitChildren.add(child);
                    }
                }
                // Rects pair with the non-keyed children by position. More rects than such
                // children throws IndexOutOfBoundsException.
                List<Rect2> rects = (List<Rect2>) ((Function0) source).invoke();
                ArrayList<Pair<LayoutNode, PackedOffset>> explicitAnchors = null;
                // When source yields null, explicitAnchors stays null and is passed on that way.
                if (rects != null) {
                    explicitAnchors = new ArrayList<>(rects.size());
                    for (int i = 0, size = rects.size(); i < size; i++) {
                        Rect2 rect2 = rects.get(i);
                        Pair<LayoutNode, PackedOffset> object = null;
                        if (rect2 != null) {
                            // The size is floored. For example, left 10.4 and right 50.9 give
                            // 40.5, which becomes 40. The offset uses rounded left and top, and
                            // the 32-bit mask keeps a negative top such as -2 from spilling into
                            // x.
                            int maxWidth = (int) (float) Math.floor(rect2.right - rect2.left);
                            int maxHeight = (int) (float) Math.floor(rect2.bottom - rect2.top);
                            LayoutNode child = implicitChildren.get(i).measure(ConstraintsFactory.create(maxWidth, maxHeight, 5));
                            // x in the high 32 bits, y in the low 32 bits
                            object = new Pair<>(child, new PackedOffset((((long) Math.round(rect2.left) & 0xFFFFFFFFL) << 32) | ((long) Math.round(rect2.top) & 0xFFFFFFFFL)));
                        }
                        // A null rect adds no entry but still uses up its child's index, so the
                        // list can be shorter than rects and no longer line up with them.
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
                    if (child.getParentData() instanceof ItemKeyProvider) {
                        explicitChildren.add(child);
                    }
                }
                // Keyed children are not measured here. They go to resolveKeyed together with
                // payload.
                ArrayList<?> implicitlyAnchored = CallListenerAction.resolveKeyed(explicitChildren, (Function0) payload);
                // Both the width and the height are read from the incoming constraints.
                int width = PackedSize.widthOf(constraints);
                return MeasureScope.layout(measureScope, width, PackedSize.heightOf(constraints),
                        new LayoutPayload(13, explicitAnchors, implicitlyAnchored));
            }
        }
    }
}

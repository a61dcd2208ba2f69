/*
 * A single-argument callback bound to a selection manager, whose behaviour depends on the variant.
 * Variant 0 is a disposable-effect body that returns a DisposableAction for the manager, and
 * variant 1 forwards a tap to manager.onTap. Any other variant computes the rectangle around the
 * current selection, expressed in the given layout's coordinates. The rectangle path reads the
 * manager's node tree, offset mapping, handle positions and text layout. It returns null when no
 * node tree or root coordinates exist.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.chat.state.TextRange;
import app.compose.lambdas.GestureModifiers;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.text.TextLayoutResult;
import app.geometry.ColorValue;
import app.geometry.Rect2;
import app.input.OffsetTranslator;
import app.selection.SelectionManager;
import app.signal.keys.UiUtils;
import app.state2.DisposableEffectScope;
import app.story.DisposableAction;
import j4.LayoutCoordinatesJoin;

public final class SelectionMeasureFunction implements Function1 {
    public final int variant;
    public final SelectionManager manager;

    public SelectionMeasureFunction(SelectionManager manager, int variant) {
        this.variant = variant;
        this.manager = manager;
    }

    @Override
    public final Object invoke(Object o) {
        int variant = this.variant;
        SelectionManager manager = this.manager;
        switch (variant) {
            case 0:
                {
                    DisposableEffectScope effectScope = (DisposableEffectScope) o;
                    // Only the manager is captured by the returned action, and the effect scope
                    // itself is not consulted.
                    return new DisposableAction(manager, 1);
                }
            case 1:
                {
                    // The tap position is cast but not used, because onTap takes no arguments.
                    ColorValue position = (ColorValue) o;
                    manager.onTap();
                    return Unit.INSTANCE;
                }
            default:
                {
                    LayoutCoordinates coordinates = (LayoutCoordinates) o;
                    NodeTree state = manager.getState();
                    // The zero rectangle is both the fallback bounds and the result returned when
                    // either layout is detached.
                    Rect2 rect = Rect2.zero;
                    Rect2 bounds;
                    if (state != null) {
                        // A detached node tree is treated like a missing one, so the bounds fall
                        // back to the zero rectangle.
                        if (state.detached) {
                            state = null;
                        }
                        if (state != null) {
                            // Bounds spanning both selection handles, in root coordinates
                            OffsetTranslator mapping = manager.getOffsetMapping();
                            // The selection is a packed pair, with the start offset in the upper
                            // 32 bits and the end offset in the lower 32 bits. Both are mapped to
                            // transformed offsets before any layout lookup. For example, a
                            // selection packed from 3 and 7 yields start 3 and end 7 under an
                            // identity mapping.
                            long selection = manager.value().selection;
                            int rangeCompanion = TextRange.companion;
                            int start = mapping.toTransformed((int) (selection >> 32));
                            int end = manager.getOffsetMapping().toTransformed((int) (manager.value().selection & 0xffffffffL));
                            NodeTree startState = manager.getState();
                            LayoutCoordinates startCoordinates;
                            long startHandle;
                            // Each handle position is converted to root coordinates through the
                            // tree's layout coordinates. Without coordinates the handle falls back
                            // to 0L, which unpacks to x 0 and y 0.
                            if (startState != null && (startCoordinates = startState.layoutCoordinates()) != null) {
                                startHandle = LayoutCoordinatesJoin.localToRoot(startCoordinates, manager.handlePosition(true));
                            } else {
                                startHandle = 0L;
                            }
                            NodeTree endState = manager.getState();
                            LayoutCoordinates endCoordinates;
                            long endHandle;
                            if (endState != null && (endCoordinates = endState.layoutCoordinates()) != null) {
                                endHandle = LayoutCoordinatesJoin.localToRoot(endCoordinates, manager.handlePosition(false));
                            } else {
                                endHandle = 0L;
                            }
                            NodeTree startTopState = manager.getState();
                            float endTop = 0.0F;
                            LayoutCoordinates startTopCoordinates;
                            float startTop;
                            // The cursor top at an offset is packed as the y half of an offset
                            // whose x is 0, mapped to root, and only the low 32 bits, the y value,
                            // are read back. For example, a cursor top of 10 in a tree whose
                            // mapping adds 40 to y gives 50.
                            if (startTopState != null && (startTopCoordinates = startTopState.layoutCoordinates()) != null) {
                                LayoutResultHolder holder = state.layoutResult();
                                TextLayoutResult layoutState;
                                float cursorTop;
                                if (holder != null && (layoutState = holder.value) != null) {
                                    cursorTop = layoutState.getCursorRect(start).getTop();
                                } else {
                                    cursorTop = 0.0F;
                                }
                                long zeroBits = Float.floatToRawIntBits(0.0F);
                                startTop = Float.intBitsToFloat((int) (LayoutCoordinatesJoin.localToRoot(startTopCoordinates, Float.floatToRawIntBits(cursorTop)
                                        & 0xffffffffL | zeroBits << 32) & 0xffffffffL));
                            } else {
                                startTop = 0.0F;
                            }
                            NodeTree endTopState = manager.getState();
                            if (endTopState != null) {
                                LayoutCoordinates endTopCoordinates = endTopState.layoutCoordinates();
                                if (endTopCoordinates != null) {
                                    LayoutResultHolder holder = state.layoutResult();
                                    TextLayoutResult layoutState;
                                    float cursorTop;
                                    if (holder != null && (layoutState = holder.value) != null) {
                                        cursorTop = layoutState.getCursorRect(end).getTop();
                                    } else {
                                        cursorTop = 0.0F;
                                    }
                                    long zeroBits = Float.floatToRawIntBits(0.0F);
                                    endTop = Float.intBitsToFloat((int) (LayoutCoordinatesJoin.localToRoot(endTopCoordinates, Float.floatToRawIntBits(cursorTop)
                                            & 0xffffffffL | zeroBits << 32) & 0xffffffffL));
                                }
                            }
                            // left and right are the smaller and larger handle x values, and top
                            // is the smaller of the two cursor tops. bottom is the larger handle y
                            // plus 25 times the density. For example, handles at x 30 and 120 with
                            // y 80 and 95 at density 2 give left 30, right 120 and bottom 95 + 50
                            // = 145.
                            int startX = (int) (startHandle >> 32);
                            float startLeft = Float.intBitsToFloat(startX);
                            int endX = (int) (endHandle >> 32);
                            float left = Math.min(startLeft, Float.intBitsToFloat(endX));
                            float right = Math.max(Float.intBitsToFloat(startX), Float.intBitsToFloat(endX));
                            float top = Math.min(startTop, endTop);
                            float handleBottom = Math.max(Float.intBitsToFloat((int) (startHandle & 0xffffffffL)),
                                    Float.intBitsToFloat((int) (endHandle & 0xffffffffL)));
                            float bottom = state.textDelegate.density.getDensity() * 25 + handleBottom;
                            bounds = new r3.c_2(left, top, right, bottom);
                        } else {
                            bounds = rect;
                        }
                    } else {
                        bounds = rect;
                    }
                    // The bounds are in root coordinates at this point. localPositionOf maps their
                    // top-left into the given layout's space and the size is kept, but only when
                    // both the root and the given layout are attached. Otherwise the result is the
                    // zero rectangle.
                    NodeTree rootState = manager.getState();
                    if (rootState != null) {
                        LayoutCoordinates root = rootState.layoutCoordinates();
                        if (root != null) {
                            if (root.isAttached() && coordinates.isAttached()) {
                                long topLeft = bounds.topLeft();
                                rect = UiUtils.rectFromOffsetAndSize(LayoutCoordinatesJoin.localPositionOf(coordinates, GestureModifiers.findRootCoordinates(root), topLeft), bounds.size());
                            }
                            return rect;
                        }
                    }
                    return null;
                }
        }
    }
}

/*
 * A content lambda that builds a sized box, attaches a placement callback, a pointer gesture
 * handler and a drawing callback, and hands them to n1.m_2.b. Three values are kept across passes
 * with composer.Q and composer.n0. A StateSetter is made once. A PointerGestureHandler3 is remade
 * when any of the seven MutableState references changes. A CursorDrawer is remade when the sizes,
 * orientation, indices or $pointerInputScope ordinal change. The modifiers chain in a fixed order:
 * size, then placement, then pointer input.
 */
package app.chat;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PointerInputContent implements Function2 {
    public final Granularity $pointerInputScope;
    public final androidx.compose.runtime.MutableState $dragStart;
    public final androidx.compose.runtime.MutableState $dragMove;
    public final androidx.compose.runtime.MutableState $dragEnd;
    public final androidx.compose.runtime.MutableState $dragCancel;
    public final androidx.compose.runtime.MutableState $tapHandler;
    public final androidx.compose.runtime.MutableState $longPressHandler;
    public final androidx.compose.runtime.MutableState $hoverHandler;
    public final long $minSize;
    public final long $maxSize;
    public final TabAlignment $orientation;
    public final int $startIndex;
    public final int $endIndex;
    public final x2.c1_2 $onEvent;

    public PointerInputContent(Granularity pointerInputScope, androidx.compose.runtime.MutableState dragStart, androidx.compose.runtime.MutableState dragMove, androidx.compose.runtime.MutableState dragEnd,
            androidx.compose.runtime.MutableState dragCancel, androidx.compose.runtime.MutableState tapHandler, androidx.compose.runtime.MutableState longPressHandler, androidx.compose.runtime.MutableState hoverHandler, long minSize,
            long maxSize, TabAlignment orientation, int startIndex, int endIndex, x2.c1_2 onEvent) {
        this.$pointerInputScope = pointerInputScope;
        this.$dragStart = dragStart;
        this.$dragMove = dragMove;
        this.$dragEnd = dragEnd;
        this.$dragCancel = dragCancel;
        this.$tapHandler = tapHandler;
        this.$longPressHandler = longPressHandler;
        this.$hoverHandler = hoverHandler;
        this.$minSize = minSize;
        this.$maxSize = maxSize;
        this.$orientation = orientation;
        this.$startIndex = startIndex;
        this.$endIndex = endIndex;
        this.$onEvent = onEvent;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        x2.s_2 composer = (x2.s_2) o1;
        int n = (Integer) o2;
        // The flags n are read as n & 1 and (n & 3) != 2. For n = 2 the else branch calls
        // composer.W() and nothing is built.
        if (composer.T(n & 1, (n & 3) != 2)) {
            float handleWidth = TextSelectionHelpers.handleBoxWidthDp;
            float handleHeight = TextSelectionHelpers.handleBoxHeightDp;
            // The box size comes from TextSelectionHelpers' handle width and height, not from
            // $minSize or $maxSize.
            l3.r_2 sizeModifier = t1.d2_2.n(l3.o_2.a, handleWidth, handleHeight);
            Object rememberedValue = composer.Q();
            x2.f_2 empty = x2.o_2.a;
            // The StateSetter (kind 21) is created only when composer.Q() returns the x2.o_2.a
            // sentinel. Because no key is compared, a different $onEvent passed on a later pass is
            // not picked up.
            if (rememberedValue == empty) {
                rememberedValue = new StateSetter(this.$onEvent, 21);
                composer.n0(rememberedValue);
            }
            l3.r_2 onPlaced = j4.c0_2.l(sizeModifier, (Function1) rememberedValue);
            // The gesture handler is recreated whenever one of the captured states changes.
            boolean changed = composer.g(this.$dragStart);
            // Using | rather than || makes all seven composer.g calls run on every pass, even
            // after one has already reported a change.
            changed = changed | composer.g(this.$dragMove);
            changed = changed | composer.g(this.$dragEnd);
            changed = changed | composer.g(this.$dragCancel);
            changed = changed | composer.g(this.$tapHandler);
            changed = changed | composer.g(this.$longPressHandler);
            changed = changed | composer.g(this.$hoverHandler);
            Object rememberedValue2 = composer.Q();
            // The handler is rebuilt when any compared reference differs or on the first pass, and
            // n0 stores the new one in place of the old.
            if (changed || rememberedValue2 == empty) {
                rememberedValue2 = new PointerGestureHandler3(this.$dragStart, this.$dragMove, this.$dragEnd,
                        this.$dragCancel, this.$tapHandler, this.$longPressHandler, this.$hoverHandler);
                composer.n0(rememberedValue2);
            }
            PointerInputEventHandler handler = (PointerInputEventHandler) rememberedValue2;
            l3.r_2 handles = f4.n0_2.b(onPlaced, this.$pointerInputScope, handler);
            // composer.f compares the two long sizes and composer.e the ints. Enums are compared
            // by ordinal, so changing $orientation from ordinal 0 to 1 sets changed2 and rebuilds
            // the CursorDrawer.
            boolean changed2 = composer.f(this.$minSize);
            changed2 = changed2 | composer.f(this.$maxSize);
            changed2 = changed2 | composer.e(this.$orientation.ordinal());
            changed2 = changed2 | composer.e(this.$startIndex);
            // $pointerInputScope is compared here by ordinal, while above it is passed as-is to
            // f4.n0_2.b.
            changed2 = changed2 | composer.e(this.$endIndex) | composer.e(this.$pointerInputScope.ordinal());
            Object rememberedValue3 = composer.Q();
            if (changed2 || rememberedValue3 == empty) {
                CursorDrawer cursorDrawer = new CursorDrawer(this.$minSize, this.$maxSize, this.$orientation,
                        this.$startIndex, this.$endIndex, this.$pointerInputScope);
                composer.n0(cursorDrawer);
                rememberedValue3 = cursorDrawer;
            }
            // The CursorDrawer is cast to Function1, so it must keep implementing that interface.
            n1.m_2.b(handles, (Function1) rememberedValue3, composer, 0);
        } else {
            composer.W();
        }
        return Unit.INSTANCE;
    }
}

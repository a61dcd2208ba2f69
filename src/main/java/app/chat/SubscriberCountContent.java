/*
 * Renders one of two parts of a subscriber header, chosen by mode, and reuses its two state
 * holders for different types. Mode 0 counts unread InvestNotificationRow entries in itemsState.
 * It shows the count in AppActions.unreadBadge with a click action bound to onClickState. Any
 * other mode treats itemsState as a Boolean editing flag and onClickState as the text. While
 * editing it shows an editable text field; otherwise it shows the fixed title "Subscribers". Both
 * modes skip drawing through composer.W() when the changed-flags check fails.
 */
package app.chat;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SubscriberCountContent implements Function2 {
    /**
     * 0 selects the unread badge; any other value selects the title or its editor.
     */
    public final int mode;
    public final long color;
    public final x2.c1_2 itemsState;
    public final x2.c1_2 onClickState;

    public SubscriberCountContent(int mode, long color, x2.c1_2 itemsState, x2.c1_2 onClickState) {
        this.mode = mode;
        this.color = color;
        this.itemsState = itemsState;
        this.onClickState = onClickState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.mode) {
            case 0:
                x2.s_2 composer = (x2.s_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                int unreadCount = 0;
                if (composer.T(changed & 1, (changed & 3) != 2)) {
                    List list = (List) this.itemsState.getValue();
                    if (list == null || !list.isEmpty()) {
                        Iterator it = list.iterator();
                        while (it.hasNext()) {
                            // Counts rows whose read is false, e.g. three rows with one already
                            // read gives 2. The < 0 test catches the counter wrapping past the int
                            // range, and CollectionsKt.throwCountOverflow raises it.
                            if (!((InvestNotificationRow) it.next()).read && (unreadCount = unreadCount + 1) < 0) {
                                CollectionsKt.throwCountOverflow();
                            }
                        }
                    }
                    Object onClick = composer.Q();
                    // Built only when Q() yields x2.o_2.a and then passed to composer.n0;
                    // otherwise the object Q() returned is used.
                    if (onClick == x2.o_2.a) {
                        onClick = new FlagSetterAction(this.onClickState, 1);
                        composer.n0(onClick);
                    }
                    AppActions.unreadBadge(unreadCount, this.color, (Function0) onClick, composer, 384);
                } else {
                    composer.W();
                }
                return Unit.INSTANCE;
            default:
                x2.s_2 composer2 = (x2.s_2) composerArg;
                int changed2 = ((Number) changedArg).intValue();
                if (composer2.T(changed2 & 1, (changed2 & 3) != 2)) {
                    // In this mode itemsState holds a Boolean rather than a list.
                    Boolean editing = (Boolean) this.itemsState.getValue();
                    if (editing.booleanValue()) {
                        // Each branch brackets its content between c0, called with a key of its
                        // own, and a closing q(false).
                        composer2.c0(1551992473);
                        x2.c1_2 textState = this.onClickState;
                        String text = (String) textState.getValue();
                        Object defaultTextStyle = w4.p0_2.d;
                        long fontSize = a.a_2.A(18);
                        a5.l fontWeight = a5.l.e;
                        long color = this.color;
                        // The text style uses the stored color and size 18; the cursor brush gets
                        // a separate fixed color.
                        w4.p0_2 textStyle = new w4.p0_2(color, fontSize, fontWeight, null, null, 0L, 0, 0L, null, 0, 16777208);
                        androidx.compose.ui.graphics.SolidColor cursorBrush = s3.Brushes.w0_2(s3.d0_2.d(4281569516L));
                        l3.r_2 fillWidth = t1.d2_2.d(l3.o_2.a, 1.0f);
                        Object onValueChange = composer2.Q();
                        if (onValueChange == x2.o_2.a) {
                            // Wraps textState, which is onClickState in this mode. It is built
                            // only when Q() yields x2.o_2.a and is then passed to n0.
                            onValueChange = new StateSetter2(textState, 28);
                            composer2.n0(onValueChange);
                        }
                        // The placeholder receives the same color and textState as the field.
                        d2.o_2.b(text, (Function1) onValueChange, fillWidth, false, false, textStyle, null, null, true, 0, 0, null, null, null, cursorBrush, f3.t_2.d(2091558911, new PlaceholderContent(6, color, textState), composer2), composer2, 100663728, 221184, 16088);
                        composer2.q(false);
                    } else {
                        composer2.c0(1553243974);
                        // Shown in place of the editor when the editing flag is false.
                        u2.z7_2.b("Subscribers", null, 0L, a.a_2.A(18), null, a5.l.f, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 199686, 0, 131030);
                        composer2.q(false);
                    }
                } else {
                    composer2.W();
                }
                return Unit.INSTANCE;
        }
    }
}

/*
 * Three composable bodies share this Function2 class, and the $r8$classId value that each
 * constructor fixes picks between them. Id 0 forwards its text, flags, color spec and actions to
 * ChannelScreenKt.ChannelContent. Id 1 emits a column of menu items, showing each one only if its
 * callback is present or the show flag is set. Id 2, the default, draws a full-width surface with
 * rounded top corners whose content is a FormContentLambda over the stored flag, callback, list
 * and states.
 */
package app.chat;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MessageActionsContent implements Function2 {
    /**
     * Fixed by the constructor at 0, 1 or 2; invoke runs case 0, case 1, or the default branch for
     * anything else.
     */
    public final int $r8$classId;
    public final Object f$0;
    public final Object f$1;
    public final boolean f$2;
    public final boolean f$3;
    public final Object f$4;
    public final Object f$5;
    public final Object f$6;
    public final Object f$7;
    public final Object f$8;
    public final Object f$9;

    /**
     * Fields follow argument order here, with both booleans in f$2 and f$3.
     */
    public MessageActionsContent(String firstText, String secondText, boolean firstFlag, boolean secondFlag,
            ChannelProfileColorSpec colorSpec, String thirdText, String fourthText, Function0 firstAction,
            Function0 secondAction, Function0 thirdAction, int changed) {
        this.$r8$classId = 0;
        this.f$0 = firstText;
        this.f$1 = secondText;
        this.f$2 = firstFlag;
        this.f$3 = secondFlag;
        this.f$4 = colorSpec;
        this.f$5 = thirdText;
        this.f$6 = fourthText;
        this.f$7 = firstAction;
        this.f$8 = secondAction;
        this.f$9 = thirdAction;
    }

    /**
     * The callbacks land in scrambled slots, for example onDownload in f$0 and onDelete in f$4,
     * and case 1 reads them back from those same slots.
     */
    public MessageActionsContent(boolean showMessageActions, Function0 onReply, Function0 onCopy,
            Function0 onForwardToSaved, Function0 onDownload, Function0 onOpenFileLocation, boolean isPinned,
            Function0 onTogglePin, Function0 onEdit, Function0 onDelete) {
        this.$r8$classId = 1;
        this.f$2 = showMessageActions;
        this.f$7 = onReply;
        this.f$8 = onCopy;
        this.f$9 = onForwardToSaved;
        this.f$0 = onDownload;
        this.f$1 = onOpenFileLocation;
        this.f$3 = isPinned;
        this.f$5 = onTogglePin;
        this.f$6 = onEdit;
        this.f$4 = onDelete;
    }

    /**
     * The three states fill f$5, f$6 and f$4 in that order, and the default branch casts them back
     * from those slots.
     */
    public MessageActionsContent(boolean darkTheme, boolean contentFlag, Function1 onSelect, List items,
            x2.c1_2 firstState, x2.c1_2 secondState, x2.c1_2 thirdState, List firstList, List secondList,
            List thirdList) {
        this.$r8$classId = 2;
        this.f$2 = darkTheme;
        this.f$3 = contentFlag;
        this.f$0 = onSelect;
        this.f$1 = items;
        this.f$5 = firstState;
        this.f$6 = secondState;
        this.f$4 = thirdState;
        this.f$7 = firstList;
        this.f$8 = secondList;
        this.f$9 = thirdList;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.$r8$classId) {
            case 0: {
                String firstText = (String) this.f$0;
                String secondText = (String) this.f$1;
                ChannelProfileColorSpec colorSpec = (ChannelProfileColorSpec) this.f$4;
                String thirdText = (String) this.f$5;
                String fourthText = (String) this.f$6;
                Function0 firstAction = (Function0) this.f$7;
                Function0 secondAction = (Function0) this.f$8;
                Function0 thirdAction = (Function0) this.f$9;
                x2.s_2 $composer = (x2.s_2) object;
                ((Integer) object2).intValue();
                // As in the other forwarding branches, the flags come from x2.j_2.G on a fixed
                // constant rather than from the second argument.
                int $dirty = x2.j_2.G(100663297);
                ChannelScreenKt.ChannelContent(firstText, secondText, this.f$2, this.f$3, colorSpec, thirdText,
                        fourthText, firstAction, secondAction, thirdAction, $composer, $dirty);
                return Unit.INSTANCE;
            }
            case 1: {
                Function0 onReply = (Function0) this.f$7;
                Function0 onCopy = (Function0) this.f$8;
                Function0 onForwardToSaved = (Function0) this.f$9;
                Function0 onDownload = (Function0) this.f$0;
                Function0 onOpenFileLocation = (Function0) this.f$1;
                Function0 onTogglePin = (Function0) this.f$5;
                Function0 onEdit = (Function0) this.f$6;
                Function0 onDelete = (Function0) this.f$4;
                x2.s_2 $composer = (x2.s_2) object;
                int $dirty = (Integer) object2;
                if ($composer.T($dirty & 1, ($dirty & 3) != 2)) {
                    // The items are laid out with t1.x_2.a as the measure policy, inside the same
                    // g0/q(true) bracket as the other emitting branches.
                    l3.r_2 padding = t1.d_2.z(l3.o_2.a, 0.0F, 5, 1);
                    t1.y_2 measurePolicy = t1.x_2.a(t1.j_2.c, l3.c_2.m, $composer, 0);
                    int hash = Long.hashCode($composer.T);
                    x2.s1_2 localMap = $composer.m();
                    l3.r_2 modifier = l3.a_2.c(padding, $composer);
                    l4.j_2.V.getClass();
                    l4.h_2 nodeFactory = l4.i_2.b;
                    $composer.g0();
                    if ($composer.S) {
                        $composer.l(nodeFactory);
                    } else {
                        $composer.q0();
                    }
                    x2.j_2.B(measurePolicy, l4.i_2.f, $composer);
                    x2.j_2.B(localMap, l4.i_2.e, $composer);
                    x2.j_2.m($composer, hash, l4.i_2.g);
                    x2.j_2.x(l4.i_2.h, $composer);
                    x2.j_2.B(modifier, l4.i_2.d, $composer);
                    boolean showMessageActions = this.f$2;
                    // Every optional item sits between c0 with some key and q(false). The hidden
                    // case uses the shared key 571215977, so each c0 is paired with a q(false)
                    // whether or not the item is drawn.
                    if (showMessageActions) {
                        $composer.c0(783052369);
                        // onReply is not checked for null; it appears only under
                        // showMessageActions, unlike Copy, Forward, Download and Open file
                        // location.
                        ListDefaults.MenuActionItem(r2.g_2.h(), "Reply", onReply, false, $composer, 48, 8);
                    } else {
                        $composer.c0(571215977);
                    }
                    $composer.q(false);
                    // Copy, Forward to Saved, Download and Open file location each depend only on
                    // their own callback being non-null, independent of showMessageActions.
                    if (onCopy != null) {
                        $composer.c0(783172525);
                        ListDefaults.MenuActionItem(android.support.v4.media.session.c_2.t(), "Copy", onCopy, false,
                                $composer, 48, 8);
                    } else {
                        $composer.c0(571215977);
                    }
                    $composer.q(false);
                    if (onForwardToSaved != null) {
                        $composer.c0(783307003);
                        ListDefaults.MenuActionItem(d0.c_2.t(), "Forward to Saved", onForwardToSaved, false,
                                $composer, 48, 8);
                    } else {
                        $composer.c0(571215977);
                    }
                    $composer.q(false);
                    if (onDownload != null) {
                        $composer.c0(783452424);
                        ListDefaults.MenuActionItem(a.b_2.C(), "Download", onDownload, false, $composer, 48, 8);
                    } else {
                        $composer.c0(571215977);
                    }
                    $composer.q(false);
                    if (onOpenFileLocation != null) {
                        $composer.c0(783593908);
                        ListDefaults.MenuActionItem(a.a_2.v(), "Open file location", onOpenFileLocation, false,
                                $composer, 48, 8);
                    } else {
                        $composer.c0(571215977);
                    }
                    $composer.q(false);
                    if (showMessageActions) {
                        $composer.c0(783741127);
                        // Pin, Edit and Delete share one group and appear together only when
                        // showMessageActions is true. The label reads "Unpin" when f$3 (isPinned)
                        // is true and "Pin" otherwise.
                        ListDefaults.MenuActionItem(r2.c_2.g(), this.f$3 ? "Unpin" : "Pin", onTogglePin, false,
                                $composer, 0, 8);
                        ListDefaults.MenuActionItem(d0.c_2.s(), "Edit", onEdit, false, $composer, 48, 8);
                        // Delete is the only item called with true as its fourth argument, and it
                        // passes 3120 and 0 where the others pass 48 or 0 and 8.
                        ListDefaults.MenuActionItem(jg.a0_2.O(), "Delete", onDelete, true, $composer, 3120, 0);
                    } else {
                        $composer.c0(571215977);
                    }
                    $composer.q(false);
                    // This q(true) matches the g0() before the node, after all the per-item
                    // q(false) calls.
                    $composer.q(true);
                } else {
                    $composer.W();
                }
                return Unit.INSTANCE;
            }
            default: {
                Function1 onSelect = (Function1) this.f$0;
                List items = (List) this.f$1;
                x2.c1_2 firstState = (x2.c1_2) this.f$5;
                x2.c1_2 secondState = (x2.c1_2) this.f$6;
                x2.c1_2 thirdState = (x2.c1_2) this.f$4;
                List firstList = (List) this.f$7;
                List secondList = (List) this.f$8;
                List thirdList = (List) this.f$9;
                x2.s_2 $composer = (x2.s_2) object;
                int $dirty = (Integer) object2;
                if ($composer.T($dirty & 1, ($dirty & 3) != 2)) {
                    t1.g0 sizeModifier = t1.d2_2.c;
                    androidx.compose.ui.layout.MeasurePolicy measurePolicy = t1.p_2.d(l3.c_2.h, false);
                    int hash = Long.hashCode($composer.T);
                    x2.s1_2 localMap = $composer.m();
                    l3.r_2 modifier = l3.a_2.c(sizeModifier, $composer);
                    l4.j_2.V.getClass();
                    l4.h_2 nodeFactory = l4.i_2.b;
                    $composer.g0();
                    if ($composer.S) {
                        $composer.l(nodeFactory);
                    } else {
                        $composer.q0();
                    }
                    x2.j_2.B(measurePolicy, l4.i_2.f, $composer);
                    x2.j_2.B(localMap, l4.i_2.e, $composer);
                    x2.j_2.m($composer, hash, l4.i_2.g);
                    x2.j_2.x(l4.i_2.h, $composer);
                    x2.j_2.B(modifier, l4.i_2.d, $composer);
                    // The surface spans the full width, and its modifier is passed through
                    // t1.d_2.r.
                    l3.r_2 surfaceModifier = t1.d_2.r(t1.d2_2.d(l3.o_2.a, 1.0F));
                    // Only the top corners are rounded
                    float cornerRadius = 28;
                    // The dark flag f$2 selects a fixed packed color, and otherwise s3.w_2.d is
                    // used. The content lambda gets f$3, onSelect, items, the three states and the
                    // three lists.
                    u2.r7_2.a(surfaceModifier, c2.g_2.c(cornerRadius, cornerRadius, 0.0F, 0.0F, 12),
                            this.f$2 ? s3.d0_2.d(4280233016L) : s3.w_2.d, 0L, 0, 18, null,
                            f3.t_2.d(-1552542094, new FormContentLambda(this.f$3, onSelect, items, firstState,
                                    secondState, thirdState, firstList, secondList, thirdList), $composer),
                            $composer, 12804096, 72);
                    $composer.q(true);
                } else {
                    $composer.W();
                }
                return Unit.INSTANCE;
            }
        }
    }
}

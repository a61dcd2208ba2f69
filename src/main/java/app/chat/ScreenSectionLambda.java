/*
 * Draws one of three form sections as a two-argument callback taking a composer and an Integer.
 * caseId, set by the constructor that ran, picks the section. Case 0 is a row with an icon and a
 * single text field bound to valueState. Case 1 is a column with first-name and last-name fields
 * split by a divider. Case 2 is a row with one button per PaymentType value. Every case lays out
 * only when composer.T returns true and otherwise calls composer.W.
 */
package app.chat;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;

public final class ScreenSectionLambda implements Function2 {
    public final int caseId;
    /**
     * All three colors are set by every constructor, but their roles differ by case:
     * backgroundColor, for example, feeds the divider in case 1 and the text style in case 0.
     */
    public final long accentColor;
    public final long textColor;
    public final long backgroundColor;
    /**
     * valueState holds an x2.c1_2 in cases 0 and 1 and a PaymentType in case 2; callback is an
     * x2.c1_2 in cases 0 and 1 and a Function1 in case 2.
     */
    public final Object valueState;
    public final Object callback;

    /**
     * Selects caseId 0. It differs from the caseId 1 overload only in where valueState sits among
     * the parameters, so a different argument order picks a different section.
     */
    public ScreenSectionLambda(long accentColor, long textColor, long backgroundColor, x2.c1_2 valueState, x2.c1_2 callback) {
        caseId = 0;
        this.accentColor = accentColor;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.valueState = valueState;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        switch (caseId) {
            case 0:
                {
                    x2.c1_2 valueState = (x2.c1_2) this.valueState;
                    // In this case callback is the state that the focus lambda built below
                    // updates, not a function.
                    x2.c1_2 focusedState = (x2.c1_2) this.callback;
                    x2.s_2 composer = (x2.s_2) o1;
                    int changed = (Integer) o2;
                    // All three cases use the same two-bit test: changed = 2 skips to W, while 0
                    // or 3 passes true as the second argument, since (0 & 3) and (3 & 3) are not
                    // 2.
                    if (composer.T(changed & 1, (changed & 3) != 2)) {
                        l3.r_2 paddedModifier = t1.d_2.z(t1.d2_2.c, 12, 0.0F, 2);
                        t1.z1_2 rowPolicy = t1.y1_2.a(t1.j_2.a, l3.c_2.k, composer, 48);
                        int keyHash = Long.hashCode(composer.T);
                        x2.s1_2 locals = composer.m();
                        l3.r_2 rowModifier = l3.a_2.c(paddedModifier, composer);
                        l4.j_2.V.getClass();
                        l4.h_2 nodeFactory = l4.i_2.b;
                        // g0 and the setter calls after it run in the same fixed order in every
                        // case: measure policy, locals, key hash, updateNode, then modifier.
                        composer.g0();
                        if (composer.S) {
                            composer.l(nodeFactory);
                        } else {
                            composer.q0();
                        }
                        x2.j_2.B(rowPolicy, l4.i_2.f, composer);
                        x2.j_2.B(locals, l4.i_2.e, composer);
                        x2.j_2.m(composer, keyHash, l4.i_2.g);
                        x2.j_2.x(l4.i_2.h, composer);
                        x2.j_2.B(rowModifier, l4.i_2.d, composer);
                        androidx.compose.ui.graphics.vector.ImageVector icon = r2.j_2.n();
                        l3.o_2 base = l3.o_2.a;
                        l3.r_2 iconModifier = t1.d2_2.m(base, 21);
                        long accentColor = this.accentColor;
                        // The icon from r2.j_2.n() goes to u2.c2_2.b with accentColor and a
                        // modifier built from 21; a spacer built from 9 follows it.
                        u2.c2_2.b(icon, null, iconModifier, accentColor, composer, 432, 0);
                        t1.d_2.f(t1.d2_2.q(base, 9), composer);
                        String value = (String) valueState.getValue();
                        if (!(1.0F > 0.0)) {
                            u1.a_2.a("invalid weight; must be greater than zero");
                        }
                        // coerceAtMost returns 1.0F unchanged because it is below Float.MAX_VALUE,
                        // so the field's weight is always 1.0F.
                        float weight = RangesKt.coerceAtMost(1.0F, Float.MAX_VALUE);
                        t1.h1_2 weightModifier = new t1.h1_2(weight, true);
                        // A new StateChangeLambda over focusedState with code 23 is built only
                        // when Q returns the same object as x2.o_2.a, and is then passed to n0;
                        // otherwise the object from Q is reused.
                        Object onFocusChange = composer.Q();
                        x2.f_2 empty = x2.o_2.a;
                        if (onFocusChange == empty) {
                            onFocusChange = new StateChangeLambda(focusedState, 23);
                            composer.n0(onFocusChange);
                        }
                        l3.r_2 fieldModifier = q3.d_2.i(weightModifier, (Function1) onFocusChange);
                        long textColor = this.textColor;
                        androidx.compose.ui.graphics.SolidColor cursorBrush = s3.Brushes.w0_2(textColor);
                        Object defaultTextStyle = w4.p0_2.d;
                        long fontSize = a.a_2.A(16);
                        long backgroundColor = this.backgroundColor;
                        // The style gets backgroundColor as its first argument, at font size 16;
                        // textColor is used only for the cursor brush.
                        w4.p0_2 textStyle = new w4.p0_2(backgroundColor, fontSize, null, null, null, 0L, 0, 0L, null, 0, 16777212);
                        boolean stateChanged = composer.g(valueState);
                        Object onValueChange = composer.Q();
                        // Unlike the focus lambda, this one is also rebuilt when
                        // composer.g(valueState) returns true, each time as a StateChangeLambda
                        // with code 24.
                        if (stateChanged || onValueChange == empty) {
                            onValueChange = new StateChangeLambda(valueState, 24);
                            composer.n0(onValueChange);
                        }
                        // value is read from valueState on each pass; edits go to onValueChange,
                        // and the inner content is StateContentLambda(1, accentColor, valueState)
                        // wrapped by f3.t_2.d with 99550618.
                        d2.o_2.b(value, (Function1) onValueChange, fieldModifier, false, false, textStyle, null, null, true, 0, 0, null, null,
                                null, cursorBrush, f3.t_2.d(99550618, new StateContentLambda(1, accentColor, valueState), composer), composer, 100663296, 221184, 16088);
                        composer.q(true);
                    } else {
                        composer.W();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    x2.c1_2 firstNameState = (x2.c1_2) this.valueState;
                    x2.c1_2 lastNameState = (x2.c1_2) this.callback;
                    x2.s_2 composer = (x2.s_2) o1;
                    int changed = (Integer) o2;
                    if (composer.T(changed & 1, (changed & 3) != 2)) {
                        t1.y_2 columnPolicy = t1.x_2.a(t1.j_2.c, l3.c_2.m, composer, 0);
                        int keyHash = Long.hashCode(composer.T);
                        x2.s1_2 locals = composer.m();
                        l3.o_2 base = l3.o_2.a;
                        l3.r_2 columnModifier = l3.a_2.c(base, composer);
                        l4.j_2.V.getClass();
                        l4.h_2 nodeFactory = l4.i_2.b;
                        composer.g0();
                        if (composer.S) {
                            composer.l(nodeFactory);
                        } else {
                            composer.q0();
                        }
                        x2.j_2.B(columnPolicy, l4.i_2.f, composer);
                        x2.j_2.B(locals, l4.i_2.e, composer);
                        x2.j_2.m(composer, keyHash, l4.i_2.g);
                        x2.j_2.x(l4.i_2.h, composer);
                        x2.j_2.B(columnModifier, l4.i_2.d, composer);
                        String firstName = (String) firstNameState.getValue();
                        long firstHighlightColor = s3.d0_2.d(4281569516L);
                        boolean firstChanged = composer.g(firstNameState);
                        Object onFirstNameChange = composer.Q();
                        x2.f_2 empty = x2.o_2.a;
                        // Each name lambda is rebuilt when composer.g on its state returns true or
                        // when Q returns x2.o_2.a. The two StateSetterLambda instances differ only
                        // in state and code: 18 for first name, 19 for last name.
                        if (firstChanged || onFirstNameChange == empty) {
                            onFirstNameChange = new StateSetterLambda(firstNameState, 18);
                            composer.n0(onFirstNameChange);
                        }
                        Function1 function = (Function1) onFirstNameChange;
                        long accentColor = this.accentColor;
                        long textColor = this.textColor;
                        // Both fields take the same accent and text colors, and each gets a
                        // highlight color built from the same constant.
                        BlockRenderer.LabeledTextField(firstName, "First name", accentColor, textColor, firstHighlightColor, function, composer, 24624);
                        l3.r_2 dividerModifier = t1.d_2.B(t1.d2_2.f(t1.d2_2.d(base, 1.0F), 1), 16, 0.0F, 0.0F, 0.0F, 14);
                        s3.o0_2 dividerShape = s3.d0_2.b;
                        // The divider between the two fields takes backgroundColor and s3.d0_2.b,
                        // with a modifier built from 1.0F, 1 and 16.
                        t1.p_2.a(n1.m_2.g(dividerModifier, backgroundColor, dividerShape), composer, 0);
                        String lastName = (String) lastNameState.getValue();
                        long lastHighlightColor = s3.d0_2.d(4281569516L);
                        boolean lastChanged = composer.g(lastNameState);
                        Object onLastNameChange = composer.Q();
                        if (lastChanged || onLastNameChange == empty) {
                            onLastNameChange = new StateSetterLambda(lastNameState, 19);
                            composer.n0(onLastNameChange);
                        }
                        BlockRenderer.LabeledTextField(lastName, "Last name", accentColor, textColor, lastHighlightColor, (Function1) onLastNameChange, composer, 24624);
                        composer.q(true);
                    } else {
                        composer.W();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    // In caseId 2, valueState holds the selected PaymentType and callback
                    // receives the tapped action through ItemClickLambda.
                    PaymentType selected = (PaymentType) this.valueState;
                    Function1 onSelect = (Function1) this.callback;
                    x2.s_2 composer = (x2.s_2) o1;
                    int changed = (Integer) o2;
                    if (composer.T(changed & 1, (changed & 3) != 2)) {
                        l3.r_2 paddedModifier = t1.d_2.x(l3.o_2.a, 4);
                        t1.z1_2 rowPolicy = t1.y1_2.a(t1.j_2.a, l3.c_2.j, composer, 0);
                        int keyHash = Long.hashCode(composer.T);
                        x2.s1_2 locals = composer.m();
                        l3.r_2 rowModifier = l3.a_2.c(paddedModifier, composer);
                        l4.j_2.V.getClass();
                        l4.h_2 nodeFactory = l4.i_2.b;
                        composer.g0();
                        if (composer.S) {
                            composer.l(nodeFactory);
                        } else {
                            composer.q0();
                        }
                        x2.j_2.B(rowPolicy, l4.i_2.f, composer);
                        x2.j_2.B(locals, l4.i_2.e, composer);
                        x2.j_2.m(composer, keyHash, l4.i_2.g);
                        x2.j_2.x(l4.i_2.h, composer);
                        x2.j_2.B(rowModifier, l4.i_2.d, composer);
                        // c0(-917938455) runs before the loop and q(false) after it; the row
                        // itself is ended by the q(true) that follows.
                        composer.c0(-917938455);
                        // One pill-shaped button per wallet action
                        for (PaymentType action : PaymentType.values()) {
                            boolean isSelected;
                            // Identity comparison: a null selected leaves every button unselected,
                            // and since each enum constant is a single instance, at most one
                            // button matches.
                            if (selected == action) {
                                isSelected = true;
                            } else {
                                isSelected = false;
                            }
                            int ordinal = action.ordinal();
                            androidx.compose.ui.graphics.vector.ImageVector icon;
                            // Icon and label both follow the ordinal. 0 gives nc.a_2.w() with
                            // "Wallet Guide", 1 gives a.b_2.C() with "Deposit", and 2 gives
                            // r2.b_2.k() with "Withdraw". Any other ordinal throws
                            // NoWhenBranchMatchedException, so a new PaymentType constant needs a
                            // branch in both chains.
                            if (ordinal != 0) {
                                if (ordinal != 1) {
                                    if (ordinal != 2) {
                                        throw new NoWhenBranchMatchedException();
                                    }
                                    icon = r2.b_2.k();
                                } else {
                                    icon = a.b_2.C();
                                }
                            } else {
                                icon = nc.a_2.w();
                            }
                            int labelOrdinal = action.ordinal();
                            String label;
                            if (labelOrdinal != 0) {
                                if (labelOrdinal != 1) {
                                    if (labelOrdinal != 2) {
                                        throw new NoWhenBranchMatchedException();
                                    }
                                    label = "Withdraw";
                                } else {
                                    label = "Deposit";
                                }
                            } else {
                                label = "Wallet Guide";
                            }
                            if (!(1.0F > 0.0)) {
                                u1.a_2.a("invalid weight; must be greater than zero");
                            }
                            float weight = RangesKt.coerceAtMost(1.0F, Float.MAX_VALUE);
                            l3.r_2 weightedModifier = t1.d2_2.f(new t1.h1_2(weight, true), 44);
                            float cornerRadius = 999;
                            l3.r_2 clippedModifier = p3.g_2.c(weightedModifier, c2.g_2.a(cornerRadius));
                            // The non-short-circuit | makes both composer.g(onSelect) and
                            // composer.e(ordinal) run on every pass. The click lambda is rebuilt
                            // if either returns true or if Q returns x2.o_2.a.
                            boolean callbackChanged = composer.g(onSelect) | composer.e(action.ordinal());
                            Object onClick = composer.Q();
                            if (callbackChanged || onClick == x2.o_2.a) {
                                // ItemClickLambda with code 4 captures onSelect and this
                                // iteration's action, so each button hands its own PaymentType to
                                // onSelect.
                                onClick = new ItemClickLambda(4, onSelect, action);
                                composer.n0(onClick);
                            }
                            l3.r_2 clickableModifier = n1.w_2.b(clippedModifier, false, null, null, (Function0) onClick, 15);
                            c2.f_2 shape = c2.g_2.a(cornerRadius);
                            // The selected button takes accentColor as its container color and the
                            // others take s3.w_2.k; TabChipContent also receives isSelected.
                            long containerColor = isSelected ? this.accentColor : s3.w_2.k;
                            long textColor = this.textColor;
                            long backgroundColor = this.backgroundColor;
                            u2.r7_2.a(clickableModifier, shape, containerColor, 0L, 0, 0.0F, null,
                                    f3.t_2.d(-540508783, new TabChipContent(isSelected, textColor, backgroundColor, icon, label), composer), composer, 12607488, 104);
                        }
                        composer.q(false);
                        composer.q(true);
                    } else {
                        composer.W();
                    }
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Selects caseId 1; valueState comes before backgroundColor here, and that order is what tells
     * it apart from the caseId 0 overload.
     */
    public ScreenSectionLambda(long accentColor, long textColor, x2.c1_2 valueState, long backgroundColor, x2.c1_2 callback) {
        caseId = 1;
        this.accentColor = accentColor;
        this.textColor = textColor;
        this.valueState = valueState;
        this.backgroundColor = backgroundColor;
        this.callback = callback;
    }

    /**
     * The third overload starts with a PaymentType and selects caseId 2.
     */
    public ScreenSectionLambda(PaymentType valueState, Function1 callback, long accentColor, long textColor, long backgroundColor) {
        caseId = 2;
        this.valueState = valueState;
        this.callback = callback;
        this.accentColor = accentColor;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
    }
}

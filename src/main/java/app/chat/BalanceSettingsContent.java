/*
 * Builds a padded settings panel for showing a balance, in this order: a header row, a pair of
 * mode chips, a text field, a hint line and a Cancel/Apply button row. The header row holds an
 * accent-tinted icon box and the "Show balance" title with its subtitle. The useRealBalance state
 * is read repeatedly during one pass to choose the selected chip, whether the field is editable,
 * which hint sentence appears and whether Apply is enabled. displayValue feeds the field and
 * receives its edits. Every action object except onCancel is cached through composer.Q and
 * composer.n0, and is rebuilt only when composer.g reports a change in what it captures. Each
 * layout block is opened by a fixed sequence of composer calls and later matched by one
 * composer.q(true) call.
 */
package app.chat;

import actions.ApplyLambda;
import icons.TintContent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Holds every input to the panel in final fields set once by the constructor. invoke takes the
 * composer object and an Integer flag word, and returns Unit.
 */
public final class BalanceSettingsContent implements Function2 {
    public final long fieldTextColor;
    public final boolean darkTheme;
    public final long secondaryTextColor;
    public final long accentColor;
    /**
     * Read through getValue as a String for the field's text. Edits go back through a StateSetter
     * bound to this same object.
     */
    public final x2.c1_2 displayValue;
    public final long titleColor;
    /**
     * Read as a Boolean four times in one pass, to set chip selection, field enablement, the hint
     * sentence and Apply enablement.
     */
    public final x2.c1_2 useRealBalance;
    public final Function0 onCancel;
    /**
     * May be null. A null value combined with useRealBalance false leaves Apply disabled.
     */
    public final Double parsedValue;
    /**
     * Never called here directly. It is captured by an ApplyLambda together with parsedValue and
     * the flag state, and that object becomes the Apply button's action.
     */
    public final Function2 onApply;

    public BalanceSettingsContent(long fieldTextColor, boolean darkTheme, long secondaryTextColor, long accentColor,
            x2.c1_2 displayValue, long titleColor, x2.c1_2 useRealBalance, Function0 onCancel, Double parsedValue,
            Function2 onApply) {
        this.fieldTextColor = fieldTextColor;
        this.darkTheme = darkTheme;
        this.secondaryTextColor = secondaryTextColor;
        this.accentColor = accentColor;
        this.displayValue = displayValue;
        this.titleColor = titleColor;
        this.useRealBalance = useRealBalance;
        this.onCancel = onCancel;
        this.parsedValue = parsedValue;
        this.onApply = onApply;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        x2.s_2 composer = (x2.s_2) obj;
        int intValue = (Integer) obj2;
        // The body runs only when composer.T accepts the low flag bit and the test that bits 0 to
        // 1 are not exactly 2. For example, obj2 = 2 gives T(0, false) and obj2 = 3 gives T(1,
        // true). When composer.T returns false, the else branch calls composer.W instead.
        if (composer.T(intValue & 1, (intValue & 3) != 2)) {
            // 18 is used twice: as the column padding here, and as the argument for the text
            // field's shape further down.
            float outerPadding = 18;
            l3.o_2 modifierCompanion = l3.o_2.a;
            l3.r_2 paddedModifier = t1.d_2.x(modifierCompanion, outerPadding);
            t1.h_2 columnSpacing = t1.j_2.g(14);
            l3.h_2 horizontalStart = l3.c_2.m;
            t1.y_2 column = t1.x_2.a(columnSpacing, horizontalStart, composer, 6);
            // Long.hashCode folds the long composer.T into an int as (int)(v ^ (v >>> 32)). The
            // result is boxed and passed, with composeSetter3, to x2.j_2.m.
            int keyHash = Long.hashCode(composer.T);
            x2.s1_2 currentCompositionLocalMap = composer.m();
            l3.r_2 materializeModifier = l3.a_2.c(paddedModifier, composer);
            l4.j_2.V.getClass();
            l4.h_2 nodeFactory = l4.i_2.b;
            // Every block keeps the same order: g0, then l(nodeFactory) when composer.S is true or
            // q0 otherwise, then the setters for the measure object, local map, key hash, layout
            // and modifier. There are five such blocks, and each is matched by one
            // composer.q(true) later.
            composer.g0();
            if (composer.S) {
                composer.l(nodeFactory);
            } else {
                composer.q0();
            }
            l4.g_2 composeSetter = l4.i_2.f;
            x2.j_2.B(column, composeSetter, composer);
            l4.g_2 composeSetter2 = l4.i_2.e;
            x2.j_2.B(currentCompositionLocalMap, composeSetter2, composer);
            Integer keyHashValue = keyHash;
            l4.g_2 composeSetter3 = l4.i_2.g;
            x2.j_2.m(composer, keyHashValue, composeSetter3);
            l4.d_2 composeLayoutSetter = l4.i_2.h;
            x2.j_2.x(composeLayoutSetter, composer);
            l4.g_2 composeSetter4 = l4.i_2.d;
            x2.j_2.B(materializeModifier, composeSetter4, composer);
            l3.i_2 centerVertically = l3.c_2.k;
            t1.z1_2 headerRow = t1.y1_2.a(t1.j_2.a, centerVertically, composer, 48);
            int keyHash2 = Long.hashCode(composer.T);
            x2.s1_2 currentCompositionLocalMap2 = composer.m();
            l3.r_2 materializeModifier2 = l3.a_2.c(modifierCompanion, composer);
            composer.g0();
            if (composer.S) {
                composer.l(nodeFactory);
            } else {
                composer.q0();
            }
            x2.j_2.B(headerRow, composeSetter, composer);
            x2.j_2.B(currentCompositionLocalMap2, composeSetter2, composer);
            // Takes the same composeSetter3 and composeLayoutSetter that the outer column passed
            // separately to x2.j_2.m and x2.j_2.x.
            kotlin.collections.c_2.v(keyHash2, composer, composeSetter3, composer, composeLayoutSetter);
            x2.j_2.B(materializeModifier2, composeSetter4, composer);
            l3.r_2 iconModifier = t1.d2_2.m(modifierCompanion, 42);
            float cornerRadius = 16;
            c2.f_2 iconShape = c2.g_2.a(cornerRadius);
            boolean darkTheme = this.darkTheme;
            // s3.w_2.c gets 0.2 in dark theme and 0.13 in light theme, with accentColor, to make
            // the icon box color. The icon content itself is tinted by TintContent with
            // accentColor and 24.
            float iconAlpha = darkTheme ? 0.2F : 0.13F;
            long accentColor = this.accentColor;
            u2.r7_2.a(iconModifier, iconShape, s3.w_2.c(iconAlpha, accentColor), 0L, 0.0F, 0.0F, null,
                    f3.t_2.d(1811256985, new TintContent(accentColor, 24), composer), composer, 12582918, 120);
            t1.d_2.f(t1.d2_2.q(modifierCompanion, 12), composer);
            t1.b2_2 rowScope = t1.b2_2.a;
            // The text column uses rowScope.a with 1.0F and true, the same call that both chips
            // and both buttons use below.
            l3.r_2 textColumnModifier = rowScope.a(1.0F, modifierCompanion, true);
            t1.y_2 textColumn = t1.x_2.a(t1.j_2.c, horizontalStart, composer, 0);
            int keyHash3 = Long.hashCode(composer.T);
            x2.s1_2 currentCompositionLocalMap3 = composer.m();
            l3.r_2 materializeModifier3 = l3.a_2.c(textColumnModifier, composer);
            composer.g0();
            if (composer.S) {
                composer.l(nodeFactory);
            } else {
                composer.q0();
            }
            x2.j_2.B(textColumn, composeSetter, composer);
            x2.j_2.B(currentCompositionLocalMap3, composeSetter2, composer);
            kotlin.collections.c_2.v(keyHash3, composer, composeSetter3, composer, composeLayoutSetter);
            x2.j_2.B(materializeModifier3, composeSetter4, composer);
            long titleSize = a.a_2.A(20);
            long titleLineHeight = a.a_2.A(24);
            a5.l fontWeight = a5.l.v;
            u2.z7_2.b("Show balance", null, titleColor, titleSize, null, fontWeight, null, 0L, null, titleLineHeight, 0,
                    false, 0, 0, null, composer, 199686, 6, 130002);
            long subtitleSize = a.a_2.A(12);
            long subtitleLineHeight = a.a_2.A(16);
            long secondaryColor = secondaryTextColor;
            u2.z7_2.b("Admin-only wallet display", null, secondaryColor, subtitleSize, null, null, null, 0L, null,
                    subtitleLineHeight, 0, false, 0, 0, null, composer, 3078, 6, 130034);
            // These two calls match the text column and header row blocks, innermost first. Adding
            // a block without its own q(true) call would unbalance the remaining pairs.
            composer.q(true);
            composer.q(true);
            float gap = 10;
            t1.h_2 rowSpacing = t1.j_2.g(gap);
            l3.i_2 rowAlignment = l3.c_2.j;
            t1.z1_2 modeRow = t1.y1_2.a(rowSpacing, rowAlignment, composer, 6);
            int keyHash4 = Long.hashCode(composer.T);
            x2.s1_2 currentCompositionLocalMap4 = composer.m();
            l3.r_2 materializeModifier4 = l3.a_2.c(modifierCompanion, composer);
            composer.g0();
            if (composer.S) {
                composer.l(nodeFactory);
            } else {
                composer.q0();
            }
            x2.j_2.B(modeRow, composeSetter, composer);
            x2.j_2.B(currentCompositionLocalMap4, composeSetter2, composer);
            kotlin.collections.c_2.v(keyHash4, composer, composeSetter3, composer, composeLayoutSetter);
            x2.j_2.B(materializeModifier4, composeSetter4, composer);
            l3.r_2 fakeChipModifier = rowScope.a(1.0F, modifierCompanion, true);
            x2.c1_2 realBalanceFlag = useRealBalance;
            // fakeSelected and realSelected read the same flag with opposite sense, so in one pass
            // exactly one of the two chips receives true.
            boolean fakeSelected = !(Boolean) realBalanceFlag.getValue();
            boolean fakeChanged = composer.g(realBalanceFlag);
            Object selectFake = composer.Q();
            x2.f_2 emptyValue = x2.o_2.a;
            // A new StateAction is built only when composer.g reports that realBalanceFlag
            // changed, or when composer.Q returned the x2.o_2.a value; composer.n0 then stores it.
            // Otherwise the object returned by composer.Q is reused. The two chips' actions differ
            // only in the 15 used here and the 16 used for the real chip.
            if (fakeChanged || selectFake == emptyValue) {
                selectFake = new StateAction(realBalanceFlag, 15);
                composer.n0(selectFake);
            }
            SharedComposables.ModeChip(fakeChipModifier, "Fake value", fakeSelected, accentColor, darkTheme,
                    (Function0) selectFake, composer, 3120);
            l3.r_2 realChipModifier = rowScope.a(1.0F, modifierCompanion, true);
            boolean realSelected = (Boolean) realBalanceFlag.getValue();
            boolean realChanged = composer.g(realBalanceFlag);
            Object selectReal = composer.Q();
            if (realChanged || selectReal == emptyValue) {
                selectReal = new StateAction(realBalanceFlag, 16);
                composer.n0(selectReal);
            }
            SharedComposables.ModeChip(realChipModifier, "Real USDT", realSelected, accentColor, darkTheme,
                    (Function0) selectReal, composer, 3120);
            // Matches the modeRow block, so the field and hint that follow are siblings of the row
            // rather than its children.
            composer.q(true);
            x2.c1_2 displayValueState = displayValue;
            String value = (String) displayValueState.getValue();
            l3.r_2 fieldModifier = t1.d2_2.d(modifierCompanion, 1.0F);
            // The field is editable only while useRealBalance is false, which is the same state in
            // which the fake chip is selected.
            boolean fieldEnabled = !(Boolean) realBalanceFlag.getValue();
            d2.h1_2 keyboardOptions = new d2.h1_2(0, 9, 0, 123);
            c2.f_2 fieldShape = c2.g_2.a(outerPadding);
            u2.a4_2 textFieldDefaults = u2.a4_2.a_3;
            long fieldColor = fieldTextColor;
            long placeholderColor = s3.w_2.c(0.65F, fieldColor);
            // In dark theme both containers derive from s3.w_2.d, with 0.12 when focused and 0.08
            // when unfocused. Light theme uses two literal color values instead.
            long focusedContainer = darkTheme ? s3.w_2.c(0.12F, s3.w_2.d) : s3.d0_2.d(4292732399L);
            long unfocusedContainer = darkTheme ? s3.w_2.c(0.08F, s3.w_2.d) : s3.d0_2.d(4293126383L);
            // The same object as realBalanceFlag, held under the x2.d3_2 type. The hint text, the
            // Apply enablement and ApplyLambda all read it.
            x2.d3_2 realBalanceState = realBalanceFlag;
            boolean applyEnabled = false;
            u2.t7_2 fieldColors = u2.a4_2.c(0L, 0L, secondaryColor, fieldColor, fieldColor, placeholderColor, 0L,
                    accentColor, focusedContainer, unfocusedContainer, 0L, 0L, 0L, 0L, 0L, 0L, 0L, composer,
                    2147469195, 4095);
            boolean valueChanged = composer.g(displayValueState);
            Object onValueChange = composer.Q();
            // Same caching as for the chips: the StateSetter built with 9 and bound to
            // displayValueState is rebuilt only when that state changes or when nothing usable was
            // stored.
            if (valueChanged || onValueChange == emptyValue) {
                onValueChange = new StateSetter(displayValueState, 9);
                composer.n0(onValueChange);
            }
            u2.h4.a(value, (Function1) onValueChange, fieldModifier, fieldEnabled, null,
                    ChatComposables.balanceFieldLabel, null, null, ChatComposables.balanceFieldDecoration, null, false,
                    null, keyboardOptions, null, true, 0, 0, fieldShape, fieldColors, composer, 1573248, 12779568,
                    1931184);
            // With useRealBalance true the hint reads "Enabled: ...". With false it says the
            // display value is shown while withdrawals still use the real balance.
            u2.z7_2.b(((Boolean) realBalanceState.getValue()).booleanValue()
                    ? "Enabled: your Invest tab shows the real deposited wallet value."
                    : "Disabled: your Invest tab shows this display value. Real balance is still used for withdrawals.",
                    null, secondaryColor, a.a_2.A(12), null, null, null, 0L, null, a.a_2.A(17), 0, false, 0, 0, null,
                    composer, 3072, 6, 130034);
            t1.z1_2 buttonRow = t1.y1_2.a(t1.j_2.g(gap), rowAlignment, composer, 6);
            int keyHash5 = Long.hashCode(composer.T);
            x2.s1_2 currentCompositionLocalMap5 = composer.m();
            l3.r_2 materializeModifier5 = l3.a_2.c(modifierCompanion, composer);
            composer.g0();
            if (composer.S) {
                composer.l(nodeFactory);
            } else {
                composer.q0();
            }
            x2.j_2.B(buttonRow, composeSetter, composer);
            x2.j_2.B(currentCompositionLocalMap5, composeSetter2, composer);
            kotlin.collections.c_2.v(keyHash5, composer, composeSetter3, composer, composeLayoutSetter);
            x2.j_2.B(materializeModifier5, composeSetter4, composer);
            l3.r_2 cancelWeight = rowScope.a(1.0F, modifierCompanion, true);
            float buttonHeight = 48;
            l3.r_2 cancelModifier = t1.d2_2.f(cancelWeight, buttonHeight);
            f3.s_2 cancelContent = f3.t_2.d(950030323, new TextColorContent(secondaryColor, 1), composer);
            // onCancel is passed straight to the button, without the composer.Q caching used for
            // the other actions.
            u2.c5_2.k(onCancel, cancelModifier, false, null, null, null, cancelContent, composer, 805306368, 508);
            // Example: realMode false with parsedValue 12.5 enables Apply. realMode false with
            // parsedValue null leaves applyEnabled false. realMode true enables Apply whatever
            // parsedValue holds.
            boolean realMode = (Boolean) realBalanceState.getValue();
            Double parsedValue = this.parsedValue;
            // Applying needs real mode or a parsed display value
            if (realMode || parsedValue != null) {
                applyEnabled = true;
            }
            l3.r_2 applyModifier = t1.d2_2.f(rowScope.a(1.0F, modifierCompanion, true), buttonHeight);
            c2.f_2 applyShape = c2.g_2.a(cornerRadius);
            u2.d0_2 applyColors = u2.e0_2.a(accentColor, 0L, 0L, 0L, composer, 14);
            Function2 onApply = this.onApply;
            // Using | instead of || makes all three composer.g calls run on every pass, even when
            // an earlier one has already returned true.
            boolean applyChanged = composer.g(onApply) | composer.g(parsedValue) | composer.g(realBalanceState);
            Object applyAction = composer.Q();
            if (applyChanged || applyAction == emptyValue) {
                applyAction = new ApplyLambda(onApply, parsedValue, realBalanceState, 15);
                composer.n0(applyAction);
            }
            u2.c5_2.b((Function0) applyAction, applyModifier, applyEnabled, applyShape, applyColors, null, null, null,
                    null, ChatComposables.applyButtonContent, composer, 805306368, 480);
            // These match the button row and then the outer column, the last two of the five
            // blocks.
            composer.q(true);
            composer.q(true);
        } else {
            composer.W();
        }
        return Unit.INSTANCE;
    }
}

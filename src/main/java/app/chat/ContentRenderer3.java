/*
 * Composable body object that draws one of two pieces of UI, chosen by the constructor that built
 * it. Variant 0 passes a string and two colors to ChannelUiKt.ColorSettingSection. Variant 1 draws
 * a text field bound to a MutableState holding a String, styled with textColor, with a placeholder
 * that gets hintColor and the same state. invoke receives the composer and a changed-flags Integer
 * as its two arguments, and returns Unit in both cases.
 */
package app.chat;

import app.common.Dimens;
import app.chat.state.TextConfig;
import app.chat.state.TextDecoration;
import app.state2.Composer;
import app.state2.ComposeUtils;
import app.state2.ComposerEmpty2;
import x2.MutableState;
import app.ui2.TextFieldComponents;
import compose.ComposableLambdas;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import modifier.ModifierCompanion;
import modifier.Modifier2;
import graphics.ColorUtils;
import layout.PaddingModifiers;
import layout.SizeModifiers;

public final class ContentRenderer3 implements Function2 {
    /**
     * Set to 0 by the string constructor and to 1 by the state constructor; any value other than 0
     * takes the text-field branch.
     */
    public final int variant;
    /**
     * Holds a String for variant 0 and a MutableState for variant 1; invoke casts to match, so a
     * mismatch throws ClassCastException.
     */
    public final Object source;
    public final long textColor;
    public final long hintColor;

    public ContentRenderer3(String str, long textColor, long hintColor, int i) {
        this.variant = 0;
        this.source = str;
        this.textColor = textColor;
        this.hintColor = hintColor;
    }

    public ContentRenderer3(long textColor, long hintColor, MutableState mutableState) {
        this.variant = 1;
        this.textColor = textColor;
        this.source = mutableState;
        this.hintColor = hintColor;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        long fontSize;
        long lineHeight;
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                ChannelUiKt.ColorSettingSection((String) this.source, this.textColor, this.hintColor, composer, ComposeUtils.updateChangedFlags(7));
                break;
            default:
                Composer composer2 = (Composer) obj;
                int changed = ((Integer) obj2).intValue();
                // The second argument is false only when the low two bits of changed equal 2; e.g.
                // changed 2 lets the composer skip the body, while 0 or 1 forces it to run.
                if (composer2.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    MutableState mutableState = (MutableState) this.source;
                    String str = (String) mutableState.getValue();
                    // Full width at height 54, then 16 for both padding arguments.
                    Modifier2 sizedModifier = SizeModifiers.height(SizeModifiers.fillMaxWidth(ModifierCompanion.INSTANCE, 1.0f), 54);
                    float f = 16;
                    Modifier2 paddedModifier = PaddingModifiers.padding(sizedModifier, f, f);
                    Object defaultStyle = TextConfig.DEFAULT;
                    // Text style: textColor at 15.5 sp with 19 sp line height. The other
                    // TextConfig arguments are left null or zero.
                    fontSize = Dimens.toSp(15.5d);
                    lineHeight = Dimens.intToSp(19);
                    TextDecoration textDecoration = new TextDecoration();
                    long textColor = this.textColor;
                    TextConfig textConfig = new TextConfig(textColor, fontSize, null, null, null, 0L, 0, lineHeight, textDecoration, 0, 16121852);
                    androidx.compose.ui.graphics.SolidColor solidColor = s3.Brushes.w0_2(ColorUtils.fromArgb(4281569516L));
                    // The setter is cached in the composition so textField gets the same callback
                    // object on each recomposition. It is rebuilt only when a different
                    // MutableState arrives or the slot is still empty on first composition.
                    boolean stateChanged = composer2.changed(mutableState);
                    Object remembered = composer2.rememberedValue();
                    if (stateChanged || remembered == ComposerEmpty2.EMPTY) {
                        remembered = new StateSetter2(mutableState, 20);
                        composer2.updateRememberedValue(remembered);
                    }
                    Function1 function1 = (Function1) remembered;
                    long hintColor = this.hintColor;
                    // Text and change callback both go through the same MutableState, so typing
                    // writes back to it and the next recomposition shows the new value. The
                    // solid-color brush is built from a fixed ARGB constant.
                    TextFieldComponents.textField(str, function1, paddedModifier, false, false, textConfig, null, null, true, 0, 0, null, null, null, solidColor, ComposableLambdas.composableLambda(-985369981, new PlaceholderContent(4, hintColor, mutableState), composer2), composer2, 100663680, 221184, 16088);
                    break;
                } else {
                    composer2.skipToGroupEnd();
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}

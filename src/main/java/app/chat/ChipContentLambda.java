/*
 * Two composable content functions share this class, chosen by $r8$classId at construction.
 * Variant 0 draws a chip surface whose shadow, background and border colors switch on $selected,
 * with inner content from a SecretChatSettingsLambda. Variant 1 forwards its captured values to
 * ChatUtils2.SelectableChip. $repository and $tabOffset are typed Object because each variant
 * stores a different type in them.
 */
package app.chat;

import app.state2.ComposeUtils;
import c2.ArrangementToken;
import l3.Modifier2;
import l3.ModifierCompanion;
import t1.PaddingModifiers;
import t1.SizeModifiers;
import s3.Color2;
import s3.ColorUtils;
import p3.BorderModifier;
import n1.BackgroundModifiers;
import u2.ButtonDefaults2;
import u2.ThemeColors;
import f3.ComposableLambdas;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ChipContentLambda implements Function2 {
    public final boolean $flags;
    public final Function0 $previousLayout;
    public final Object $repository;
    public final boolean $selected;
    public final Object $tabOffset;
    public final long $value;
    public final int $r8$classId;

    /**
     * Variant 0: $repository holds the shape token and $tabOffset holds the ThemeColors later
     * handed to the inner content.
     */
    public ChipContentLambda(ArrangementToken arrangementToken, boolean z, Function0 function0, long j, ThemeColors themeColors, boolean z2) {
        this.$r8$classId = 0;
        this.$repository = arrangementToken;
        this.$selected = z;
        this.$previousLayout = function0;
        this.$value = j;
        this.$tabOffset = themeColors;
        this.$flags = z2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                ArrangementToken arrangementToken = (ArrangementToken) this.$repository;
                ThemeColors themeColors = (ThemeColors) this.$tabOffset;
                x2.s_2 composer = (x2.s_2) obj;
                int intValue = ((Integer) obj2).intValue();
                // Both arguments come from the incoming Integer: 2 gives 0 and false, and 3 gives
                // 1 and true. When the call returns false, only composer.W() runs.
                if (composer.T(intValue & 1, (intValue & 3) != 2)) {
                    Modifier2 padded = PaddingModifiers.symmetricPadding(SizeModifiers.widthIn(ModifierCompanion.INSTANCE, 0.0f, 340, 1), 14, 0.0f, 2);
                    float elevation = 22;
                    boolean z = this.$selected;
                    // When selected, the first shadow color is a fixed ARGB color at alpha 0.24;
                    // otherwise it is shadeColor at 0.26. The second shadow color is shadeColor at
                    // alpha 0.76 when selected and 0.24 otherwise.
                    long ambientColor = z ? Color2.withAlpha(0.24f, ColorUtils.fromArgb(4287544808L)) : Color2.withAlpha(0.26f, Color2.shadeColor);
                    long shade = Color2.shadeColor;
                    // The surface gets the shadowed modifier, the same shape token, and a
                    // background color and width-1 border that both depend on $selected. Its
                    // content is the inner lambda wrapped by composableLambda under a fixed key.
                    ButtonDefaults2.surface(BorderModifier.shadow(padded, elevation, arrangementToken, false, ambientColor, Color2.withAlpha(z ? 0.76f : 0.24f, shade)), arrangementToken, ColorUtils.fromArgb(z ? 3860407600L : 4076863487L), 0L, 5, 0, BackgroundModifiers.stroke(1, z ? Color2.withAlpha(0.17f, Color2.contentColor) : Color2.withAlpha(0.1f, shade)), ComposableLambdas.composableLambda(2030413862, new SecretChatSettingsLambda(this.$previousLayout, this.$value, z, themeColors, this.$flags), composer), composer, 12804096, 8);
                } else {
                    composer.W();
                }
                return Unit.INSTANCE;
            default:
                Modifier2 modifier2 = (Modifier2) this.$repository;
                String str = (String) this.$tabOffset;
                x2.s_2 composer2 = (x2.s_2) obj;
                ((Integer) obj2).getClass();
                // Variant 1 reads no value from the incoming Integer and always passes flags
                // derived from 3121.
                int changed = ComposeUtils.updateChangedFlags(3121);
                ChatUtils2.SelectableChip(modifier2, str, this.$selected, this.$value, this.$flags, this.$previousLayout, composer2, changed);
                return Unit.INSTANCE;
        }
    }

    /**
     * Variant 1: $repository holds the Modifier2 and $tabOffset holds the chip text. The trailing
     * int is not kept.
     */
    public ChipContentLambda(Modifier2 modifier2, String str, boolean z, long j, boolean z2, Function0 function0, int i) {
        this.$r8$classId = 1;
        this.$repository = modifier2;
        this.$selected = z;
        this.$value = j;
        this.$flags = z2;
        this.$previousLayout = function0;
        this.$tabOffset = str;
    }
}

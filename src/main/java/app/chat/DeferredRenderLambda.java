/*
 * Stores the arguments for one of two composable calls and replays them when invoked with a
 * composer, so the call can run again later with the same values. The variant field picks the
 * target: 0 renders ChatMessageUtils.MessageAvatar from two strings, and 1 renders
 * AppActions.DeferredRender from an action and a modifier. Each replay passes
 * ComposeUtils.updateChangedFlags(1) plus the stored default flags.
 */
package app.chat;

import app.state2.ComposeUtils;
import app.state2.Composer;
import app.ui.Modifier2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DeferredRenderLambda implements Function2 {

    /**
     * Declared as Object so both variants can share it: it holds the text in variant 0 and the
     * Function0 action in variant 1, and invoke casts it back to match.
     */
    public final Object first;

    public final Object second;

    public final boolean flag;

    public final float size;

    public final int defaultFlags;

    public final int variant;

    public DeferredRenderLambda(float size, boolean flag, Function0 action, Modifier2 modifier, int changed, int defaultFlags) {
        this.variant = 1;
        this.flag = flag;
        this.size = size;
        this.first = action;
        this.second = modifier;
        this.defaultFlags = defaultFlags;
    }

    public DeferredRenderLambda(String text, boolean flag, String secondText, float size, int changed, int defaultFlags) {
        this.variant = 0;
        this.first = text;
        this.flag = flag;
        this.second = secondText;
        this.size = size;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        int currentVariant = this.variant;
        Object secondValue = this.second;
        Object firstValue = this.first;
        boolean flagValue = this.flag;
        float sizeValue = this.size;
        int defaults = this.defaultFlags;
        // Any value other than 0 takes the default branch, which casts first and second to
        // Function0 and Modifier2; only the first constructor fills the fields that way.
        switch (currentVariant) {
            case 0:
                Composer composer = (Composer) composerObject;
                ((Number) changedObject).intValue();
                ChatMessageUtils.MessageAvatar((String) firstValue, flagValue, (String) secondValue, sizeValue, composer, ComposeUtils.updateChangedFlags(1), defaults);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerObject;
                ((Number) changedObject).intValue();
                AppActions.DeferredRender(sizeValue, flagValue, (Function0) firstValue, (Modifier2) secondValue, composer2, ComposeUtils.updateChangedFlags(1), defaults);
                return Unit.INSTANCE;
        }
    }
}

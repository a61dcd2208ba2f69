/*
 * A two-argument Compose lambda whose mode is fixed by which constructor is used. The two-argument
 * constructor gives mode 0, which shows the content in the dark or light color scheme depending on
 * enabled. The three-argument constructor gives mode 1, which hands enabled and the content to
 * AppTheme.themedContent, and its int parameter is ignored.
 */
package app.theme;

import app.state2.ComposeUtils;
import app.state2.Composer;
import compose.ComposableLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import material.AnimatedIconContent;

public final class ComposeLambda implements Function2 {
    public final int mode;
    public final boolean enabled;
    public final ComposableLambda content;


    public ComposeLambda(boolean z, ComposableLambda composableLambda) {
        this.mode = 0;
        this.enabled = z;
        this.content = composableLambda;
    }

    public ComposeLambda(boolean z, ComposableLambda composableLambda, int i) {
        this.mode = 1;
        this.enabled = z;
        this.content = composableLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // The low bits of the int argument decide whether to recompose: for value 2, (2 &
                // 3) == 2 makes the second argument false. When changed returns false, the group
                // is skipped.
                if (composer.changed(intValue & 1, (intValue & 3) != 2)) {
                    // enabled selects the dark color scheme, as in mode 1; otherwise the light one is used.
                    AnimatedIconContent.show(this.enabled ? AppTheme.getDarkColorScheme() : AppTheme.getLightColorScheme(), null, null, this.content, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int flags = ComposeUtils.key(49);
                // The content is cast to Function2 here, so in mode 1 it must implement that
                // interface.
                AppTheme.themedContent(this.enabled, (Function2) this.content, composer2, flags);
                return Unit.INSTANCE;
        }
    }
}

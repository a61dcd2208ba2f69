/*
 * Captures a layout scope, selection and enabled state, a modifier, a style, two colors held as
 * longs, an elevation and a content lambda. When invoked with a composer, it replays
 * AppActions.SettingsRow with these values.
 */
package app.chat;

import app.graphics.ContentStyle;
import app.lambdas.ComposableLambda;
import app.scope.LayoutScope;
import app.state2.ComposeUtils;
import app.state2.Composer;
import app.ui.Modifier2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SettingsContentLambda implements Function2 {

    public final LayoutScope scope;

    /**
     * Both selected and enabled are fixed at construction, since all fields are final, so a
     * changed value needs a new instance.
     */
    public final boolean selected;

    public final Modifier2 modifier;

    public final ContentStyle style;

    /**
     * Colors are carried as raw long values and passed through without conversion.
     */
    public final long backgroundColor;

    public final long contentColor;

    public final float elevation;

    public final boolean enabled;

    public final ComposableLambda content;

    /**
     * Bit 0 is set before the value goes through ComposeUtils.updateChangedFlags, so a stored
     * value of 6 reaches SettingsRow as updateChangedFlags(7).
     */
    public final int changed;

    public SettingsContentLambda(LayoutScope scope, boolean selected, Modifier2 modifier, ContentStyle style, long backgroundColor, long contentColor, float elevation, boolean enabled, ComposableLambda content, int changed) {
        this.scope = scope;
        this.selected = selected;
        this.modifier = modifier;
        this.style = style;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.elevation = elevation;
        this.enabled = enabled;
        this.content = content;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Number) changedObject).intValue();
        AppActions.SettingsRow(this.scope, this.selected, this.modifier, this.style, this.backgroundColor, this.contentColor, this.elevation, this.enabled, this.content, composer, ComposeUtils.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}

/*
 * Each branch reads its colour from host at invocation time and draws a single icon or text. When
 * shouldExecute returns false, it calls skipToGroupEnd and emits nothing.
 */
package app.chat;

import app.icons.AppUtilsIcons;
import app.files.GenericFileType;
import app.material.IconComponents;
import app.material.TextComponents;
import app.state2.ComposeContext;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable slot content picked by mode: 0 shows the back icon in the title colour, 1 the
 * action icon in the accent colour, 2 the file icon in the label colour, and any other value
 * the "Administrators" text.
 */
public final class ScreenButtonContent implements Function2 {
    public final int mode;
    /**
     * The title, accent and label colours are read from this object inside invoke, not stored in
     * this class.
     */
    public final AdminManagementColors host;

    /**
     * The mode is the second parameter. Any value outside 0 to 2 draws the text.
     */
    public ScreenButtonContent(AdminManagementColors host, int i) {
        this.mode = i;
        this.host = host;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                ComposeContext composer = (ComposeContext) obj;
                int i = ((Integer) obj2).intValue();
                // shouldExecute gets the low flag bit and whether the low two bits differ from 2.
                // On false, the branch skips instead of drawing.
                if (composer.shouldExecute(i & 1, (i & 3) != 2)) {
                    // Only this icon passes a description string, "Back"; modes 1 and 2 pass null.
                    // The trailing 48 and 4 are the same in all three icon calls.
                    IconComponents.icon(android.support.v4.media.session.AppIcons.backIcon(), "Back", null, this.host.title, composer, 48, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                ComposeContext composer2 = (ComposeContext) obj;
                int j = ((Integer) obj2).intValue();
                if (composer2.shouldExecute(j & 1, (j & 3) != 2)) {
                    IconComponents.icon(AppUtilsIcons.actionIcon(), null, null, this.host.accent, composer2, 48, 4);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                ComposeContext composer3 = (ComposeContext) obj;
                int k = ((Integer) obj2).intValue();
                if (composer3.shouldExecute(k & 1, (k & 3) != 2)) {
                    IconComponents.icon(GenericFileType.fileIcon(), null, null, this.host.label, composer3, 48, 4);
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                ComposeContext composer4 = (ComposeContext) obj;
                int l = ((Integer) obj2).intValue();
                if (composer4.shouldExecute(l & 1, (l & 3) != 2)) {
                    // The text uses the title colour, like the back icon, with 0L and nulls for
                    // the other styling arguments.
                    TextComponents.text("Administrators", null, this.host.title, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer4, 6, 0, 131066);
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}

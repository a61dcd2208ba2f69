// Stand-in helper: foundation's Indication calls that Kotlin refuses (deprecated at error level, or composable
// outside composition): rememberUpdatedInstance in its compiled form, and IndicationInstance.drawIndication.
package n1;

import androidx.compose.foundation.Indication;
import androidx.compose.foundation.IndicationInstance;
import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;

public final class IndicationCalls {
    private IndicationCalls() {}

    public static Object remember(Indication indication, InteractionSource source, Composer composer) {
        return indication.rememberUpdatedInstance(source, composer, 0);
    }

    public static void draw(Object instance, ContentDrawScope scope) {
        ((IndicationInstance) instance).drawIndication(scope);
    }
}

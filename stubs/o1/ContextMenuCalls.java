// Stand-in helper: foundation's ContextMenuScope, internal to Kotlin callers: made, cleared and drawn here through its
// compiled members.
package o1;

import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuScope;
import androidx.compose.foundation.contextmenu.ContextMenuUi_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class ContextMenuCalls {
    private ContextMenuCalls() {}

    public static Object newScope() {
        return new ContextMenuScope();
    }

    public static void clear(Object scope) {
        ((ContextMenuScope) scope).clear$foundation_release();
    }

    public static void content(Object scope, Object colors, Composer composer, int changed) {
        ((ContextMenuScope) scope).Content$foundation_release((ContextMenuColors) colors, composer, changed);
    }

    /** ContextMenuItem(label, enabled, colors, modifier, leadingIcon, onClick): one item of the menu. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void item(String label, boolean enabled, Object colors, Modifier modifier, Function3 leadingIcon,
                            Function0 onClick, Composer composer, int changed) {
        ContextMenuUi_androidKt.ContextMenuItem(label, enabled, (ContextMenuColors) colors, modifier, leadingIcon, onClick,
                composer, changed, 0);
    }
}

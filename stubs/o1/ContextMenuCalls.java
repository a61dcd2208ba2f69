// Stand-in helper: foundation's ContextMenuScope, internal to Kotlin callers: made, cleared and drawn here through its
// compiled members.
package o1;

import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuScope;
import androidx.compose.runtime.Composer;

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
}

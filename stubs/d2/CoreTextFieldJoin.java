// Stand-in helper: foundation's CoreTextField composables that Kotlin cannot name (internal there); Java calls
// them under their compiled names.
package d2;

import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.foundation.text.TextLinkScope;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.runtime.Composer;

public final class CoreTextFieldJoin {
    private CoreTextFieldJoin() {}

    /** TextFieldCursorHandle(manager). */
    public static void cursorHandle(Object manager, Composer composer, int changed) {
        CoreTextFieldKt.TextFieldCursorHandle((TextFieldSelectionManager) manager, composer, changed);
    }

    /** scope.LinksComposables(). */
    public static void linksComposables(Object scope, Composer composer, int changed) {
        ((TextLinkScope) scope).LinksComposables(composer, changed);
    }
}

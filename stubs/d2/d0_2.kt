// Stand-in: foundation's InlineTextContentKt under the minified name d2.d0_2 (where R8 also put other text-field
// helpers): p is appendInlineContent, l is CoreTextField's TextFieldCursorHandle(manager), r its private
// endInputSession(state) (reached by reflection).
package d2

import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.ui.text.AnnotatedString

object d0_2 {
    /** builder.appendInlineContent(id, alternateText): marks alternateText as the place of inline content id. */
    @JvmStatic fun p(builder: AnnotatedString.Builder, id: String, alternateText: String) = builder.appendInlineContent(id, alternateText)

    /** TextFieldCursorHandle(manager): the cursor's drag handle of the real selection manager. */
    @JvmStatic fun l(manager: o2.a1_2, composer: androidx.compose.runtime.Composer, changed: Int) =
        CoreTextFieldJoin.cursorHandle(manager.real, composer, changed)

    /** endInputSession(state): closes the field's text input session, if one is open. */
    @JvmStatic fun r(state: Any) {
        app.reflect.LibraryPrivates.callStatic("androidx.compose.foundation.text.CoreTextFieldKt", "endInputSession", state)
    }
}

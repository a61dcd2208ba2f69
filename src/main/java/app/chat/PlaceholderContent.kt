package app.chat

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import x2.ComposeBridge

/**
 * The decoration box of the app's plain text fields: the field's own text (innerTextField) with a
 * hint in [color] behind it while [state] holds an empty string. [kind] picks the hint: 2 and 3
 * are the first and last name fields under NameFieldsContent's "Your name" label. The other
 * kinds' callers do not show their hint text, so they draw none.
 */
class PlaceholderContent(
    @JvmField val kind: Int,
    @JvmField val color: Long,
    @JvmField val state: androidx.compose.runtime.State<*>,
) : Function3<Any?, Any?, Any?, Any?> {

    private val hint: String?
        get() = when (kind) {
            2 -> "First name"
            3 -> "Last name"
            else -> null
        }

    override fun invoke(innerTextField: Any?, composer: Any?, changed: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val field = innerTextField as Function2<Composer, Int, Unit>
        ComposeBridge.call(composer as Composer, changed as Int) {
            Decorated(field)
        }
        return Unit
    }

    @Composable
    private fun Decorated(field: Function2<Composer, Int, Unit>) {
        Box {
            val text = hint
            if (text != null && (state.value as? CharSequence).isNullOrEmpty()) {
                Text(text = text, color = Color(color.toULong()))
            }
            ComposeBridge.Lowered(field)
        }
    }
}

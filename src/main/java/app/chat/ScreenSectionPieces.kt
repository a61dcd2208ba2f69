package app.chat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import x2.ComposeBridge

/**
 * ScreenSectionLambda's field callbacks over one state, picked by kind: 23 keeps whether the field has focus
 * (Modifier.onFocusChanged), 24 the field's text.
 */
class StateChangeLambda(private val state: x2.c1_2<Any?>, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            23 -> state.value = (value as FocusState).isFocused
            else -> state.value = value as String
        }
    }
}

/** A tap on one of a row's items (ScreenSectionLambda kind 4: a wallet page's pill) hands [item] to [onSelect]. */
class ItemClickLambda(private val kind: Int, private val onSelect: Function1<Any?, Any?>, private val item: Any?) : () -> Unit {
    override fun invoke() {
        onSelect.invoke(item)
    }
}

/**
 * A wallet page pill's content (ScreenSectionLambda kind 2): its [icon] over nothing and its [label], in
 * [selectedColor] on the selected (accent) pill, else in [textColor].
 */
class TabChipContent(
    private val isSelected: Boolean,
    private val textColor: Long,
    private val selectedColor: Long,
    private val icon: ImageVector,
    private val label: String,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        ComposeBridge.call(p1 as Composer, p2 as Int) {
            val color = Color((if (isSelected) selectedColor else textColor).toULong())
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.CenterHorizontally)) {
                Icon(icon, contentDescription = null, tint = color, modifier = Modifier.size(17.dp))
                Text(label, color = color, fontSize = 14.sp, fontWeight = FontWeight.SemiBold, maxLines = 1)
            }
        }
        return Unit
    }
}

/** ScreenSectionLambda kind 0's text field decoration (BasicTextField's decorationBox): the field itself. */
class StateContentLambda(private val kind: Int, private val accentColor: Long, private val state: x2.c1_2<*>) :
    Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(innerTextField: Any?, composer: Any?, changed: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        (innerTextField as Function2<Any?, Any?, Any?>).invoke(composer, (changed as Int) and 14)
        return Unit
    }
}

package app.chat

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import x2.ComposeBridge

class StyledTextContent(
    private val colorIndex: Int,
    private val fontSize: TextUnit,
    private val textState: MutableState<String>,
    private val variantState: MutableState<TextVariant>
) : Function3<Any?, Any?, Any?, Unit> {

    /** The lowered form's constructor: the size packed as TextUnit packs it, the states as lowered code holds them. */
    @Suppress("UNCHECKED_CAST")
    constructor(colorIndex: Int, fontSize: Long, textState: x2.c1_2<*>, variantState: x2.c1_2<*>) :
        this(colorIndex, u2.textUnit(fontSize), textState as MutableState<String>, variantState as MutableState<TextVariant>)

    /** The decoration box as lowered code calls it: the inner field, the composer and its changed flags. */
    override fun invoke(inner: Any?, composer: Any?, changed: Any?) =
        ComposeBridge.call(composer as Composer, changed as Int) {
            @Suppress("UNCHECKED_CAST")
            invoke { (inner as Function2<Composer, Int, Unit>).invoke(currentComposer, 0) }
        }

    @Composable
    operator fun invoke(inner: @Composable () -> Unit) {
        Box {
            // Placeholder shown while the field is empty
            if (textState.value.isEmpty()) {
                Text(
                    text = "Text",
                    color = Color(this@StyledTextContent.colorIndex).copy(alpha = 0.48f),
                    fontSize = this@StyledTextContent.fontSize,
                    textAlign = when (this@StyledTextContent.variantState.value) {
                        TextVariant.Default -> TextAlign.Left
                        TextVariant.Double -> TextAlign.Center
                        TextVariant.Dashed -> TextAlign.Right
                    }
                )
            }
            // Drawn last, so the field stacks above the placeholder inside the Box.
            inner()
        }
    }
}

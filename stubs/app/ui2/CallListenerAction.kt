// Stand-in: foundation text composables under the readable holder app.ui2.CallListenerAction, in the lowered form the
// restart lambdas call: SelectableText = foundation's ClickableText(text, modifier, style, softWrap, overflow as its
// int (1 Clip, 2 Ellipsis, 3 Visible, 4 StartEllipsis, 5 MiddleEllipsis), maxLines, onTextLayout, onClick);
// ContextMenuArea and SelectionToolbar = foundation's ContextMenuArea (internal), the overload picked by the manager's
// type (TextFieldSelectionManager or SelectionManager): R8 merged the two overloads' restart lambdas (app.ui2.ActionLambda);
// SceneContent = foundation's CoreTextField (internal; SceneContentLambda), a null argument the library's default;
// resolveKeyed = BasicText's private measureWithTextRangeMeasureConstraints (the links' children, by reflection).
@file:Suppress("DEPRECATION", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui2

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.CoreTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import app.chat.state.TextConfig
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.ContextMenuArea
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import x2.ComposeBridge

object CallListenerAction {
    @JvmStatic
    fun SelectableText(
        text: AnnotatedString,
        modifier: Modifier?,
        style: TextStyle,
        softWrap: Boolean,
        overflow: Int,
        maxLines: Int,
        onTextLayout: Function1<*, *>,
        onClick: Function1<*, *>,
        composer: Composer,
        changed: Int,
    ) {
        @Suppress("UNCHECKED_CAST")
        val layout = onTextLayout as (TextLayoutResult) -> Unit
        @Suppress("UNCHECKED_CAST")
        val click = onClick as (Int) -> Unit
        // This stub turns any code outside 2 to 5, including 1 and unknown values, into Clip
        // without complaint; ClickableText itself takes a TextOverflow, so it has no such
        // fallback.
        val textOverflow = when (overflow) {
            2 -> TextOverflow.Ellipsis
            3 -> TextOverflow.Visible
            4 -> TextOverflow.StartEllipsis
            5 -> TextOverflow.MiddleEllipsis
            else -> TextOverflow.Clip
        }
        ComposeBridge.call(composer, changed) {
            ClickableText(text, modifier ?: Modifier, style, softWrap, textOverflow, maxLines, layout, click)
        }
    }

    @JvmStatic
    fun ContextMenuArea(manager: Any, content: Any, composer: Composer, changed: Int) {
        val body = (if (content is ComposableLambda) content else ComposeBridge.composable(content)) as @Composable () -> Unit
        ComposeBridge.call(composer, changed) {
            when (manager) {
                is TextFieldSelectionManager -> ContextMenuArea(manager, body)
                else -> ContextMenuArea(manager as SelectionManager, body)
            }
        }
    }

    @JvmStatic
    fun SelectionToolbar(manager: Any, content: Any, composer: Composer, changed: Int) = ContextMenuArea(manager, content, composer, changed)

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun SceneContent(
        value: TextFieldValue, onValueChange: Function1<*, *>, modifier: Modifier?, textStyle: TextConfig?,
        visualTransformation: VisualTransformation?, onTextLayout: Function1<*, *>?, interactionSource: MutableInteractionSource?,
        cursorBrush: Brush?, softWrap: Boolean, maxLines: Int, minLines: Int, imeOptions: ImeOptions?,
        keyboardActions: KeyboardActions?, enabled: Boolean, readOnly: Boolean, decorationBox: Any?,
        composer: Composer, changed: Int, changed1: Int,
    ) {
        ComposeBridge.call(composer, changed) {
            // Unlike the library's text field, which throws when minLines or maxLines is zero or
            // less, this stub raises minLines to 1 and treats a maxLines of zero or less as
            // unlimited.
            CoreTextField(
                value = value, onValueChange = onValueChange as (TextFieldValue) -> Unit, modifier = modifier ?: Modifier,
                textStyle = textStyle?.real ?: TextStyle.Default,
                visualTransformation = visualTransformation ?: VisualTransformation.None,
                onTextLayout = (onTextLayout ?: {}) as (TextLayoutResult) -> Unit, interactionSource = interactionSource,
                cursorBrush = cursorBrush ?: SolidColor(Color.Unspecified), softWrap = softWrap,
                maxLines = if (maxLines > 0) maxLines else Int.MAX_VALUE, minLines = minLines.coerceAtLeast(1),
                imeOptions = imeOptions ?: ImeOptions.Default, keyboardActions = keyboardActions ?: KeyboardActions.Default,
                enabled = enabled, readOnly = readOnly, decorationBox = WaitContinuation.decorationBox(decorationBox),
            )
        }
    }

    private val measureLinks by lazy {
        Class.forName("androidx.compose.foundation.text.BasicTextKt")
            .getDeclaredMethod("measureWithTextRangeMeasureConstraints", List::class.java, Function0::class.java)
            .apply { isAccessible = true }
    }

    /** The link children measured to their text ranges, as Pairs of Placeable and offset; null when [shouldMeasureLinks] says no. */
    @JvmStatic
    fun resolveKeyed(measurables: List<Measurable>, shouldMeasureLinks: Function0<*>): java.util.ArrayList<*>? =
        (measureLinks.invoke(null, measurables, shouldMeasureLinks) as List<*>?)?.let { java.util.ArrayList(it) }
}

// Stand-in: Compose UI helpers that R8 merged under the minified name a.b_2, as lowered code calls them:
// f = Dialog(onDismissRequest, properties, content) in its lowered form ($default bit 1 = properties),
// j = Velocity(x, y) packed, C = the download icon (material-icons Download), G = the closed emoji drawer's
// icon (EmojiEmotions, as the composer's emoji button draws it), r = CameraX's
// Preconditions.checkArgument(condition, message), s = foundation's collectIsFocusedAsState; h = a composable without
// parameters that R8 merged here (app.story.ContentLambda's kind 26 is its restart lambda): no served library and
// no file shows one, so it draws nothing; l(modifier, content) = foundation's SelectionContainer (the one public
// composable of that shape). They hand on to androidx.compose.ui.window.Dialog,
// androidx.compose.ui.unit.Velocity, material-icons and androidx.core.util.Preconditions.
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a

import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.EmojiEmotions
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import x2.ComposeBridge

object b_2 {
    @JvmStatic
    fun f(onDismissRequest: Any?, properties: Any?, content: Any?, composer: Composer, changed: Int, defaults: Int) {
        val dismiss = onDismissRequest as Function0<Any?>
        val props = if (defaults and 2 != 0) DialogProperties() else properties as? DialogProperties ?: DialogProperties()
        val body = (if (content is ComposableLambda) content else ComposeBridge.composable(content!!)) as @Composable () -> Unit
        ComposeBridge.call(composer, 0) { Dialog(onDismissRequest = { dismiss.invoke() }, properties = props, content = body) }
    }

    @JvmStatic
    fun l(modifier: androidx.compose.ui.Modifier, content: Any?, composer: Composer, changed: Int) {
        val body = (if (content is ComposableLambda) content else ComposeBridge.composable(content!!)) as @Composable () -> Unit
        ComposeBridge.call(composer, changed) { SelectionContainer(modifier = modifier, content = body) }
    }

    @JvmStatic fun h(changed: Int, composer: Composer) = ComposeBridge.call(composer, changed) {}

    @JvmStatic fun j(x: Float, y: Float): Long = Velocity(x, y).packedValue

    @JvmStatic fun C(): ImageVector = Icons.Filled.Download

    @JvmStatic fun G(): ImageVector = Icons.Filled.EmojiEmotions

    @JvmStatic fun s(interactionSource: androidx.compose.foundation.interaction.InteractionSource, composer: Composer, changed: Int): x2.d3_2<Boolean> {
        val content: @Composable () -> androidx.compose.runtime.State<Boolean> = { interactionSource.collectIsFocusedAsState() }
        composer.startReplaceGroup(0x1c5e2a3)
        val state = (content as Function2<Composer, Int, androidx.compose.runtime.State<Boolean>>).invoke(composer, changed)
        composer.endReplaceGroup()
        return x2.StateView(state)
    }

    @JvmStatic fun r(message: String, condition: Boolean) {
        androidx.core.util.Preconditions.checkArgument(condition, message)
    }
}

package app.navigation2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.width
import androidx.compose.ui.unit.dp
import x2.ComposeBridge

/**
 * The account dialogs' buttons in the compiled form that TextActionLambda calls: a text button with the
 * given label and click handler (the dialog's confirm or dismiss slot).
 */
object AccountDialogsKt {
    @JvmStatic
    fun ShowAccountDialog(text: String, onClick: () -> Unit, composer: Composer, changed: Int) =
        ComposeBridge.call(composer, changed) { TextButton(onClick = onClick) { Text(text) } }

    @JvmStatic
    fun ShowSignOutFlow(text: String, onClick: () -> Unit, composer: Composer, changed: Int) =
        ComposeBridge.call(composer, changed) { TextButton(onClick = onClick) { Text(text) } }

    /**
     * A bottom sheet (ContentAction kind 1 restarts it): while [visible] it shows [content]; dismissing it runs
     * [onDismiss]; it is dragged only while [draggable].
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic
    fun ShowSheet(onDismiss: () -> Unit, draggable: Boolean, visible: Boolean, content: f3.s_2, composer: Composer, changed: Int) =
        ComposeBridge.call(composer, changed) {
            if (visible) {
                // The lowered body as a Function3 with its receiver (u2.scoped), which ModalBottomSheet's content is.
                val body = u2.scoped<@Composable ColumnScope.() -> Unit>(content)
                ModalBottomSheet(onDismissRequest = onDismiss, sheetGesturesEnabled = draggable, content = body)
            }
        }

    /**
     * A card saying Google Sign-In is opening (app.media.ComposeLambdaFunction kind 18 restarts it; it takes nothing
     * but the composer). No file shows its body: it draws the pool's "Opening Google Sign-In" content (kind 25: a
     * 32 dp spinner over the text) on a card, a guess.
     */
    @JvmStatic
    fun BindViewListener(changed: Int, composer: Composer) =
        ComposeBridge.call(composer, changed) {
            androidx.compose.material3.Card {
                @Suppress("UNCHECKED_CAST")
                ComposeBridge.Lowered(app.media.ComposeLambdaFunction(25) as Function2<x2.s_2, Int, Unit>)
            }
        }

    /** An icon beside its label (app.story.ComposeLambda4 kind 12 restarts it), drawn plainly. */
    @JvmStatic
    fun iconLabel(icon: androidx.compose.ui.graphics.vector.ImageVector, label: String, composer: Composer, changed: Int) =
        ComposeBridge.call(composer, changed) {
            androidx.compose.foundation.layout.Row(verticalAlignment = androidx.compose.ui.Alignment.CenterVertically) {
                androidx.compose.material3.Icon(icon, contentDescription = null)
                androidx.compose.foundation.layout.Spacer(androidx.compose.ui.Modifier.width(12.dp))
                Text(label)
            }
        }
}

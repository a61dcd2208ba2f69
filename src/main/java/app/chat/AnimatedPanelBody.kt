package app.chat

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import x2.ComposeBridge
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

/** The camera state SettingsPanel hands its sheet as the toolbar's state. */
typealias ToolbarState = CameraViewState

/**
 * The body of SettingsPanel's bottom sheet (AnimatedVisibilityContent4's surface content), drawn
 * plainly from the arguments its caller passes: the top content slot, the badge count, a button for
 * each action (enabled while [enabled]), then the bottom and footer slots. [visible] is the sheet's
 * dark look, as the surface behind it takes it.
 */
class AnimatedPanelBody(
    private val visible: Boolean,
    @Suppress("unused") private val index: Int,
    private val enabled: Boolean,
    private val onClick: Function0<*>,
    private val onLongClick: Function0<*>,
    @Suppress("unused") private val toolbarState: ToolbarState,
    @Suppress("unused") private val context: Context,
    private val onDismiss: Function0<*>,
    @Suppress("unused") private val onSelect: Function1<*, *>,
    private val onRetry: Function0<*>,
    private val onCancel: Function0<*>,
    private val onConfirm: Function0<*>,
    private val onReset: Function0<*>,
    private val content: Function2<*, *, *>,
    private val footer: Function2<*, *, *>,
    private val badgeCount: Int?,
    private val onAction: Function2<*, *, *>,
    @Suppress("unused") private val messages: x2.c1_2<Any?>,
) : kotlin.Function2<x2.s_2, Int, Unit> {

    override fun invoke(composer: x2.s_2, changed: Int) = ComposeBridge.call(composer, changed) { Body() }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun Slot(block: Function2<*, *, *>) = ComposeBridge.Lowered(block as kotlin.Function2<x2.s_2, Int, Unit>)

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    private fun Body() {
        val textColor = if (visible) Color.White else Color.Black
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            Slot(content)
            if (badgeCount != null) Text(badgeCount.toString(), color = textColor)
            FlowRow {
                listOf(
                    "Confirm" to onClick, "Cancel" to onLongClick, "Open" to onDismiss, "Retry" to onRetry,
                    "Close" to onCancel, "Reset" to onConfirm, "Skip" to onReset,
                ).forEach { (label, action) ->
                    TextButton(onClick = { action.invoke() }, enabled = enabled) { Text(label) }
                }
            }
            Slot(footer)
            Slot(onAction)
        }
    }
}

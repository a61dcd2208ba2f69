package app.story

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import x2.ComposeBridge

/**
 * The story media picker's closes (its header's back button, VideoPickerContent, kind 0; the back press and a tap
 * beside the sheet, CameraScreenContent, kinds 2 and 3): the sheet closes (VideoPickerFunctions.dismiss).
 */
class CheckboxClickAction(
    private val scope: CoroutineScope,
    private val dragging: x2.c1_2<*>,
    private val locked: x2.c1_2<*>,
    private val visible: x2.c1_2<*>,
    private val kind: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0, 2, 3 -> VideoPickerFunctions.dismiss(
                scope, dragging as x2.c1_2<Any?>, locked as x2.c1_2<Any?>, visible as x2.c1_2<Any?>,
            )
            else -> throw IllegalArgumentException("No close of the story media picker has kind $kind")
        }
    }
}

/**
 * The labels of the picker's permission buttons (VideoPickerContent's row under the header): kind 0 asks for the
 * gallery permission again ("Select more" while only some media are shared, [limited], else "Allow"); kind 1
 * opens the app's settings ("Allow all" while [limited], else "Settings").
 */
class PermissionButtonLabel(private val kind: Int, private val limited: Boolean) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        val label = when (kind) {
            0 -> if (limited) "Select more" else "Allow"
            else -> if (limited) "Allow all" else "Settings"
        }
        ComposeBridge.call(composer as x2.s_2, changed as Int) { Text(label) }
        return Unit
    }
}

/** The picker's confirm label (VideoPickerContent, kind 0): "Add", with how many media [order] holds once any is picked. */
class SelectionCountLabel(private val order: x2.c1_2<*>, private val kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        ComposeBridge.call(composer as x2.s_2, changed as Int) {
            val count = (order.value as? List<*>)?.size ?: 0
            Text(if (count > 0) "Add ($count)" else "Add")
        }
        return Unit
    }
}

/**
 * The story media picker's sheet (CameraScreenContent's AnimatedVisibility content): VideoPickerContent on the
 * sheet's [sheetColor] with rounded top corners; taps on the sheet stay on it (they do not reach the close layer
 * beside it). The other values are VideoPickerContent's, in its order.
 */
class CameraOverlayContentLambda(
    private val sheetColor: Long,
    private val thumbnailSize: Float,
    private val spacing: Float,
    private val dragging: x2.c1_2<*>,
    private val scope: CoroutineScope,
    private val showPermissionPrompt: Boolean,
    private val locked: x2.c1_2<*>,
    private val pressed: x2.c1_2<*>,
    private val progress: x2.h1_2,
    private val scale: x2.h1_2,
    private val visible: x2.c1_2<*>,
    private val isVideo: Boolean,
    private val contentColor: Long,
    private val limited: Boolean,
    private val dimmedColor: Long,
    private val permissions: e.m_2,
    private val permissionList: Array<String>,
    private val context: Context,
    private val items: List<*>,
    private val order: x2.c1_2<*>,
    private val dark: Boolean,
    private val listedKeys: Set<*>,
    private val message: x2.c1_2<*>,
    private val progressState: x2.c1_2<*>,
    private val error: x2.c1_2<*>,
    private val warning: x2.c1_2<*>,
    private val confirmed: x2.i1_2,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        val picker = VideoPickerContent(
            thumbnailSize, spacing, state(dragging), this.scope, showPermissionPrompt, state(locked), state(pressed),
            progress, scale, state(visible), isVideo, contentColor, limited, dimmedColor,
            permissions as app.prefs.LauncherBridge, permissionList, context, items, state(order), dark, listedKeys,
            state(message), state(progressState), state(error), state(warning), confirmed,
        )
        ComposeBridge.call(composer as x2.s_2, changed as Int) {
            Box(
                Modifier.fillMaxSize().clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
                    .background(Color(sheetColor.toULong())).pointerInput(Unit) {},
            ) {
                ComposeBridge.Lowered { c, ch -> picker.invoke(c, ch) }
            }
        }
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    private fun state(value: x2.c1_2<*>): x2.MutableState<Any?> = value as x2.MutableState<Any?>
}

/*
 * Renders the content of an animated-visibility block as a rounded-top surface that wraps a
 * LockScreenContent. invoke itself reads none of the stored states. It uses visible only to pick
 * the surface colour. It forwards all 33 constructor values, in declaration order, to
 * LockScreenContent.
 */
package app.chat

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import app.prefs.LauncherBridge
import x2.MutableState
import androidx.compose.ui.graphics.Color
import app.channel3.ChannelViewModel

/**
 * The class stores these values unchanged for the content block. Adding a value means adding it
 * both here and in the LockScreenContent call below, keeping the same position in both lists.
 */
class AnimatedVisibilityContent3(
    private val visible: Boolean,
    private val enterTransition: LauncherBridge,
    private val context: Context,
    private val editorState: CameraController,
    private val service: ChannelViewModel,
    private val onDismiss: (Any?) -> Unit,
    private val fadeIn: LauncherBridge,
    private val fadeOut: LauncherBridge,
    private val slideIn: LauncherBridge,
    private val textState: MutableState<*>,
    private val sizeState: MutableState<*>,
    private val opacityState: MutableState<*>,
    private val onClose: () -> Unit,
    private val cursorState: MutableState<*>,
    private val toolState: MutableState<*>,
    private val strokeState: MutableState<*>,
    private val undoState: MutableState<*>,
    private val redoState: MutableState<*>,
    private val clearState: MutableState<*>,
    private val zoomState: MutableState<*>,
    private val panState: MutableState<*>,
    private val selectedState: MutableState<*>,
    private val layerState: MutableState<*>,
    private val hintState: MutableState<*>,
    private val errorState: MutableState<*>,
    private val loadingState: MutableState<*>,
    private val progressState: MutableState<*>,
    private val countState: MutableState<*>,
    private val titleState: MutableState<*>,
    private val subtitleState: MutableState<*>,
    private val indexState: x2.i1_2,
    private val visibleState: MutableState<*>,
    private val enabledState: MutableState<*>,
) {
    /**
     * scope and i are not used. composer is handed both to the lambda wrapper and to the draw
     * call.
     */
    operator fun invoke(scope: AnimatedVisibilityScope, composer: Composer, i: Int) {
        // Only the two top corners are rounded.
        val cornerRadius = 22f
        // The arguments are, in order: a full-size modifier, a shape whose first two corners get
        // 22 and last two get 0, a colour chosen only by visible, fixed zero and null values, and
        // the content lambda. The trailing integers are passed through as they stand.
        SurfaceRenderer.draw(
            SizeModifiers.fill,
            ArrangementDefaults.cornerShape(cornerRadius, cornerRadius, 0f, 0f, 12),
            if (visible) Color(4279705899L) else Color(4294441467L),
            0L,
            0f,
            0f,
            null,
            ComposableLambdas.create(-843066850, LockScreenContent(visible, enterTransition, context, editorState, service, onDismiss, fadeIn, fadeOut, slideIn, textState, sizeState, opacityState, onClose, cursorState, toolState, strokeState, undoState, redoState, clearState, zoomState, panState, selectedState, layerState, hintState, errorState, loadingState, progressState, countState, titleState, subtitleState, indexState, visibleState, enabledState), composer),
            composer,
            12582918,
            120
        )
    }
}

/*
 * Serves as one Compose callback for two jobs, chosen by the mode each secondary constructor
 * fixes. Mode 0 subscribes a listener to snapshots and ties its removal to a disposable effect.
 * Mode 1 turns a drag start into either a new stroke or a selection. The private constructor
 * stores both forms' arguments in shared slots, and invoke casts each slot back to the type its
 * mode put there. The five MutableState fields keep mode 1 names, but in mode 0 they hold the
 * first five state arguments, which are passed on unchanged to the listener.
 */
package app.chat

import android.content.Context
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.Density
import app.firestore.MetadataChanges
import bare.J3 as j3

/**
 * Mode 0 registers the snapshot listener of a disposable effect;
 * mode 1 handles a touch point on the doodle canvas.
 */
class CanvasTouchHandler private constructor(
    private val mode: Int,
    private val refOrDensity: Any?,
    private val contextOrPointerScope: Any?,
    private val senderIdOrColor: Any?,
    private val senderNameOrBrushSize: Any?,
    private val onDoneOrSelectedIndex: Any?,
    private val personIdOrItems: Any?,
    private val pointState: MutableState<Any?>,
    private val modeState: MutableState<Any?>,
    private val cutStrokeState: MutableState<Any?>,
    private val brushEnabledState: MutableState<Any?>,
    private val strokeState: MutableState<Any?>,
    private val listenerStateOrEditIndex: Any?
) : (Any?) -> Any? {

    /**
     * Mode 0 form: slots fill in parameter order, so resultState lands in
     * listenerStateOrEditIndex, which mode 0 later casts back to a MutableState.
     */
    constructor(
        ref: cf.j_2,
        context: Context,
        senderId: String,
        senderName: String,
        onDone: () -> Unit,
        personId: String,
        uiState: MutableState<Any?>,
        loadingState: MutableState<Any?>,
        cutModeState: MutableState<Any?>,
        errorState: MutableState<Any?>,
        readyState: MutableState<Any?>,
        resultState: MutableState<Any?>
    ) : this(
        0, ref, context, senderId, senderName, onDone, personId,
        uiState, loadingState, cutModeState, errorState, readyState, resultState
    )

    /**
     * Mode 1 form: the slot order differs from the parameter list. colorState goes to
     * senderIdOrColor, brushSizeState to senderNameOrBrushSize, selectedIndexState to
     * onDoneOrSelectedIndex and items to personIdOrItems. The casts in invoke depend on this
     * mapping.
     */
    constructor(
        density: Density,
        pointerScope: PointerInputScope,
        pointState: MutableState<Any?>,
        modeState: MutableState<Any?>,
        colorState: MutableIntState,
        brushSizeState: MutableFloatState,
        cutStrokeState: MutableState<Any?>,
        brushEnabledState: MutableState<Any?>,
        strokeState: MutableState<Any?>,
        items: j3.v_2,
        selectedIndexState: MutableIntState,
        editIndexState: MutableIntState
    ) : this(
        1, density, pointerScope, colorState, brushSizeState, selectedIndexState, items,
        pointState, modeState, cutStrokeState, brushEnabledState, strokeState, editIndexState
    )

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Any mode other than 0 takes the drawing branch.
        return when (mode) {
            0 -> {
                val ref = refOrDensity as cf.j_2
                val context = contextOrPointerScope as Context
                val senderId = senderIdOrColor as String
                val senderName = senderNameOrBrushSize as String
                val onDone = onDoneOrSelectedIndex as () -> Unit
                val personId = personIdOrItems as String
                // In mode 0 the argument must be a DisposableEffectScope; in mode 1 it must be an
                // Offset boxed as r3.b_2 (the drag detector's onDragStart hands it so).
                val effectScope = p1 as DisposableEffectScope
                val listener = ListenerRegistrationHolder(
                    context,
                    senderId,
                    senderName,
                    onDone,
                    personId,
                    pointState,
                    modeState,
                    cutStrokeState,
                    brushEnabledState,
                    strokeState,
                    listenerStateOrEditIndex as MutableState<Any?>
                )
                // The registration is removed in onDispose, so the listener lives only as long as
                // the effect that started it.
                val registration = ref.addSnapshotListener(MetadataChanges.EXCLUDE, listener)
                // This onDispose result is the value of the mode 0 branch, and that is what invoke
                // returns to the disposable effect.
                effectScope.onDispose { registration.remove() }
            }
            else -> {
                val density = refOrDensity as Density
                val pointerScope = contextOrPointerScope as PointerInputScope
                val colorState = senderIdOrColor as MutableIntState
                val brushSizeState = senderNameOrBrushSize as MutableFloatState
                val items = personIdOrItems as j3.v_2
                val selectedIndexState = onDoneOrSelectedIndex as MutableIntState
                val editIndexState = listenerStateOrEditIndex as MutableIntState

                // resolve maps the raw offset through the pointer scope. The resulting point is
                // stored in pointState and then either seeds a stroke or is hit-tested.
                val point = resolve(pointerScope, (p1 as r3.b_2).real)
                DoodleOverlayKt.setOffsetValue(pointState, point)
                // Only Draw starts a stroke; every other mode hit-tests the existing items.
                if (modeState.value as DoodleMode == DoodleMode.Draw) {
                    val points = listOf(point)
                    val color = colorState.intValue
                    // The brush size passes through scale, is doubled, and is treated as Dp, which
                    // the density converts to pixels.
                    val widthPx = with(density) { (scale(brushSizeState.floatValue) * 2f).toPx() }
                    val size = pointerScope.size
                    // The clamp to 1 keeps a 0×0 canvas from producing Infinity. For example, 12
                    // px on a 1080×600 canvas gives 12 / 600 = 0.02.
                    val minDim = minOf(size.width, size.height).coerceAtLeast(1)
                    // Stroke width relative to the smaller canvas side
                    val strokeWidth = widthPx / minDim
                    val cutStroke = cutStrokeState.value as Boolean
                    val brushEnabled = brushEnabledState.value as Boolean
                    // The stroke starts with the single touched point and captures the color,
                    // width, cut flag and brush flag at drag start.
                    strokeState.value = Stroke(points, color, strokeWidth, cutStroke, brushEnabled)
                } else {
                    // The hit index from mapOffset always replaces the selection. Only a
                    // non-negative index goes on to setSelectedIndex below.
                    selectedIndexState.intValue = mapOffset(items, modeState, point)
                    // A hit in Text mode also passes the edit index state to setSelectedIndex;
                    // other modes only update the selection.
                    if (modeState.value as DoodleMode == DoodleMode.Text && selectedIndexState.intValue >= 0) {
                        setSelectedIndex(selectedIndexState.intValue, editIndexState)
                    }
                }
                Unit
            }
        }
    }
}

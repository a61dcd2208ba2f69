/*
 * Hosts and draws the crop editor. CropEditorScreen keeps every editor state in one object
 * remembered per uri, decodes the bitmap on the IO dispatcher, and sets the first crop rect once
 * both the bitmap and the container size are known. It then hands the states on to
 * CropEditorKt.CropEditorContent. CropGrid, CropHandle and EditorTextButton are the drawn pieces
 * the editor places.
 */
package app.chat

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

// The crop editor's own drawing, called through CropEditorKt's lowered entry points.

/** The area outside [rect] dimmed, the rect's outline and its thirds. */
@Composable
internal fun CropGrid(rect: r3.c_2, modifier: Modifier) {
    Canvas(modifier) {
        val topLeft = Offset(rect.a, rect.b)
        val size = Size(rect.c - rect.a, rect.d - rect.b)
        // ClipOp.Difference limits the fill to everything outside the rect, so the dim covers the
        // whole canvas except the crop area.
        clipRect(rect.a, rect.b, rect.c, rect.d, ClipOp.Difference) { drawRect(Color.Black.copy(alpha = 0.55f)) }
        drawRect(Color.White, topLeft, size, style = Stroke(1.5.dp.toPx()))
        // i = 1 and 2 give the lines at one and two thirds; for example, a rect 300 px wide
        // starting at x 10 gets verticals at 110 and 210.
        for (i in 1..2) {
            val x = rect.a + size.width * i / 3f
            val y = rect.b + size.height * i / 3f
            drawLine(Color.White.copy(alpha = 0.6f), Offset(x, rect.b), Offset(x, rect.d), 1f)
            drawLine(Color.White.copy(alpha = 0.6f), Offset(rect.a, y), Offset(rect.c, y), 1f)
        }
    }
}

/** A round handle centred on [position] (packed, in the editor's pixels); a drag hands its amount to [onDrag] as r3.b_2. */
@Composable
internal fun CropHandle(
    tag: String, position: Long, enabled: Boolean, modifier: Modifier, onDragStart: Function0<*>,
    onDragEnd: Function0<*>, onDrag: Function1<Any?, *>,
) {
    // rememberUpdatedState lets the gesture block, which restarts only when enabled changes, call
    // the latest callbacks without restarting the drag.
    val start by rememberUpdatedState(onDragStart)
    val end by rememberUpdatedState(onDragEnd)
    val drag by rememberUpdatedState(onDrag)
    Box(
        modifier
            .offset {
                // The 32 dp box is shifted by half its side so its centre lands on position; at
                // density 2, half is 32 px, so position (100, 200) puts the top-left at (68, 168).
                val half = 16.dp.toPx()
                val at = Offset(position)
                IntOffset((at.x - half).roundToInt(), (at.y - half).roundToInt())
            }
            .size(32.dp)
            .testTag(tag)
            .pointerInput(enabled) {
                // Keyed on enabled, so a toggle restarts the block; while disabled it returns at
                // once and no drag is detected.
                if (!enabled) return@pointerInput
                // A cancelled drag also runs onDragEnd, so the caller's end-of-drag work happens
                // either way.
                detectDragGestures(
                    onDragStart = { start.invoke() },
                    onDragEnd = { end.invoke() },
                    onDragCancel = { end.invoke() },
                ) { change, amount ->
                    change.consume()
                    // The delta since the last event is passed in packed form, as Offset packs it.
                    drag.invoke(r3.b_2(amount.packedValue))
                }
            },
    ) {
        // The visible dot is 14 dp inside the 32 dp touch box, and a disabled handle shows at 40%
        // alpha.
        Box(Modifier.align(Alignment.Center).size(14.dp).alpha(if (enabled) 1f else 0.4f).background(Color.White, CircleShape))
    }
}

/** A text button in [color], dimmed while disabled. */
@Composable
internal fun EditorTextButton(text: String, color: Color, enabled: Boolean, onClick: () -> Unit, modifier: Modifier) {
    TextButton(onClick, modifier, enabled) {
        Text(text, color = if (enabled) color else color.copy(alpha = 0.4f), fontWeight = FontWeight.Bold)
    }
}

/**
 * The crop editor's host: [uri] decoded off the main thread, and the editor's states (container size,
 * crop rect, pan, zoom, quarter turns, aspect, the changed, saving and error flags) kept here and handed to
 * CropEditorKt.CropEditorContent. The crop area is 90% of the container and a crop side at least 48 dp.
 * CANCEL runs [onDismiss]; a crop hands its file to [onCropped] (uri, aspect ratio) and [onUri].
 */
@Composable
internal fun CropEditorScreen(uri: android.net.Uri, onDismiss: Function0<*>, onCropped: Function2<*, *, *>, onUri: Function1<*, *>) {
    val context = androidx.compose.ui.platform.LocalContext.current
    val density = androidx.compose.ui.platform.LocalDensity.current
    val scope = androidx.compose.runtime.rememberCoroutineScope()
    fun <T> state(value: T): x2.c1_2<T> = x2.MutableStateJoin(value)
    // remember(uri) keeps the states across recompositions and builds a fresh set for a new uri,
    // so one image's crop never carries over to the next.
    val s = androidx.compose.runtime.remember(uri) {
        object {
            val bitmap = state<android.graphics.Bitmap?>(null)
            val size = state<Any?>(androidx.compose.ui.unit.IntSize.Zero)
            val area = state<Any?>(Offset.Zero)
            val progress = state<Any?>(1f)
            val rect = state<Any?>(null)
            val pan = state<Any?>(Offset.Zero)
            /**
             * Zoom and quarter turns sit in primitive float and int states, read through
             * floatValue and intValue.
             */
            val zoom = x2.h1_2(androidx.compose.runtime.mutableFloatStateOf(1f))
            val turns = x2.i1_2(androidx.compose.runtime.mutableIntStateOf(0))
            val mode = state<Any?>(CropAspectRatio.Free)
            val changed = state<Any?>(false)
            val job = state<Any?>(null)
            val saving = state<Any?>(false)
            val resetting = state<Any?>(false)
            val flying = state<Any?>(false)
            val error = state<Any?>(false)
            val message = state<Any?>(null)
            val output = state<Any?>(androidx.compose.ui.unit.IntSize.Zero)
            /**
             * Five states that stay null here and fill content slots this host never writes.
             */
            val none = List(5) { state<Any?>(null) }
        }
    }
    androidx.compose.runtime.LaunchedEffect(uri) {
        // Decoding runs off the main thread; a null result raises the error flag.
        val decoded = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) { ImageUtils.decodeBitmap(context, uri) }
        s.bitmap.value = decoded
        s.error.value = decoded == null
    }
    val bitmap = s.bitmap.value
    val size = CropEditorKt.getSizeValue(s.size)
    val scale = 0.9f
    val turns = s.turns.intValue
    // The rect is written only while it is null, so a later turn or resize leaves the user's rect
    // alone.
    androidx.compose.runtime.LaunchedEffect(bitmap, size, turns) {
        // A size of 0 means the container is not measured yet, since IntSize.Zero packs to 0.
        if (bitmap != null && size != 0L && s.rect.value == null) {
            // With the bitmap's own ratio this is the fitted image: a 1000×500 container and a 2:1
            // bitmap give width min(900, 450·2) = 900, height 450, left 50 and top 25.
            s.rect.value = computeCropRect(bitmap, size, turns, scale, getAspectRatio(bitmap, turns))
        }
    }
    val composer = androidx.compose.runtime.currentComposer
    // turns * 90f is the rotation in degrees, and the 48 dp converted to pixels is the smallest
    // crop side.
    CropEditorKt.CropEditorContent(
        s.size, null, null, i5.DensityJoin.wrap(density), s.progress, 0f, 1f, s.area, s.flying, s.none[0], s.job, 1f,
        Offset(0.5f, 0.5f).packedValue /* TransformOrigin.Center, packed as an Offset */, bitmap,
        CropEditorKt.computeFitScale(bitmap, size, turns, scale), s.pan, s.zoom, s.changed, turns * 90f, s.rect,
        false, uri, s.mode, s.turns, 1f, scale, scope, with(density) { 48.dp.toPx() }, s.saving, s.resetting, s.error,
        s.none[1], s.none[2], s.none[3], onDismiss, context, s.none[4], s.message, onCropped, onUri, s.output, composer,
    )
}

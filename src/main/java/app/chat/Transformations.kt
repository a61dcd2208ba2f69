package app.chat

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.geometry.Rect2
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import x2.ComposeBridge
import x2.MutableStateJoin

/** The doodle editor's screen as its restart lambda (MediaPreviewLambda) calls it. */
object Transformations {

    /**
     * The doodle editor over the photo at [uri], while [visible]: the photo with its doodle (FontUpdateAction
     * mode 1 draws the items, PointerGestureHandler4 takes a touch: a dot of the pen in Draw mode, the label hit in
     * Text mode; StickerTextPointerHandler a drag: a stroke in Draw mode), Cancel (DoodleCancelAction) and Done (DoodleFinishAction) above,
     * under them the bar over the doodle (ChannelAnimatedContent: Undo and Clear All, or while a label is edited its Cancel
     * and Done, CommitTextAction), and below the pen's row (DoodleOverlayKt.ToolbarRow, the size slider PaddedBox) or, while
     * a label is edited, its field (TextStyleContent) and the text toolbar (DoodleOverlayKt.DoodleToolbarPanel); Text
     * starts a label (TextModeAction).
     * Done saves the doodled photo (SaveEditCoroutine) and hands it to [onSave] (uri, width over height) and then
     * [onPageSelect] (the uri: the preview's edited result); [onClose] leaves with nothing to save. [selected]
     * is the crop the photo is shown with, kept with the edit. [itemWidth], [itemHeight], [pageCount],
     * [currentPage], [onPrevious], [onNext] and [onRetry] are not read here: no caller shows what they carry.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun DoodleEditorScreen(
        uri: Uri, visible: Boolean, selected: Rect2, itemWidth: Float, itemHeight: Float, pageCount: Long,
        currentPage: Float, onPrevious: Function0<*>, onNext: Function0<*>, onClose: Function0<*>,
        onRetry: Function0<*>, onSave: Function2<Any?, Any?, *>, onPageSelect: Function1<Any?, *>,
        composer: Composer, changed: Int, defaults: Int,
    ) {
        ComposeBridge.call(composer, 0) {
            if (visible) {
                DoodleEditor(
                    uri, selected as r3.c_2, { onClose.invoke() }, { edited, ratio -> onSave.invoke(edited, ratio) },
                    { edited -> onPageSelect.invoke(edited) },
                )
            }
        }
    }
}

/** The doodle editor's states, named by what resetEditorState, CommitTextAction and DoodleFinishAction do with them. */
private class DoodleEditorStates(crop: r3.c_2) {
    /** The doodle's items (strokes, labels, stickers) over the photo, in drawing order. */
    val items = app.snapshot.IdSet()
    val bitmap = MutableStateJoin<Bitmap?>(null)
    val size = MutableStateJoin(IntSize.Zero)
    val mode = MutableStateJoin<Any?>(DoodleMode.Draw)
    /** The last touch, and the edited label's place (packed, 0 to 1 of the canvas). */
    val position = MutableStateJoin<Any?>(r3.b_2(0L))
    /** The pen's and the label's colour and size (0 to 1). */
    val color = x2.i1_2(DoodleOverlayKt.presetColors[0])
    val size01 = x2.h1_2(0.4f)
    /** The pen's two flags: a cut stroke shows the photo, the other is the brush (Stroke's cutStroke and brushEnabled). */
    val cut = MutableStateJoin<Any?>(false)
    val brush = MutableStateJoin<Any?>(false)
    /** The label whose place is taken (selected) and the one being edited (edit); -1: none. */
    val selected = x2.i1_2(-1)
    val edit = x2.i1_2(-1)
    val stickerHit = x2.i1_2(-1)
    /** The edited label's text and styles. */
    val text = MutableStateJoin<Any?>("")
    val background = MutableStateJoin<Any?>(ToolbarSettings.Plain)
    val alignment = MutableStateJoin<Any?>(TextVariant.Default)
    val font = MutableStateJoin<Any?>(FontVariant.entries.first())
    /** The label field is shown, focused, with the keyboard; drawing is off meanwhile. */
    val textVisible = MutableStateJoin<Any?>(false)
    val focus = MutableStateJoin<Any?>(false)
    val keyboard = MutableStateJoin<Any?>(false)
    val drawing = MutableStateJoin<Any?>(true)
    /** The text toolbar's palette and font menu. */
    val palette = MutableStateJoin<Any?>(false)
    val fontMenu = MutableStateJoin<Any?>(false)
    /** The finish: leaving, a save running, its error, progress, job and results. */
    val finishing = MutableStateJoin(false)
    val pending = MutableStateJoin(false)
    val discard = MutableStateJoin(false)
    val error = MutableStateJoin<String?>(null)
    val progress = x2.i1_2(-1)
    val job = MutableStateJoin<Any?>(null)
    val savingFlag = AtomicBoolean(false)
    val exportState = MutableStateJoin<Any?>(null)
    val savedSize = MutableStateJoin<IntSize?>(null)
    val crop = MutableStateJoin<r3.c_2?>(crop)
    val appliedCrop = MutableStateJoin<r3.c_2?>(null)
    val result = MutableStateJoin<Uri?>(null)
    val stroke = MutableStateJoin<Any?>(null)
    /** The sticker sheet is open (Sticker mode's picker). */
    val stickerSheet = MutableStateJoin(false)
}

@Suppress("UNCHECKED_CAST")
@Composable
private fun DoodleEditor(uri: Uri, crop: r3.c_2, onDone: () -> Unit, onResult: (Uri, Float) -> Unit, onExit: (Uri?) -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val focus: FocusManager = LocalFocusManager.current
    val keyboard: SoftwareKeyboardController = LocalSoftwareKeyboardController.current ?: NoKeyboard
    val density = LocalDensity.current
    val s = remember(uri) { DoodleEditorStates(crop) }
    LaunchedEffect(uri) {
        s.bitmap.value = withContext(Dispatchers.IO) {
            runCatching { context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } }.getOrNull()
        }
        if (s.bitmap.value == null) s.error.value = "Could not open this photo."
    }
    val screenDensity = remember(density) { object : app.unit.ScreenDensity, Density by density {} }
    val touch = remember(s, screenDensity) {
        PointerGestureHandler4(
            s.items, screenDensity, s.position, s.mode, s.color, s.size01, s.cut, s.brush, s.selected, s.edit, s.text,
            s.color, s.background, s.alignment, s.font, s.size01, s.textVisible, s.focus, s.keyboard, s.drawing, s.stickerHit,
        )
    }
    // The drag on the canvas (the first commit's StickerTextPointerHandler, the same states as the touch's): in Draw mode
    // CanvasTouchHandler starts a stroke in s.stroke, ComposeBlockLambda adds each point, DrawResultUpdater adds it to the
    // items; in Text mode the label picked (s.selected) moves; in Sticker mode the picked sticker (s.stickerHit) pans and
    // pinches. The canvas consuming the drag keeps it from the thread's swipe back.
    val drag = remember(s, density) {
        StickerTextPointerHandler(
            s.mode, s.items, s.stickerHit, density, s.position, s.color, s.size01, s.cut, s.brush, s.stroke, s.selected, s.edit,
            s.selected, s.text, s.color, s.background, s.alignment, s.font, s.size01, s.textVisible, s.focus, s.keyboard, s.drawing,
        )
    }
    val draw = remember(s) { FontUpdateAction(s.items as j3.v_2<MarkerInterface>, s.textVisible, s.edit, s.bitmap as x2.c1_2<Any?>, s.stroke) }
    val entities = s.items.real as SnapshotStateList<MarkerInterface>
    val finish = remember(s, uri) {
        DoodleFinishAction(
            entities, onDone, s.savingFlag, scope, s.bitmap, s.finishing, s.pending, focus, keyboard, s.text,
            s.color as androidx.compose.runtime.MutableState<Int>, s.size01 as androidx.compose.runtime.MutableState<Float>,
            s.edit as androidx.compose.runtime.MutableState<Int>, s.error, s.palette as androidx.compose.runtime.MutableState<Boolean>,
            s.progress, context, onResult, uri, s.exportState, s.size, s.savedSize, s.crop, s.appliedCrop, s.result, onExit, s.job,
        )
    }
    val cancel = remember(s) {
        DoodleCancelAction(
            s.items, onDone, s.finishing, s.pending, s.discard, q3.FocusJoin.wrap(focus), m4.KeyboardJoin.wrap(keyboard),
            s.text, s.palette, s.fontMenu,
        )
    }
    val startText = remember(s) {
        TextModeAction(
            s.mode, s.stickerHit, s.edit, s.focus, s.keyboard, s.items, s.position, s.selected, s.text, s.color, s.background,
            s.alignment, s.font, s.size01, s.textVisible, s.drawing,
        )
    }
    // A picked sticker goes where the photo was last touched, sized by the pen's slider, and is selected;
    // the selected one's handle resizes it (StickerPlacer's two forms over the same list and states).
    val stickers = s.items.real as SnapshotStateList<Any>
    val placeSticker = remember(s) { StickerPlacer(stickers, s.size01, s.position, s.stickerHit) }
    val resizeSticker = remember(s) { StickerPlacer(stickers, s.stickerHit, s.size, s.size01) }
    val pickFont = remember(s) { FontUpdateAction(s.font, s.fontMenu, s.items as j3.v_2<MarkerInterface>, s.textVisible, s.selected) }
    val field = remember { q3.u_2() }
    val bar = remember(s) {
        ChannelAnimatedContent(
            s.text, s.position, s.color, s.size01, s.background, s.alignment, s.font, s.items, s.selected, s.textVisible, s.edit,
            s.stickerHit, s.mode, s.drawing, s.focus, s.keyboard, m4.KeyboardJoin.wrap(keyboard), q3.FocusJoin.wrap(focus),
            s.finishing as x2.c1_2<Any?>,
        )
    }

    Box(Modifier.fillMaxSize().background(Color.Black)) {
        val photo = s.bitmap.value
        if (photo != null) {
            Box(
                Modifier.align(Alignment.Center).fillMaxWidth().aspectRatio(photo.width.toFloat() / photo.height.coerceAtLeast(1))
                    .onSizeChanged { s.size.value = it }
                    .pointerInput(s, touch)
                    // The handler picks its gesture by the mode as it starts, so a new mode starts it again.
                    .pointerInput(s.mode.value, drag)
                    .drawWithContent {
                        drawImage(photo.asImageBitmap(), dstOffset = IntOffset.Zero, dstSize = IntSize(size.width.toInt(), size.height.toInt()))
                        draw.invoke(this)
                    }
                    .semantics { contentDescription = "Doodle canvas" },
            )
        }
        Column(Modifier.fillMaxWidth().align(Alignment.TopCenter).padding(8.dp)) {
            Row(Modifier.fillMaxWidth()) {
                TextButton({ cancel.invoke() }) { Text("Cancel", color = Color.White) }
                Box(Modifier.weight(1f))
                TextButton({ finish.invoke() }, enabled = !s.pending.value) { Text("Done", color = Color.White) }
            }
            // The first commit's bar over the doodle (ChannelAnimatedContent): while a label is typed its Cancel and Done
            // (CommitTextAction), else Undo (the last item) and Clear All, both off while the editor is finishing.
            AnimatedContent(s.textVisible.value == true, label = "doodle bar") { typing ->
                ComposeBridge.Lowered { c, changed -> bar.invoke(this, typing, c, changed) }
            }
        }
        Column(Modifier.fillMaxWidth().align(Alignment.BottomCenter).padding(8.dp)) {
            s.error.value?.let { Text(it, color = Color(0xFFFF8A80)) }
            if (s.textVisible.value == true) {
                LaunchedEffect(Unit) { runCatching { field.real.requestFocus() } }
                ComposeBridge.Lowered(
                    TextStyleContent(
                        s.color.intValue, LABEL_FIELD_SIZE, field, s.text as x2.c1_2<*>, s.font as x2.c1_2<*>, s.alignment as x2.c1_2<*>,
                    ) as kotlin.Function2<x2.s_2, Int, Unit>
                )
                DoodleOverlayKt.DoodleToolbarPanel(
                    s.color.intValue, s.palette.value == true, s.background.value as ToolbarSettings, s.alignment.value as TextVariant,
                    s.font.value as FontVariant, s.drawing.value == true, s.fontMenu.value == true,
                    { s.palette.value = s.palette.value != true },
                    { picked: Any? -> s.color.intValue = picked as Int; s.palette.value = false },
                    { s.alignment.value = TextVariant.entries[((s.alignment.value as TextVariant).ordinal + 1) % TextVariant.entries.size] },
                    { s.background.value = ToolbarSettings.entries[((s.background.value as ToolbarSettings).ordinal + 1) % ToolbarSettings.entries.size] },
                    startText, pickFont, { s.fontMenu.value = s.fontMenu.value != true },
                    currentComposer, 0,
                )
            } else {
                DoodleOverlayKt.ToolbarRow(
                    s.color.intValue, s.brush.value == true, s.cut.value == true,
                    { picked: Any? -> s.color.intValue = picked as Int; s.brush.value = false; s.cut.value = false },
                    { s.brush.value = s.brush.value != true }, { s.cut.value = s.cut.value != true },
                    currentComposer, 0,
                )
                DoodleOverlayKt.PaddedBox(s.size01.floatValue, { v: Any? -> s.size01.floatValue = v as Float }, {}, Modifier, currentComposer, 0)
                if (s.mode.value == DoodleMode.Sticker && s.stickerHit.intValue in stickers.indices) {
                    Box(
                        Modifier.padding(4.dp).background(Color(0x33FFFFFF)).padding(horizontal = 12.dp, vertical = 6.dp)
                            .pointerInput(resizeSticker) {
                                detectDragGestures(onDrag = { change, drag -> ActionCallback(resizeSticker, 2, 0).invoke(change, drag) })
                            },
                    ) { Text("Resize sticker", color = Color.White) }
                }
                Row {
                    TextButton({ s.mode.value = DoodleMode.Draw }) { Text("Draw", color = if (s.mode.value == DoodleMode.Draw) Color.White else Color.Gray) }
                    TextButton({ s.mode.value = DoodleMode.Sticker; s.stickerSheet.value = true }) {
                        Text("Sticker", color = if (s.mode.value == DoodleMode.Sticker) Color.White else Color.Gray)
                    }
                    TextButton({ startText.invoke() }) { Text("Text", color = if (s.mode.value == DoodleMode.Text) Color.White else Color.Gray) }
                }
            }
        }
        if (s.stickerSheet.value) {
            // The doodle overlay's sticker sheet (ActionCallback's sheet form); a pick is placed and closes it.
            val sheet = remember(s) { ActionCallback(1) { picked -> placeSticker(picked); s.stickerSheet.value = false } }
            Box(Modifier.align(Alignment.BottomCenter)) { ComposeBridge.Lowered(sheet as kotlin.Function2<x2.s_2, Int, Unit>) }
        }
        if (s.discard.value) {
            // DoodleCancelAction's draft flag: items were drawn, so leaving asks first.
            AlertDialog(
                onDismissRequest = { s.discard.value = false },
                text = { Text("Discard your changes?") },
                confirmButton = { TextButton({ s.discard.value = false; onDone() }) { Text("Discard") } },
                dismissButton = { TextButton({ s.discard.value = false }) { Text("Keep editing") } },
            )
        }
    }
}

/** The label field's text size, 28 sp packed as lowered code passes a TextUnit (unit type 1 in bits 32..39). */
private val LABEL_FIELD_SIZE: Long = 0x1_0000_0000L or (28f.toRawBits().toLong() and 0xFFFFFFFFL)

/** Where no software keyboard is provided (no IME), hiding and showing it do nothing. */
private object NoKeyboard : SoftwareKeyboardController {
    override fun show() {}
    override fun hide() {}
}

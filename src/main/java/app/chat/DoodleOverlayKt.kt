package app.chat

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Slider
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import x2.ComposeBridge
import androidx.compose.ui.graphics.nativeCanvas

/**
 * Holder of the doodle overlay's state helpers that the editor's handlers call by the facade name
 * DoodleOverlayKt. Offsets are kept in states as boxed packed offsets (r3.b_2: x in the high 32
 * bits, y in the low 32 bits, as float bits).
 */
object DoodleOverlayKt {
    /** A text button with [icon] before [text] (app.story.ContentRenderer's last kind); a tap runs [onClick] while [enabled]. */
    @JvmStatic
    fun ShowTextButton(text: String, icon: androidx.compose.ui.graphics.vector.ImageVector, enabled: Boolean, onClick: Function0<*>, composer: Composer, changed: Int) =
        ComposeBridge.call(composer, changed) {
            androidx.compose.material3.TextButton(onClick = { onClick.invoke() }, enabled = enabled) {
                androidx.compose.material3.Icon(icon, contentDescription = null, modifier = Modifier.padding(end = 6.dp))
                androidx.compose.material3.Text(text)
            }
        }

    /**
     * The text tool's toolbar: swaps, with the "telegramTextColorMorph" transition, between the preset colour row
     * (while [showPalette]) and the tool row (colour, alignment, fill, extra button, font menu). Its body is
     * SettingsToggleContent's first form (mode 0), its restart lambda the second (mode 1), which calls this.
     */
    @JvmStatic
    fun DoodleToolbarPanel(
        color: Int, showPalette: Boolean, background: ToolbarSettings, alignment: TextVariant, font: FontVariant,
        isEnabled: Boolean, fontMenuOpen: Boolean, onColorClick: Function0<*>, onColorPick: Function1<*, *>,
        onAlignmentClick: Function0<*>, onFillClick: Function0<*>, onReset: Function0<*>, onFontPick: Function1<*, *>,
        onFontClick: Function0<*>, composer: Composer, changed: Int,
    ) = ComposeBridge.call(composer, changed) {
        @Suppress("UNCHECKED_CAST")
        ComposeBridge.Lowered(SettingsToggleContent(
            showPalette, color, onColorPick, onColorClick, onAlignmentClick, onFillClick, background, isEnabled, onReset,
            alignment, onFontClick, fontMenuOpen, font, onFontPick,
        ) as Function2<x2.s_2, Int, Unit>)
    }

    /** The packed offset held by [state]. */
    @JvmStatic
    fun getOffsetValue(state: androidx.compose.runtime.State<*>): Long = (state.value as r3.b_2).a

    /** [getOffsetValue] under its second name. */
    @JvmStatic
    fun offsetValue(state: androidx.compose.runtime.State<*>): Long = getOffsetValue(state)

    /** Stores the packed offset [packed] in [state]. */
    @JvmStatic
    fun setOffsetValue(state: androidx.compose.runtime.MutableState<Any?>, packed: Long) {
        state.value = r3.b_2(packed)
    }

    /**
     * Clears the editor's selection flag held by [state] to false; TextModeAction clears it when the
     * editor switches to text mode. The flags are Booleans: the top-level callers type them so
     * (ConfirmActionHandler's selection, CommitTextAction's focus) and SearchStateAction reads them so.
     */
    @JvmStatic
    fun clearSelection(state: androidx.compose.runtime.MutableState<in Boolean>) {
        state.value = false
    }

    /** Clears the editor's pending flag held by [state] to false, as [clearSelection] does. */
    @JvmStatic
    fun clearPending(state: androidx.compose.runtime.MutableState<in Boolean>) {
        state.value = false
    }

    /** Clears the editor's held value in [state] (null: nothing picked); the text size step does it first. */
    @JvmStatic
    fun resetState(state: androidx.compose.runtime.MutableState<Any?>) {
        state.value = null
    }

    /** True while [state] holds a value (not null). */
    @JvmStatic
    fun isStateSet(state: androidx.compose.runtime.State<*>): Boolean = state.value != null

    /** True while the overlay is in doodle (drawing) mode: the Boolean held by [state]. */
    @JvmStatic
    fun isDoodling(state: androidx.compose.runtime.State<*>): Boolean = state.value == true

    /** Stores [value] in the int state [state] (the editor's selected item index, -1 for none). */
    @JvmStatic
    fun setIntState(value: Int, state: androidx.compose.runtime.MutableIntState) {
        state.intValue = value
    }

    /** Stores the selected index [index] in [state], as [setIntState] does. */
    @JvmStatic
    fun setSelectedIndex(index: Int, state: app.state2.IntState) {
        state.value = index
    }

    /** The doodle overlay's sticker sheet: the app's sticker picker, handing the chosen sticker on. */
    @JvmStatic
    fun StickerPicker(onStickerSelected: (Any?) -> Unit, composer: Composer, changed: Int) =
        ComposeBridge.call(composer, changed) { app.download.StickerPicker(onStickerSelected = { onStickerSelected(it) }) }

    /**
     * The doodle's brush size slider: [size] (0 to 1, as CommitTextAction scales it) in a padded box;
     * a move hands the new size to [onValueChange], the release runs [onFinish].
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun PaddedBox(size: Float, onValueChange: Function1<*, *>, onFinish: Function0<*>, modifier: Modifier, composer: Composer, changed: Int) =
        ComposeBridge.call(composer, changed) {
            Box(modifier.padding(horizontal = 16.dp)) {
                Slider(size, { (onValueChange as Function1<Any?, Any?>).invoke(it) }, onValueChangeFinished = { onFinish.invoke() })
            }
        }
    /**
     * The doodle's colour toolbar (DoodleSizePickerContent mode 1 restarts it): its row (mode 0) of the pen colour
     * swatches, [selectedIndex] holding the chosen colour, and the two buttons filled white by [highlighted] and
     * [enabled], which run [onPrimaryAction] and [onSecondaryAction]; a swatch's tap hands its colour to [onSelect].
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun ToolbarRow(
        selectedIndex: Int, highlighted: Boolean, enabled: Boolean, onSelect: Function1<*, *>, onPrimaryAction: Function0<*>,
        onSecondaryAction: Function0<*>, composer: Composer, changed: Int,
    ) = ComposeBridge.call(composer, changed) {
        ComposeBridge.Lowered(
            DoodleSizePickerContent(onPrimaryAction, highlighted, onSecondaryAction, enabled, selectedIndex, onSelect)
                as Function2<x2.s_2, Int, Unit>
        )
    }

    /** The font weight a label in [font] is drawn with (a5.l: Bold for Bold, Normal otherwise). */
    @JvmStatic
    fun fontFamilyFor(font: FontVariant): a5.l = if (font == FontVariant.Bold) a5.l.v else a5.l.d

    /** The font family a label in [font] is drawn with (the default family for each choice). */
    @JvmStatic
    fun fontWeightFor(font: FontVariant): a5.n_2 = a5.n_2(androidx.compose.ui.text.font.FontFamily.Default)

    /** Writes [value] to the Boolean flag [state]. */
    @JvmStatic
    fun writeBoolState(state: androidx.compose.runtime.MutableState<in Boolean>, value: Boolean) {
        state.value = value
    }

    /**
     * Leaves the doodle overlay when nothing is left to cancel: the keyboard hides, the focus clears, and
     * [selectedState] turns true (isDoodling then holds, so a second back press does nothing) before
     * [onDismiss] closes the overlay. The other flags stay as they are.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun beginDoodling(
        onDismiss: () -> Unit,
        keyboardController: androidx.compose.ui.platform.SoftwareKeyboardController?,
        focusManager: androidx.compose.ui.focus.FocusManager,
        selectedState: androidx.compose.runtime.MutableState<in Boolean>,
        editingState: androidx.compose.runtime.MutableState<*>,
        undoState: androidx.compose.runtime.MutableState<*>,
        draftState: androidx.compose.runtime.MutableState<*>,
        redoState: androidx.compose.runtime.MutableState<*>,
        flagState: androidx.compose.runtime.MutableState<*>
    ) {
        keyboardController?.hide()
        focusManager.clearFocus(true)
        selectedState.value = true
        onDismiss()
    }

    /** The packed position (x in the high 32 bits, y in the low) of [sticker], as Java reads an Offset. */
    @JvmStatic
    fun stickerPosition(sticker: Sticker): Long = sticker.position.packedValue

    /** The doodle's pen colours (ARGB), in the order the colour row shows them. */
    @JvmField
    val presetColors: List<Int> = listOf(
        0xFFFFFFFF.toInt(), 0xFF000000.toInt(), 0xFFE53935.toInt(), 0xFFFB8C00.toInt(),
        0xFFFDD835.toInt(), 0xFF43A047.toInt(), 0xFF1E88E5.toInt(), 0xFF8E24AA.toInt()
    )

    /** The pen radius in dp for the brush size [size] (0 to 1, the size slider's value). */
    @JvmStatic
    fun scaleFontSize(size: Float): Float = 2f + size * 14f

    /**
     * Opens the doodle's text editor. Given [index] (bit 15 of [defaults] set: [packedOffset] left out), the
     * editor takes the label at [index] of [items]: its position, text, colour, size and styles, and [index]
     * becomes the selected and edited label. Given [packedOffset] (bit 14 set: [index] left out), a new label
     * starts there with empty text and the editor's current colour and styles. Either way the editor shows
     * with the focus and keyboard requested, and drawing pauses; CommitTextAction undoes these on commit.
     * The label size maps back to the size slider as CommitTextAction maps it forward (0.038 + 0.075 x).
     */
    @JvmStatic
    fun resetEditorState(
        items: Collection<*>,
        positionState: androidx.compose.runtime.MutableState<Any?>,
        selectedIndex: androidx.compose.runtime.MutableIntState,
        editIndex: androidx.compose.runtime.MutableIntState,
        textState: androidx.compose.runtime.MutableState<Any?>,
        colorState: androidx.compose.runtime.MutableIntState,
        backgroundState: androidx.compose.runtime.MutableState<Any?>,
        alignmentState: androidx.compose.runtime.MutableState<Any?>,
        fontState: androidx.compose.runtime.MutableState<Any?>,
        sizeState: androidx.compose.runtime.MutableFloatState,
        visibleState: androidx.compose.runtime.MutableState<Any?>,
        focusState: androidx.compose.runtime.MutableState<Any?>,
        keyboardState: androidx.compose.runtime.MutableState<Any?>,
        enabledState: androidx.compose.runtime.MutableState<Any?>,
        index: Int,
        packedOffset: Long,
        defaults: Int
    ) {
        val label = if (defaults and 16384 != 0) null else items.elementAtOrNull(index) as? Label
        if (label != null) {
            setOffsetValue(positionState, label.position)
            selectedIndex.intValue = index
            editIndex.intValue = index
            textState.value = label.text
            colorState.intValue = label.color
            backgroundState.value = label.background
            alignmentState.value = label.alignment
            fontState.value = label.font
            sizeState.floatValue = ((label.sizeFraction - 0.038f) / 0.075f).coerceIn(0f, 1f)
        } else {
            setOffsetValue(positionState, packedOffset)
            selectedIndex.intValue = -1
            editIndex.intValue = -1
            textState.value = ""
        }
        visibleState.value = true
        focusState.value = true
        keyboardState.value = true
        enabledState.value = false
    }
}

// The same helpers as top-level functions, for the Kotlin handlers that call them unqualified.

/** The packed position held by the text editor's position state [state] (a boxed Offset). */
fun currentFont(state: androidx.compose.runtime.State<*>): Long = DoodleOverlayKt.getOffsetValue(state)

/** Stores [value] in the pending index state [state] (-1 for none). */
fun setPendingIndex(value: Int, state: androidx.compose.runtime.MutableIntState) { state.intValue = value }

/** Stores [value] in the pending id state [state] (-1 for none). */
fun setPendingId(value: Int, state: androidx.compose.runtime.MutableIntState) { state.intValue = value }

/** [DoodleOverlayKt.setIntState] for unqualified callers. */
fun setIntState(value: Int, state: androidx.compose.runtime.MutableIntState) = DoodleOverlayKt.setIntState(value, state)

/** [DoodleOverlayKt.setSelectedIndex] for unqualified callers. */
fun setSelectedIndex(index: Int, state: app.state2.IntState) = DoodleOverlayKt.setSelectedIndex(index, state)

/** Stores the selected index [index] in the plain int state [state] (CanvasTouchHandler's label hit). */
fun setSelectedIndex(index: Int, state: androidx.compose.runtime.MutableIntState) = DoodleOverlayKt.setIntState(index, state)

/** The touch [offset] as fractions (0 to 1) of [pointerScope]'s size, packed (CanvasTouchHandler's drag start). */
fun resolve(pointerScope: androidx.compose.ui.input.pointer.PointerInputScope, offset: androidx.compose.ui.geometry.Offset): Long =
    StickerTextPointerHandler.normalizeOffset(pointerScope, offset.packedValue)

/** The pen radius for the brush size [size] (0 to 1) in dp, as [DoodleOverlayKt.scaleFontSize] gives it. */
fun scale(size: Float): androidx.compose.ui.unit.Dp = androidx.compose.ui.unit.Dp(DoodleOverlayKt.scaleFontSize(size))

/** The index of the item of [items] nearest the packed [point] that the mode in [modeState] picks, or -1 (StickerTextPointerHandler.findNearestIndex). */
fun mapOffset(items: List<*>, modeState: androidx.compose.runtime.State<*>, point: Long): Int =
    StickerTextPointerHandler.findNearestIndex(items as app.snapshot.IdSet, modeState, point)

/** The doodle's last touch held by [state] (boxed as PointerSelectionHandler stores it, or an Offset), 0 to 1 of the canvas. */
fun currentOffset(state: androidx.compose.runtime.State<*>): androidx.compose.ui.geometry.Offset = when (val value = state.value) {
    is app.geometry.ColorValue -> androidx.compose.ui.geometry.Offset(value.packedValue)
    else -> value as androidx.compose.ui.geometry.Offset
}

/** Selects the doodle item at [index] (a sticker just placed) in [state]. */
fun selectOverlay(index: Int, state: androidx.compose.runtime.MutableIntState) { state.intValue = index }

/** [DoodleOverlayKt.clearSelection] for unqualified callers. */
@Suppress("UNCHECKED_CAST")
fun clearSelection(state: androidx.compose.runtime.MutableState<*>) =
    DoodleOverlayKt.clearSelection(state as androidx.compose.runtime.MutableState<Any?>)

/** [DoodleOverlayKt.clearPending] for unqualified callers. */
@Suppress("UNCHECKED_CAST")
fun clearPending(state: androidx.compose.runtime.MutableState<*>) =
    DoodleOverlayKt.clearPending(state as androidx.compose.runtime.MutableState<Any?>)

/** Whether the text editor is open: the editing flag [state] holds true. */
fun isTextEditing(state: androidx.compose.runtime.State<*>): Boolean = state.value == true

/** Closes the text tool's open style picker once a choice is made: its flag [state] back to false. */
@Suppress("UNCHECKED_CAST")
fun resetEditorState(state: androidx.compose.runtime.MutableState<*>) {
    (state as androidx.compose.runtime.MutableState<Any?>).value = false
}

private val stickerBitmaps = android.util.LruCache<String, android.graphics.Bitmap>(16)

/**
 * Draws one doodle item on [canvas], its positions and sizes being fractions of the canvas: a [Stroke] as a
 * round-capped path of its points (width a fraction of the shorter side; a cut stroke shows [bitmap], the photo
 * under the doodle, scaled to the canvas, or clears when there is none), a [Label] as its text centred at its
 * position (size a fraction of the shorter side, Bold and Italic fonts as such), a [Sticker] as its image file
 * centred at its position (side a fraction of the shorter side; a built-in's emoji where it has no file; else nothing).
 */
fun drawElement(canvas: androidx.compose.ui.graphics.drawscope.DrawScope, item: Any?, bitmap: android.graphics.Bitmap?) {
    val width = canvas.size.width
    val height = canvas.size.height
    val side = minOf(width, height)
    val native = canvas.drawContext.canvas.nativeCanvas
    fun place(point: Any?): androidx.compose.ui.geometry.Offset? = when (point) {
        is androidx.compose.ui.geometry.Offset -> point
        is Long -> androidx.compose.ui.geometry.Offset(Float.fromBits((point ushr 32).toInt()), Float.fromBits(point.toInt()))
        // A boxed Offset, as PointerSelectionHandler starts a stroke with one.
        is app.geometry.ColorValue -> androidx.compose.ui.geometry.Offset(point.packedValue)
        else -> null
    }?.let { androidx.compose.ui.geometry.Offset(it.x * width, it.y * height) }
    when (item) {
        is Stroke -> {
            val points = item.points.mapNotNull(::place)
            if (points.isEmpty()) return
            val path = android.graphics.Path().apply {
                moveTo(points[0].x, points[0].y)
                if (points.size == 1) lineTo(points[0].x + 0.01f, points[0].y)
                points.drop(1).forEach { lineTo(it.x, it.y) }
            }
            val paint = android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG).apply {
                style = android.graphics.Paint.Style.STROKE
                strokeCap = android.graphics.Paint.Cap.ROUND
                strokeJoin = android.graphics.Paint.Join.ROUND
                strokeWidth = item.strokeWidth * side
                when {
                    item.cutStroke && bitmap != null -> shader = android.graphics.BitmapShader(
                        bitmap, android.graphics.Shader.TileMode.CLAMP, android.graphics.Shader.TileMode.CLAMP,
                    ).apply {
                        setLocalMatrix(android.graphics.Matrix().apply { setScale(width / bitmap.width, height / bitmap.height) })
                    }
                    item.cutStroke -> xfermode = android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.CLEAR)
                    else -> color = item.color
                }
            }
            native.drawPath(path, paint)
        }
        is Label -> {
            val at = place(item.position) ?: return
            val paint = android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG).apply {
                color = item.color
                textSize = item.sizeFraction * side
                textAlign = android.graphics.Paint.Align.CENTER
                typeface = android.graphics.Typeface.defaultFromStyle(when (item.font) {
                    FontVariant.Bold -> android.graphics.Typeface.BOLD
                    FontVariant.Italic -> android.graphics.Typeface.ITALIC
                    else -> android.graphics.Typeface.NORMAL
                })
            }
            native.drawText(item.text, at.x, at.y - (paint.ascent() + paint.descent()) / 2f, paint)
        }
        is Sticker -> {
            val at = place(item.position) ?: return
            val half = item.sizeFraction * side / 2f
            val image = stickerBitmaps.get(item.assetPath)
                ?: android.graphics.BitmapFactory.decodeFile(item.assetPath)?.also { stickerBitmaps.put(item.assetPath, it) }
            if (image == null) {
                // A built-in sticker has no image file: its emoji stands for it, as large as the sticker.
                val emoji = app.emoji.EmojiCatalog.builtInStickers.firstOrNull { it.id == item.stickerId }?.emoji ?: return
                val paint = android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG).apply {
                    textSize = half * 2f
                    textAlign = android.graphics.Paint.Align.CENTER
                }
                native.drawText(emoji, at.x, at.y - (paint.ascent() + paint.descent()) / 2f, paint)
                return
            }
            native.drawBitmap(image, null, android.graphics.RectF(at.x - half, at.y - half, at.x + half, at.y + half), null)
        }
    }
}

/*
 * Either applies a font choice or draws a list of markers, depending on which constructor built
 * it. The first constructor fixes mode 1 (drawing) and the second fixes mode 0 (font). Both modes
 * use the shared selected index in indexState to find the item being text-edited.
 */
package app.chat

import android.graphics.Bitmap
import app.graphics.DrawingScope
import app.prefs.IdSet
import app.state2.IntState
import bare.MutableState

class FontUpdateAction : (Any?) -> Unit {
    val mode: Int
    val items: IdSet<MarkerInterface>
    val fontState: MutableState
    val indexState: IntState
    val bitmapState: MutableState
    val overlayState: MutableState

    constructor(items: IdSet<MarkerInterface>, fontState: MutableState, indexState: IntState, bitmapState: MutableState, overlayState: MutableState) {
        mode = 1
        this.items = items
        this.fontState = fontState
        this.indexState = indexState
        this.bitmapState = bitmapState
        this.overlayState = overlayState
    }

    constructor(fontState: MutableState, bitmapState: MutableState, items: IdSet<MarkerInterface>, overlayState: MutableState, indexState: IntState) {
        mode = 0
        this.fontState = fontState
        this.bitmapState = bitmapState
        this.items = items
        this.overlayState = overlayState
        this.indexState = indexState
    }

    override fun invoke(arg: Any?) {
        when (mode) {
            0 -> onFont(arg as LabelFont)
            else -> onDraw(arg as DrawingScope)
        }
    }

    private fun onFont(font: LabelFont) {
        fontState.value = font
        resetEditorState(bitmapState)
        // The selected item gets the new font only outside text editing and only when it is a
        // Label. Otherwise only the font state and editor reset take effect.
        if (!isTextEditing(overlayState)) {
            val idx = indexState.value
            val item = items.getOrNull(idx)
            if (item is Label)
                items.set(idx, item.copy(font = font))
        }
    }

    private fun onDraw(canvas: DrawingScope): Unit {
        val it = items.listIterator()
        var i = 0
        while (it.hasNext()) {
            val item = it.next()
            val index = i + 1
            // i can only go negative after Int overflow past Int.MAX_VALUE items, so the loop
            // throws here instead of reusing wrapped indexes.
            if (i < 0) {
                throw ArithmeticException("Index overflow has happened.")
            }
            // Example: while editing with indexState 2, the item at index 2 is left undrawn and
            // every other item is drawn.
            if (!isTextEditing(fontState) || i != indexState.value)
                drawElement(canvas, item, bitmapState.value as Bitmap?)
            i = index
        }
        // The pending stroke in overlayState, if any, is drawn after all stored items, so it sits
        // on top of them.
        val tempItem = overlayState.value as Stroke?
        if (tempItem != null)
            drawElement(canvas, tempItem, bitmapState.value as Bitmap?)
    }
}

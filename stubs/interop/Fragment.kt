// Stand-in: compose-ui's AndroidViewHolder (the holder of an Android View in a composition; internal) under the readable
// name interop.Fragment: drawingInProgress = its private isDrawing flag (through LibraryPrivates).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE")

package interop

import androidx.compose.ui.viewinterop.AndroidViewHolder
import app.reflect.LibraryPrivates

typealias Fragment = AndroidViewHolder

var AndroidViewHolder.drawingInProgress: Boolean
    get() = LibraryPrivates.field(this, "isDrawing") as Boolean
    set(value) { LibraryPrivates.setField(this, "isDrawing", value) }

// Stand-in: the pointerInput modifiers under the readable name input.PointerInputModifiers: the same object as
// f4.PointerInputModifiers (see there), which hands on to androidx.compose.ui.input.pointer.
package input

typealias PointerInputModifiers = f4.PointerInputModifiers

// Stand-in: the pointer input scope (PointerInputScope) under the readable name app.pointer.CoroutineRunner,
// an interface because Java names it; app.pointer.GestureTarget is one.
package app.pointer

interface CoroutineRunner : androidx.compose.ui.input.pointer.PointerInputScope

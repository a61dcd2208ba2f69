// Stand-in: Compose UI pointer input under the readable name package pointer uses: CoroutineRunner IS
// PointerInputScope (a typealias; Java callers name the real interface).
package pointer

typealias CoroutineRunner = androidx.compose.ui.input.pointer.PointerInputScope

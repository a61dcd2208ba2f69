// Stand-in: Compose ui's PointerInputScope under the readable name app.runner.CoroutineRunner.
package app.runner

typealias CoroutineRunner = androidx.compose.ui.input.pointer.PointerInputScope

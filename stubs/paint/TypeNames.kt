// Stand-in: Compose UI types that package paint names under their own simple names; each IS the real
// type (a typealias; Java callers import the real class).
package paint

typealias Painter = androidx.compose.ui.graphics.painter.Painter

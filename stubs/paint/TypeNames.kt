// Stand-in: Compose UI types that package paint names under their own simple names; each IS the real
// type (a typealias; Java callers import the real class).
package paint

typealias Painter = androidx.compose.ui.graphics.painter.Painter

/** SolidFill(argb): a SolidColor brush (s3.w0_2), as graphics.SolidFill. */
fun SolidFill(color: Long): androidx.compose.ui.graphics.SolidColor = s3.w0_2(color)

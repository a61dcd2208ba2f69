// Stand-in: the R8-outlined vector path starter under the readable name paths.Paths: startPath(x1, y1, x2, y2)
// = a path builder with moveTo(x1, y1), lineTo(x2, y2), the same outline as pb.a_2.f (db.c_2 around the real
// androidx.compose.ui.graphics.vector.PathBuilder).
package paths

object Paths {
    @JvmStatic fun startPath(x1: Float, y1: Float, x2: Float, y2: Float): db.c_2 = pb.a_2.f(x1, y1, x2, y2)
}

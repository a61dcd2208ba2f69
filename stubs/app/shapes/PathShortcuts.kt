// Stand-in: R8-outlined vector path helpers under the name app.shapes.PathShortcuts, on the path builder db.c_2
// (around androidx.compose.ui.graphics.vector.PathBuilder): startPath = moveTo(x1, y1), lineTo(x2, y2) (as pb.a_2.f);
// closeWithLines = lineTo(x1, y1), lineTo(x2, y2), close (the caller closes the subpath with it).
package app.shapes

object PathShortcuts {
    @JvmStatic fun startPath(x1: Float, y1: Float, x2: Float, y2: Float): db.c_2 = pb.a_2.f(x1, y1, x2, y2)
    @JvmStatic fun closeWithLines(path: db.c_2, x1: Float, y1: Float, x2: Float, y2: Float) {
        pb.a_2.u(path, x1, y1, x2, y2)
        path.close()
    }
}

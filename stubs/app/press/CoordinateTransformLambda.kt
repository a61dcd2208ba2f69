// Stand-in: foundation's text-field-to-root transform lambda (TextFieldDelegate.updateTextLayoutResult hands it to
// the input session) under the name app.press.CoordinateTransformLambda; kind 1 is that lambda, the only kind
// called: while [coordinates] is attached, the matrix takes the transform from it to its root.
package app.press

import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.findRootCoordinates

class CoordinateTransformLambda(private val coordinates: LayoutCoordinates, private val kind: Int) : (Matrix) -> Unit {
    override fun invoke(matrix: Matrix) {
        if (coordinates.isAttached) coordinates.findRootCoordinates().transformFrom(coordinates, matrix)
    }
}

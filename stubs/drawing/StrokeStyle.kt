// Stand-in: Compose ui-graphics' Stroke draw style under the readable name drawing.StrokeStyle, built by its width
// as story's EditorLambda names it (strokeWidth); u3.StrokeStyle is the same Stroke.
package drawing

import androidx.compose.ui.graphics.drawscope.Stroke

/** Stroke(width = [strokeWidth]), the other values the defaults. */
fun StrokeStyle(strokeWidth: Float): Stroke = Stroke(width = strokeWidth)

// Stand-in: Compose ui-graphics' DrawTransform (a draw context's transform) under the readable name
// transform.DrawTransform.
package transform

typealias DrawTransform = androidx.compose.ui.graphics.drawscope.DrawTransform

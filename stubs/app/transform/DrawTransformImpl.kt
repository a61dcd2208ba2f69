// Stand-in: ui-graphics' DrawTransform (a DrawContext's transform) under the readable name app.transform.DrawTransformImpl.
package app.transform

typealias DrawTransformImpl = androidx.compose.ui.graphics.drawscope.DrawTransform

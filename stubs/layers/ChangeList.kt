// Stand-in: ui-graphics' GraphicsLayer under the readable name layers.ChangeList.
package layers

typealias ChangeList = androidx.compose.ui.graphics.layer.GraphicsLayer

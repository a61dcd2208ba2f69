package app.call

import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * R8-merged graphics-layer blocks under the minified name app.call.s0_2; [value] is the captured float.
 * Kinds 21 and 22 are the display picture's close and edit buttons (AvatarBoxContent): the button's
 * alpha is [value], so they fade in over the end of the opening. Other kinds are not called here.
 */
class s0_2(private val value: Float, private val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(layer: Any?) {
        when (kind) {
            21, 22 -> (layer as GraphicsLayerScope).alpha = value
            else -> throw IllegalStateException("app.call.s0_2 kind $kind has no body here")
        }
    }
}

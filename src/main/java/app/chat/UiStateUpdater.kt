/*
 * Gives one callback type to several Compose events: an image loading successfully, a text result,
 * a save failure, a graphics-layer alpha decision, a routed message, and a layout placement. The
 * integer `mode` picks the branch. The three state holders take a different meaning in each
 * branch, so a caller must supply holders of the types that branch casts to.
 */
package app.chat

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.findRootCoordinates
import app.feed.SuccessState
import results.painter

internal class UiStateUpdater(
    private val loadingState: MutableState<Any?>,
    private val captionState: MutableState<Any?>,
    private val resultState: MutableState<Any?>,
    private val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?): Unit {
        when(mode) {
            0 -> {
                val data = value as SuccessState
                loadingState.value = true
                captionState.value = true
                val drawable = data.result.painter
                val width = drawable.intrinsicWidth
                val height = drawable.intrinsicHeight
                if (width > 0 && height > 0) {
                    // Stores the aspect ratio, for example 400×300 gives 1.333. A non-positive
                    // intrinsic size leaves the previous ratio in place.
                    resultState.value = (width.toFloat() / height.toFloat())
                }
            }
            1 -> {
                val text = value as String
                loadingState.value = text
                // `captionState` must hold a `Uri` or null here, and this branch only copies it
                // into the result.
                resultState.value = captionState.value as Uri?
            }
            2 -> {
                val ex = value as Exception
                loadingState.value = false
                captionState.value = ex.message ?: "Could not save account."
                // The same error text ends up in both `captionState` and `resultState`.
                resultState.value = captionState.value as String?
            }
            3 -> {
                val scope = value as GraphicsLayerScope
                val currentLoading = loadingState.value as Boolean
                val currentCaption = captionState.value as Boolean
                // The layer is fully visible while loading, or when the caption flag is set and
                // the list is empty. Otherwise it is fully transparent.
                if (currentLoading || (currentCaption && (resultState.value as List<*>).isEmpty())) {
                    scope.alpha = 1f
                } else {
                    scope.alpha = 0f
                }
            }
            4 -> {
                val message = value as String
                // A non-null `loadingState` sends the message to the caption holder, and a null
                // one sends it to the result holder.
                if (loadingState.value != null) {
                    captionState.value = message
                } else {
                    resultState.value = message
                }
            }
            else -> {
                val coords = value as LayoutCoordinates
                val intSize = coords.size
                loadingState.value = intSize
                // Bounds of this node within the root layout, clipped.
                val root = coords.findRootCoordinates()
                // Passing `true` clips the box to the ancestors' bounds, and `center` gives its
                // midpoint in root coordinates.
                val packedValue = root.localBoundingBoxOf(coords, true)
                captionState.value = packedValue
                resultState.value = packedValue.center
            }
        }
    }
}

// Stand-in: CameraX's androidx.camera.core.ZoomState under the minified name d0.o1_2, around the real state:
// a = maxZoomRatio, b = minZoomRatio, c = zoomRatio, d = linearZoom. d0.k_2 hands zoom states out as o1_2.
package d0

import androidx.camera.core.ZoomState

class o1_2(@JvmField val state: ZoomState) {
    fun a(): Float = state.maxZoomRatio
    fun b(): Float = state.minZoomRatio
    fun c(): Float = state.zoomRatio
    fun d(): Float = state.linearZoom
}

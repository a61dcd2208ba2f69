// Stand-in: CameraX's androidx.camera.core.ZoomState under the minified name d0.o1_2, with its getters under the
// minified names a = maxZoomRatio, b = minZoomRatio, c = zoomRatio, d = linearZoom.
package d0

import androidx.camera.core.ZoomState

typealias o1_2 = ZoomState

fun ZoomState.a(): Float = maxZoomRatio
fun ZoomState.b(): Float = minZoomRatio
fun ZoomState.c(): Float = zoomRatio
fun ZoomState.d(): Float = linearZoom

// Stand-in: CameraX's CameraSelector construction under the minified name d0.q_2: q_2(filters) = a CameraSelector
// keeping the cameras the filters keep.
package d0

import androidx.camera.core.CameraFilter
import androidx.camera.core.CameraSelector

@Suppress("FunctionName")
fun q_2(filters: Collection<CameraFilter>): CameraSelector =
    CameraSelector.Builder().apply { filters.forEach { addCameraFilter(it) } }.build()

// Stand-in: CameraX's FocusMeteringAction building under the names the in-chat camera's tap to focus
// (CameraFocusAction) uses in package app.chat: MeteringPointBuilder(point) = FocusMeteringAction.Builder(point)
// with d = its auto-cancel duration in ms (CameraX's default 5000), FocusAction(builder) = its build(); a(x, y) on a
// MeteringPointFactory = createPoint.
package app.chat

import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.MeteringPoint
import androidx.camera.core.MeteringPointFactory
import java.util.concurrent.TimeUnit

class MeteringPointBuilder(@JvmField val point: MeteringPoint) {
    @JvmField var d: Long = 5000L
}

@Suppress("FunctionName")
fun FocusAction(builder: MeteringPointBuilder): FocusMeteringAction =
    FocusMeteringAction.Builder(builder.point).setAutoCancelDuration(builder.d, TimeUnit.MILLISECONDS).build()

fun MeteringPointFactory.a(x: Float, y: Float): MeteringPoint = createPoint(x, y)

// Stand-in: camera-core's VirtualCameraCaptureResult under the name imagestate.StateHolder, in the inlined
// three-value form (base result, tag bundle, timestamp) app.dispatch5.TypedDelegate kind 20 builds; only a null base
// is passed there, so it is the (tagBundle, timestamp) form.
package imagestate

import androidx.camera.core.impl.CameraCaptureResult
import androidx.camera.core.impl.TagBundle
import androidx.camera.core.streamsharing.VirtualCameraCaptureResult

class StateHolder(base: CameraCaptureResult?, tagBundle: TagBundle, timestamp: Long) :
    VirtualCameraCaptureResult(tagBundle, timestamp)

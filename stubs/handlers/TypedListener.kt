// Stand-in: an R8 pool of small listeners under the name handlers.TypedListener, with the kinds
// app.dispatch5.TypedDelegate builds: 11 = CameraX's image-available listener of a wrapping ImageReaderProxy (hands the
// wrapper, target, to the listener it was given); 21 = firestore GrpcCallProvider's createClientCall continuation (the
// gRPC channel is not served: not joined).
package handlers

import androidx.camera.core.impl.ImageReaderProxy
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

class TypedListener(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val argument: Any?) :
    ImageReaderProxy.OnImageAvailableListener, Continuation<Any?, Any?> {

    override fun onImageAvailable(imageReader: ImageReaderProxy) {
        (argument as ImageReaderProxy.OnImageAvailableListener).onImageAvailable(target as ImageReaderProxy)
    }

    override fun then(task: Task<Any?>): Any? =
        throw UnsupportedOperationException("TypedListener($kind): firestore's gRPC channel is not served")
}

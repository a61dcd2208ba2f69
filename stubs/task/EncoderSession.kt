// Stand-in: camera-video's EncoderImpl types that the first commit's copy of its MediaCodec callback and input
// lambdas (app.dispatch2.DispatchRunnable kinds 10-12) hands on: ConferenceCoroutine2 = the EncoderCallback (not
// task.ConferenceCoroutine, a releasable of another shape); EncodedChunk = EncodedData; BufferRequest = an input
// buffer acquisition; SurfaceCallback = SurfaceInput.OnSurfaceUpdateListener. The encoder itself is task.ActionLambda.
package task

import android.view.Surface
import androidx.camera.video.internal.encoder.EncodedData
import androidx.camera.video.internal.encoder.EncoderCallback
import androidx.camera.video.internal.encoder.OutputConfig

class ConferenceCoroutine2(@JvmField val callback: EncoderCallback) {
    fun dispatch(config: OutputConfig) = callback.onOutputConfigUpdate(config)

    fun receive(chunk: EncodedChunk) = callback.onEncodedData(chunk.data)
}

class EncodedChunk(@JvmField val data: EncodedData)

class BufferRequest

fun interface SurfaceCallback {
    fun onSurface(surface: Surface)
}

// Stand-in: camera-video's EncoderImpl and its SurfaceInput under the readable names task.EncoderSessionImpl /
// task.SurfaceInput (story CallOperationTask's encoder case, the first commit's copy of VideoEncoderSession).
// EncoderSessionImpl(executor, config) builds the real encoder (a regular session), its InvalidConfigException
// handed on as task.EncoderException; the SurfaceInput members the copy reads inline are the real input's
// private fields (lock, listener, executor, surface) and its encoder's tag.
package task

import android.view.Surface
import androidx.camera.video.internal.encoder.Encoder
import androidx.camera.video.internal.encoder.EncoderConfig
import androidx.camera.video.internal.encoder.EncoderImpl
import androidx.camera.video.internal.encoder.InvalidConfigException
import app.reflect.LibraryPrivates
import java.util.concurrent.Executor

fun EncoderSessionImpl(executor: Executor, config: EncoderConfig): Encoder =
    try {
        EncoderImpl(executor, config, 0)
    } catch (e: InvalidConfigException) {
        throw EncoderException(e.message ?: "Invalid encoder config", e)
    }

typealias SurfaceInput = Encoder.SurfaceInput

val SurfaceInput.lock: Any get() = LibraryPrivates.field(this, "mLock")!!

var SurfaceInput.listener: Encoder.SurfaceInput.OnSurfaceUpdateListener?
    get() = LibraryPrivates.field(this, "mSurfaceUpdateListener") as Encoder.SurfaceInput.OnSurfaceUpdateListener?
    set(value) = LibraryPrivates.setField(this, "mSurfaceUpdateListener", value)

var SurfaceInput.executor: Executor?
    get() = LibraryPrivates.field(this, "mSurfaceUpdateExecutor") as Executor?
    set(value) = LibraryPrivates.setField(this, "mSurfaceUpdateExecutor", value)

val SurfaceInput.surface: Surface? get() = LibraryPrivates.field(this, "mSurface") as Surface?

val SurfaceInput.encoder: EncoderImpl get() = LibraryPrivates.field(this, "this\$0") as EncoderImpl

val EncoderImpl.tag: String get() = LibraryPrivates.field(this, "mTag") as String

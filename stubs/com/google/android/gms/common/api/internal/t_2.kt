// Stand-in: CameraX's PendingRecording (a recording prepared on a Recorder, not started yet) under the minified name
// com.google.android.gms.common.api.internal.t_2, where R8 merged it with unrelated classes (grpc's MethodDescriptor
// among them, not written here): t_2(context, recorder, options) prepares a recording of [options] on the u0.z_2
// recorder (Recorder.prepareRecording); g() = withAudioEnabled; e(executor, listener) = start, the Recording.
package com.google.android.gms.common.api.internal

import android.annotation.SuppressLint
import android.content.Context
import androidx.camera.video.FileOutputOptions
import androidx.camera.video.PendingRecording
import androidx.camera.video.Recording
import androidx.camera.video.VideoRecordEvent
import androidx.core.util.Consumer
import java.util.concurrent.Executor

class t_2(context: Context, recorder: u0.z_2, options: FileOutputOptions) {
    @JvmField val pending: PendingRecording = recorder.recorder.prepareRecording(context, options)

    @SuppressLint("MissingPermission")
    fun g(): t_2 {
        pending.withAudioEnabled()
        return this
    }

    fun e(executor: Executor, listener: Consumer<VideoRecordEvent>): Recording = pending.start(executor, listener)

    /** start with an app.util.ResultListener, which gets each event in package recording's form (recording.RecordEvent). */
    fun e(executor: Executor, listener: app.util.ResultListener): Recording =
        pending.start(executor) { listener.accept(recording.RecordEvent.of(it)) }
}

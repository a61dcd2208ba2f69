// Stand-in: CameraX's PendingRecording (a recording prepared on a Recorder, not started yet) under the minified name
// com.google.android.gms.common.api.internal.t_2, where R8 merged it with unrelated classes (grpc's MethodDescriptor
// among them: t_2(type, fullName, requestMarshaller, responseMarshaller, safe) is that descriptor as app.dispatch5.
// TypedDelegate kind 7 builds it, c(service, method) = generateFullMethodName): t_2(context, recorder, options) prepares a recording of [options] on the u0.z_2
// recorder (Recorder.prepareRecording); g() = withAudioEnabled; e(executor, listener) = start, the Recording.
// foundation's PagerScrollPosition is merged into it too: t_2(pagerState) is the position app.pager.Track hands
// out, d the current page and e its offset fraction (read from the served PagerState).
package com.google.android.gms.common.api.internal

import android.annotation.SuppressLint
import android.content.Context
import androidx.camera.video.FileOutputOptions
import androidx.camera.video.PendingRecording
import androidx.camera.video.Recording
import androidx.camera.video.VideoRecordEvent
import androidx.core.util.Consumer
import androidx.compose.foundation.pager.PagerState
import java.util.concurrent.Executor

class t_2(pager: PagerState?) {
    lateinit var pending: PendingRecording

    constructor(context: Context, recorder: u0.z_2, options: FileOutputOptions) : this(null) {
        pending = recorder.recorder.prepareRecording(context, options)
    }

    @JvmField val d: app.state2.IntState? = pager?.let { app.state2.IntState(app.pager.ReadIntState { it.currentPage }) }
    @JvmField val e: app.pager.ReadFloatState? = pager?.let { app.pager.ReadFloatState { it.currentPageOffsetFraction } }

    @SuppressLint("MissingPermission")
    fun g(): t_2 {
        pending.withAudioEnabled()
        return this
    }

    fun e(executor: Executor, listener: Consumer<VideoRecordEvent>): Recording = pending.start(executor, listener)

    /** start with an app.util.ResultListener, which gets each event in package recording's form (recording.RecordEvent). */
    fun e(executor: Executor, listener: app.util.ResultListener): Recording =
        pending.start(executor) { listener.accept(recording.RecordEvent.of(it)) }

    /** grpc's MethodDescriptor form: its type, full method name and marshallers. */
    var methodType: rpc.MethodType? = null
    var fullMethodName: String? = null
    var requestMarshaller: Any? = null
    var responseMarshaller: Any? = null

    constructor(type: rpc.MethodType, fullMethodName: String, requestMarshaller: Any?, responseMarshaller: Any?, safe: Boolean) : this(null) {
        this.methodType = type
        this.fullMethodName = fullMethodName
        this.requestMarshaller = requestMarshaller
        this.responseMarshaller = responseMarshaller
    }

    companion object {
        /** MethodDescriptor.generateFullMethodName. */
        @JvmStatic fun c(service: String, method: String): String = "$service/$method"
    }
}

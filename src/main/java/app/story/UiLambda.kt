/*
 * Dispatches one of several single-argument callbacks by kind, each closing over one captured
 * value and a boolean flag. Invoke casts the receiver to whatever its branch needs. The branches
 * build a channel summary text, draw a story ring, update handlers, set up window bars, write ICE
 * candidates, attach a video renderer, and pass 1f or 0f to a scope. Kinds 2, 3, 4 and 6 return
 * the result of their last call, and the rest return Unit.
 */
package app.story

import android.app.Activity
import android.os.Build
import app.call.CallManager
import app.call.VideoRendererDisposer
import com.quatetix.messenger.MainActivity
import org.webrtc.IceCandidate
import org.webrtc.SurfaceViewRenderer
import bare.X2 as x2

class UiLambda(
    val captured: Any?,
    val flag: Boolean,
    val kind: Int,
) : (Any?) -> Any? {
    /**
     * Only swaps the order of the first two parameters. All fields end up the same.
     */
    constructor(flag: Boolean, captured: Any?, kind: Int) : this(captured, flag, kind)

    override fun invoke(receiver: Any?): Any {
        return when (kind) {
            0 -> {
                val channels = captured as ArrayList<*>
                val scope = receiver as t4.c0_2
                t4.a0_2.d(
                    scope,
                    "View channel stories. ${channels.size} channels. ${if (flag) "New stories." else "All stories viewed."}",
                )
                Unit
            }
            1 -> {
                val status = captured as StoryRingState
                val drawScope = receiver as u3.e_2
                val ringStroke = drawScope.h0(2)
                // Only the Unseen state gets a gradient. Every other state falls back to a solid
                // color chosen by flag.
                val unseenBrush = if (status == StoryRingState.Unseen) {
                    // The gradient runs from the top-left corner to the far corner of the drawing area.
                    val width = Float.fromBits((drawScope.d() shr 32).toInt())
                    // The high and low 32 bits of the packed value are read as two floats, then
                    // repacked in the same layout to form the gradient's end point.
                    val height = Float.fromBits((drawScope.d() and 0xffffffffL).toInt())
                    s3.h0_2(
                        listOf(s3.w_2(s3.d0_2.d(0xFF3ED978)), s3.w_2(s3.d0_2.d(0xFF35CBE0))),
                        null,
                        0L,
                        (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL),
                    )
                } else {
                    null
                }
                // The radius is half of r3.e_2.c(drawScope.d()) minus half the stroke. For
                // example, 48 with a stroke of 4 gives 22, so the stroke's outer edge lands at 24.
                u3.e_2.g0(
                    drawScope,
                    unseenBrush ?: s3.w0_2(s3.d0_2.d(if (flag) 0xFF7D8792 else 0xFFADB3B9)),
                    r3.e_2.c(drawScope.d()) / 2f - ringStroke / 2f,
                    0L,
                    u3.i_2(ringStroke, 0f, 0, 0, null, 30),
                    108,
                )
                Unit
            }
            2 -> {
                val handlerCallbacks = captured as e.f_2
                val scope = receiver as y6.c_2
                (handlerCallbacks.a as d.t_2).c(flag)
                (handlerCallbacks.b as f.a_2).f(flag)
                e.d_2(scope, handlerCallbacks, 0)
            }
            3 -> {
                val callback = captured as e.j_2
                val scope = receiver as y6.c_2
                callback.w(flag)
                e.d_2(scope, callback, 1)
            }
            4 -> {
                val act = captured as Activity
                val lastLockState = MainActivity.lockRequired
                val window = act.window
                // Both bar colors are set to 0, which is fully transparent, before the insets
                // helper is chosen.
                window.statusBarColor = 0
                window.navigationBarColor = 0
                val controller = dc.i_2(window.decorView)
                // The helper is chosen by SDK level, in three bands: 35 and above, 30 to 34, and
                // below 30.
                val edgeToEdge = if (Build.VERSION.SDK_INT >= 35) {
                    c6.e2_2(window, controller)
                } else if (Build.VERSION.SDK_INT >= 30) {
                    c6.d2_2(window, controller)
                } else {
                    c6.c2_2(window, controller)
                }
                // Both calls receive the inverse of flag.
                edgeToEdge.S(!flag)
                edgeToEdge.R(!flag)
                l1.m1_2(3)
            }
            5 -> {
                val callId = captured as String
                val candidate = receiver as IceCandidate
                // flag picks the subcollection: caller_candidates when true, callee_candidates
                // when false.
                val col = if (flag) "caller_candidates" else "callee_candidates"
                // Each candidate is written under calls/callId/col with its mid, line index, sdp
                // string and a createdAt field.
                CallManager.firebaseFirestore
                    .b("calls")
                    .n(callId)
                    .c(col)
                    .l(
                        mapOf(
                            "sdpMid" to candidate.sdpMid,
                            "sdpMLineIndex" to candidate.sdpMLineIndex,
                            "candidate" to candidate.sdp,
                            "createdAt" to cf.t_2.b,
                        )
                    )
                Unit
            }
            6 -> {
                val renderer = captured as SurfaceViewRenderer
                val ps = CallManager.peerSession
                // Without a peer session the renderer is never initialised, but a disposer is
                // still returned.
                if (ps != null) {
                    // runCatching absorbs any exception from init or sink attachment, so the
                    // disposer is created even after a partial setup.
                    runCatching {
                        renderer.init(ps.eglBase.eglBaseContext, null)
                        renderer.setEnableHardwareScaler(true)
                        // Mirroring applies only to the local view, and only while the front
                        // camera is in use.
                        renderer.setMirror(flag && ps.frontCamera)
                        if (flag) {
                            // The sink is attached only when add returns true, so the sink is not
                            // added again when add reports no insertion.
                            if (ps.localRenderers.add(renderer)) ps.localVideoTrack?.addSink(renderer)
                        } else {
                            if (ps.remoteRenderers.add(renderer)) ps.remoteVideoTrack?.addSink(renderer)
                        }
                    }
                }
                VideoRendererDisposer(renderer, flag)
            }
            else -> {
                val controlsVisible = captured as x2.c1_2
                val scope = receiver as s3.r0_2
                // Passes 1f only when controlsVisible holds true and flag is false. Any other
                // combination gives 0f.
                scope.c(if (controlsVisible.value as Boolean && !flag) 1f else 0f)
                Unit
            }
        }
    }
}

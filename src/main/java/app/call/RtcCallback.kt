/*
 * Turns callback-based WebRTC results into the resumption of one suspended coroutine. Modes 0 and
 * 2 react only to description-creation callbacks, and any other mode reacts only to
 * description-apply callbacks. A stats report becomes a ConnectionQuality in every mode. Each
 * resume is guarded by isActive, so callbacks that arrive after cancellation or after a first
 * resume are dropped.
 */
package app.call

import kotlinx.coroutines.CancellableContinuation
import org.webrtc.RTCStats
import org.webrtc.RTCStatsCollectorCallback
import org.webrtc.RTCStatsReport
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription

/**
 * Resumes [continuation] with the outcome of an SDP operation or a stats request; [mode] selects the operation.
 */
class RtcCallback(
    @JvmField
    val continuation: CancellableContinuation<Any>,
    @JvmField
    val mode: Int,
) : SdpObserver, RTCStatsCollectorCallback {
    /**
     * Only modes 0 and 2 resume here, each with its own fallback message when the error is null.
     * In other modes the continuation is left pending.
     */
    override fun onCreateFailure(error: String?) {
        when (mode) {
            0 -> if (continuation.isActive) {
                continuation.resumeWith(Result.failure(IllegalStateException(error ?: "SDP failed")))
                return
            }
            2 -> if (continuation.isActive) {
                continuation.resumeWith(Result.failure(IllegalStateException(error ?: "Could not create call details.")))
                return
            }
        }
    }

    /**
     * A null description does not resume, so the continuation stays suspended until it is
     * cancelled.
     */
    override fun onCreateSuccess(sessionDescr: SessionDescription?) {
        when (mode) {
            0, 2 -> if (sessionDescr != null && continuation.isActive) {
                continuation.resumeWith(Result.success(sessionDescr))
                return
            }
        }
    }

    /**
     * Modes 0 and 2 ignore apply results. Every other mode, including 1, fails with the error or
     * with a fallback message.
     */
    override fun onSetFailure(error: String?) {
        when (mode) {
            0, 2 -> {}
            else -> if (continuation.isActive) {
                continuation.resumeWith(Result.failure(IllegalStateException(error ?: "Could not apply remote call details.")))
                return
            }
        }
    }

    override fun onSetSuccess() {
        when (mode) {
            0, 2 -> {}
            else -> if (continuation.isActive) {
                continuation.resumeWith(Result.success(Unit))
                return
            }
        }
    }

    /**
     * The report must be non-null, since the `!!` throws otherwise. Packet counts are summed over
     * all inbound-rtp entries. Among succeeded candidate pairs, the largest round trip time and
     * the smallest available bitrate are kept, and missing values count as 0 and as
     * Double.MAX_VALUE.
     */
    override fun onStatsDelivered(report: RTCStatsReport?) {
        if (continuation.isActive) {
            var minBitrate = Double.MAX_VALUE
            var packetsReceived = 0L
            var packetsLost = 0L
            var maxRoundTrip = 0.0
            for (stats: RTCStats in report!!.statsMap.values) {
                val members = stats.members
                val type = stats.type
                if (type == "inbound-rtp") {
                    packetsReceived += (members["packetsReceived"] as? Number)?.toLong() ?: 0L
                    packetsLost += (members["packetsLost"] as? Number)?.toLong() ?: 0L
                    continue
                }
                if (type == "candidate-pair" && members["state"] == "succeeded") {
                    maxRoundTrip = maxOf(maxRoundTrip, (members["currentRoundTripTime"] as? Number)?.toDouble() ?: 0.0)
                    minBitrate = minOf(minBitrate, (members["availableOutgoingBitrate"] as? Number)?.toDouble() ?: Double.MAX_VALUE)
                }
            }

            // The loss rate is lost packets over received plus lost. For example, 940 received and
            // 60 lost gives 0.06. With no packets at all it is 0.0, which avoids dividing by zero.
            val totalPackets = packetsReceived + packetsLost
            val lossRate = if (totalPackets > 0L) packetsLost.toDouble() / totalPackets else 0.0
            // Any single metric past a threshold drops the quality to that level
            val quality =
                if (lossRate >= 0.12 || maxRoundTrip >= 0.8 || minBitrate < 300000.0) {
                    ConnectionQuality.Poor
                } else if (lossRate >= 0.06 || maxRoundTrip >= 0.45 || minBitrate < 900000.0) {
                    ConnectionQuality.Fair
                } else if (lossRate >= 0.025 || maxRoundTrip >= 0.25 || minBitrate < 2000000.0) {
                    ConnectionQuality.Good
                } else {
                    ConnectionQuality.Excellent
                }
            continuation.resumeWith(Result.success(quality))
        }
    }

    private fun logDescription(description: SessionDescription): Unit = Unit
    private fun logError(message: String): Unit = Unit
    private fun logMessage(message: String): Unit = Unit
    private fun logStart() {
    }

    private fun logStop(): Unit = Unit
    private fun logWarning(message: String): Unit = Unit

    /**
     * Builds a mode-1 callback, which resumes only on the apply callbacks and the stats report.
     */
    constructor(continuation: CancellableContinuation<Any>, session: CallSession) : this(continuation, 1)
}

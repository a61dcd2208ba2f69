/*
 * Bridges WebRTC callbacks into a suspended Kotlin coroutine by resuming the stored continuation
 * with the outcome. It resumes with Unit after a session description is set, with a failure when
 * setting it fails, or with the loudest inbound audio level from a stats report. Every resume is
 * guarded by isActive, so a continuation that has already completed or been cancelled is left
 * alone.
 */
package app.call;

import results.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.sequences.SequencesKt;

import kotlinx.coroutines.CancellableContinuationImpl;

import org.webrtc.RTCStatsCollectorCallback;
import org.webrtc.RTCStatsReport;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

public final class SdpContinuationObserver implements RTCStatsCollectorCallback, SdpObserver {

    // Selects which failure message is reported
    public final int variant;

    public final CancellableContinuationImpl continuation;

    public SdpContinuationObserver(CancellableContinuationImpl cancellableContinuationImpl, int variant) {
        this.variant = variant;
        this.continuation = cancellableContinuationImpl;
    }

    @Override // org.webrtc.SdpObserver
    public void onCreateFailure(String str) {
    }

    @Override // org.webrtc.SdpObserver
    public void onCreateSuccess(SessionDescription sessionDescription) {
    }

    @Override // org.webrtc.SdpObserver
    public void onSetFailure(String str) {
        int currentVariant = this.variant;
        CancellableContinuationImpl cancellableContinuationImpl = this.continuation;
        // Variant 1 falls back to "Local SDP failed" when WebRTC passes a null reason, and any
        // other variant uses the longer message below. Either way, the suspended caller receives
        // the error as an IllegalStateException.
        if (currentVariant == 1) {
            if (cancellableContinuationImpl.isActive()) {
                if (str == null) {
                    str = "Local SDP failed";
                }
                cancellableContinuationImpl.resumeWith(Result.constructor_impl(ResultKt.createFailure(new IllegalStateException(str))));
                return;
            }
            return;
        }
        if (cancellableContinuationImpl.isActive()) {
            if (str == null) {
                str = "Could not save local call details.";
            }
            cancellableContinuationImpl.resumeWith(Result.constructor_impl(ResultKt.createFailure(new IllegalStateException(str))));
        }
    }

    @Override // org.webrtc.SdpObserver
    public void onSetSuccess() {
        CancellableContinuationImpl cancellableContinuationImpl = this.continuation;
        int currentVariant = this.variant;
        if (currentVariant != 1) {
            if (cancellableContinuationImpl.isActive()) {
                cancellableContinuationImpl.resumeWith(Result.constructor_impl(Unit.INSTANCE));
                return;
            }
            return;
        }
        if (cancellableContinuationImpl.isActive()) {
            cancellableContinuationImpl.resumeWith(Result.constructor_impl(Unit.INSTANCE));
        }
    }

    @Override // org.webrtc.RTCStatsCollectorCallback
    public void onStatsDelivered(RTCStatsReport rtcStatsReport) {
        // Keeps the stats entries accepted by the INBOUND_AUDIO filter, maps them through
        // AUDIO_LEVEL while dropping nulls, and takes the maximum; levels 0.2 and 0.7 give 0.7.
        Double maxLevel = SequencesKt.maxOrNull((kotlin.sequences.Sequence<Double>) SequencesKt.mapNotNull(SequencesKt.filter(CollectionsKt.asSequence((Iterable) rtcStatsReport.getStatsMap()
                .values()), (kotlin.jvm.functions.Function1) RtcStatsMapper.Companion.getINBOUND_AUDIO()), (kotlin.jvm.functions.Function1) RtcStatsMapper.Companion.getAUDIO_LEVEL()));
        // A report with no inbound audio level makes maxOrNull return null, which is reported as
        // 0.0.
        double doubleValue = maxLevel != null ? maxLevel.doubleValue() : 0.0;
        CancellableContinuationImpl cancellableContinuationImpl = this.continuation;
        if (cancellableContinuationImpl.isActive()) {
            cancellableContinuationImpl.resumeWith(Result.constructor_impl(Double.valueOf(doubleValue)));
        }
    }
}

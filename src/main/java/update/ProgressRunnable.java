/*
 * Runnable with two modes fixed by the constructor used. Kind 0 pushes downloaded and total byte
 * counts plus a 0 to 1 fraction into three state holders. Kind 1 forwards onCaptureStarted to the
 * capture callback held in field b of a0.j_2. Both modes reuse the same generic fields, so their
 * meaning depends on kind.
 */
package update;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;

import kotlin.ranges.RangesKt;

import x2.h1_2;
import x2.j1_2;

public final class ProgressRunnable implements Runnable {
    public final int kind;
    /**
     * Downloaded bytes for kind 0, capture timestamp for kind 1.
     */
    public final long firstValue;
    /**
     * Total bytes for kind 0, frame number for kind 1.
     */
    public final long secondValue;
    public final Object firstTarget;
    public final Object secondTarget;
    public final Object thirdTarget;

    public ProgressRunnable(long downloaded, long total, j1_2 downloadedState, j1_2 totalState, h1_2 progressState) {
        this.kind = 0;
        this.firstValue = downloaded;
        this.secondValue = total;
        this.firstTarget = downloadedState;
        this.secondTarget = totalState;
        this.thirdTarget = progressState;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // Publish download progress into the state holders
                j1_2 downloadedState = (j1_2) this.firstTarget;
                j1_2 totalState = (j1_2) this.secondTarget;
                h1_2 progressState = (h1_2) this.thirdTarget;
                long downloaded = this.firstValue;
                downloadedState.h(downloaded);
                long total = this.secondValue;
                totalState.h(total);
                // Fraction examples: 50 of 200 gives 0.25. 300 of 200 gives 1.5, which is clamped
                // to 1.0. A total of 0 or below yields 0.0 and avoids dividing by zero.
                progressState.h(total > 0L ? RangesKt.coerceIn((float) downloaded / total, 0.0F, 1.0F) : 0.0F);
                return;
            }
            default: {
                // Forward a capture start to the wrapped camera callback
                a0.j_2 callbacks = (a0.j_2) this.firstTarget;
                CameraCaptureSession session = (CameraCaptureSession) this.secondTarget;
                CaptureRequest request = (CaptureRequest) this.thirdTarget;
                ((CameraCaptureSession.CaptureCallback) callbacks.b).onCaptureStarted(session, request, this.firstValue, this.secondValue);
                return;
            }
        }
    }

    public ProgressRunnable(a0.j_2 callbacks, CameraCaptureSession session, CaptureRequest request, long timestamp, long frameNumber) {
        this.kind = 1;
        this.firstTarget = callbacks;
        this.secondTarget = session;
        this.thirdTarget = request;
        this.firstValue = timestamp;
        this.secondValue = frameNumber;
    }
}

/*
 * Computes a Boolean that is true only when the check is not disabled, a recorder is present, the
 * preview is visible, no recording is in progress and the ready state holds. Each state is read
 * through a ListDefaults helper.
 */
package app.chat;

import x2.MutableState;
import app.state2.ReadableState;
import kotlin.jvm.functions.Function0;

public final class RecordingIdleCheck implements Function0 {
    public final boolean disabled;
    public final MutableState recorderState;
    public final ReadableState previewState;
    public final ReadableState recordingState;
    public final ReadableState readyState;

    public RecordingIdleCheck(boolean disabled, MutableState recorderState, MutableState previewState, MutableState recordingState, ReadableState readyState) {
        this.disabled = disabled;
        this.recorderState = recorderState;
        this.previewState = previewState;
        this.recordingState = recordingState;
        this.readyState = readyState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The && chain stops at the first false. When disabled is true, no state is read at all,
        // and later states are read only if the earlier checks pass.
        return Boolean.valueOf(!this.disabled && ListDefaults.hasRecorder(this.recorderState) && ListDefaults.isPreviewVisible(this.previewState) && !ListDefaults.isRecording(this.recordingState) && ListDefaults.isReady(this.readyState));
    }
}

/*
 * Listener for video-recording events, sharing one CameraViewState with the camera UI. A start
 * event switches the torch flag on, and status events report the elapsed duration. A finalize
 * event first resets the view state, then settles the output file in one of three ways. If
 * recordingActive was still set, the file is deleted and nothing is reported. On error code 0, the
 * file becomes a content URI for onVideoSaved. Otherwise it is deleted and a message goes to
 * onError. Any other event type is ignored.
 */
package app.chat;

import android.content.Context;

import androidx.core.content.FileProvider;

import java.io.File;

import app.util.ResultListener;
import results.Result;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function1;
import recording.RecordEvent;
import recording.RecordFinalizeEvent;
import recording.RecordStartEvent;
import recording.RecordStatusEvent;

/**
 * Reacts to recording events: updates the camera view state and hands over
 * either the saved video's content URI or an error message.
 */
public final class VideoRecordingResultHandler implements ResultListener {
    /**
     * This handler writes recordingActive, recorder, the torch flag and the frame time on this
     * shared object.
     */
    public final CameraViewState viewState;
    public final Function1 onError;
    public final Function1 onVideoSaved;
    public final File outputFile;
    public final Context context;

    public VideoRecordingResultHandler(CameraViewState viewState, Function1 onError, Function1 onVideoSaved, File outputFile, Context context) {
        this.viewState = viewState;
        this.onError = onError;
        this.onVideoSaved = onVideoSaved;
        this.outputFile = outputFile;
        this.context = context;
    }

    @Override // app.util.ResultListener
    public final void accept(Object obj) {
        Context context = this.context;
        RecordEvent event = (RecordEvent) obj;
        boolean started = event instanceof RecordStartEvent;
        CameraViewState cameraViewState = this.viewState;
        if (started) {
            cameraViewState.setTorchOn(true);
            return;
        }
        if (event instanceof RecordStatusEvent) {
            // Divides by 1,000,000 with the remainder dropped; e.g. 2,500,900,000 ns becomes 2500.
            cameraViewState.setFrameTimeNanos(((RecordStatusEvent) event).stats.durationNanos / 1000000L);
            return;
        }
        if (event instanceof RecordFinalizeEvent) {
            // Read before the reset below clears it. If it was true, the recording is thrown away:
            // the file is deleted and neither callback runs.
            boolean wasActive = cameraViewState.recordingActive;
            // This reset runs on every finalize event, whatever the outcome, so the view state is
            // idle before any callback fires.
            cameraViewState.recordingActive = false;
            cameraViewState.recorder = null;
            cameraViewState.setTorchOn(false);
            cameraViewState.setFrameTimeNanos(0L);
            Object result = null;
            File file = this.outputFile;
            if (wasActive) {
                try {
                    Result.Companion companion = Result.Companion;
                    // A failed delete, including a thrown exception, ends up in the result instead
                    // of propagating.
                    result = Result.constructor_impl(Boolean.valueOf(file.delete()));
                } catch (Throwable error) {
                    Result.Companion companion = Result.Companion;
                    result = Result.constructor_impl(ResultKt.createFailure(error));
                }
                Result.box_impl(result);
                return;
            }
            RecordFinalizeEvent finalizeEvent = (RecordFinalizeEvent) event;
            int errorCode = finalizeEvent.errorCode;
            Function1 function1 = this.onError;
            // Error code 0 is the success path. Any other code falls through to the
            // delete-and-report branch below.
            if (errorCode == 0) {
                try {
                    Result.Companion companion = Result.Companion;
                    // The authority is the package name plus ".provider"; e.g. package p.q gives
                    // p.q.provider. getUriForFile throws if no provider matches that authority and
                    // path, and the catch turns this into a failed result.
                    result = Result.constructor_impl(FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file));
                } catch (Throwable error) {
                    Result.Companion companion = Result.Companion;
                    result = Result.constructor_impl(ResultKt.createFailure(error));
                }
                if (Result.isSuccess_impl(result)) {
                    // onVideoSaved receives the result value, which on success is the content URI.
                    this.onVideoSaved.invoke(result);
                }
                // A failed URI lookup reports the exception's message, or a fixed fallback when it
                // has none. Exactly one of the two callbacks runs on this path.
                Throwable failure = Result.exceptionOrNull_impl(result);
                if (failure != null) {
                    String message = failure.getMessage();
                    if (message == null) {
                        message = "Recorded video could not be opened.";
                    }
                    function1.invoke(message);
                }
                Result.box_impl(result);
                return;
            }
            // The output file is deleted before the error is reported. A failed delete is
            // swallowed, so the message is still sent.
            try {
                Result.Companion companion = Result.Companion;
                Result.constructor_impl(Boolean.valueOf(file.delete()));
            } catch (Throwable error) {
                Result.Companion companion = Result.Companion;
                Result.constructor_impl(ResultKt.createFailure(error));
            }
            Throwable cause = finalizeEvent.cause;
            // The cause's message is preferred; a null cause or a null message gives the fallback
            // text.
            String message2 = cause != null ? cause.getMessage() : null;
            if (message2 == null) {
                message2 = "Video recording failed.";
            }
            function1.invoke(message2);
        }
    }
}

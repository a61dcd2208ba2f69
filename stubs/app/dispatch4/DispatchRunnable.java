// Stand-in: the first commit's R8 pool app.dispatch4.DispatchRunnable (its own file is still out: 200+ names no file
// has), with the kinds whose callers are in the build: 27, app.task.MessageProcessor's error path (the copy of
// BaseGlShaderProgram's queueInputFrame catch: the error listener gets VideoFrameProcessingException.from(e)); 7,
// app.backup.task.DroppedEventsTask's timeout (CameraX's makeTimeoutFuture with a timeout value: the completer gets
// null, then the input is cancelled). The pool's file carries the same cases; delete this file when the pool comes in.
package app.dispatch4;

import androidx.media3.common.VideoFrameProcessingException;

import app.task.MessageProcessor;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (kind) {
            case 7: {
                // Success is reported before the task is cancelled.
                ((callbacks.ResultSink) target).onSuccess(null);
                ((java.util.concurrent.Future<?>) argument).cancel(true);
                break;
            }
            case 27: {
                MessageProcessor src = (MessageProcessor) target;
                src.errorHandler.onError(VideoFrameProcessingException.from((Exception) argument));
                break;
            }
            default:
                throw new IllegalStateException("DispatchRunnable kind " + kind + " comes with the pool's file");
        }
    }
}

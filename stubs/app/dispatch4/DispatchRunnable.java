// Stand-in: the first commit's R8 pool app.dispatch4.DispatchRunnable (its own file is still out: 200+ names no file
// has), with the one kind whose caller is in the build: 27, app.task.MessageProcessor's error path (the copy of
// BaseGlShaderProgram's queueInputFrame catch: the error listener gets VideoFrameProcessingException.from(e)). The
// pool's file carries the same case; delete this file when the pool comes in.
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

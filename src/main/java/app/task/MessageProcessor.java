/*
 * Forms an abstract GlShaderProgram base that renders each input frame into a GlTextureInfo record
 * taken from its state object and passes that record to the output listener. queueInputFrame calls
 * configure and then e on the state again whenever the input width or height changes or the
 * iterator from g has no next item. It then focuses and clears the record's framebuffer, lets the
 * subclass work through dispatchItem, and notifies first the input listener and then the output
 * listener. releaseOutputFrame and flush move records from deque a to deque d and tell the input
 * listener it may send more frames. Processing errors are handed to the error executor as a
 * DispatchRunnable and are not thrown to the caller.
 */
package app.task;

import app.dispatch4.DispatchRunnable;
import app.dispatch5.DirectExecutor;
import app.telemetry.CallbackAdapter;
import app.value.Preconditions;

import androidx.media3.common.GlObjectsProvider;
import androidx.media3.common.GlTextureInfo;
import androidx.media3.common.VideoFrameProcessingException;
import androidx.media3.common.util.GlUtil;
import androidx.media3.common.util.Size;
import androidx.media3.effect.GlShaderProgram;

import com.google.android.gms.common.api.internal.l;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.concurrent.Executor;

public abstract class MessageProcessor implements GlShaderProgram {
    public final l state;
    public GlShaderProgram.InputListener consumer;
    public GlShaderProgram.OutputListener callback;
    public GlShaderProgram.ErrorListener errorHandler;
    public Executor executor;
    /**
     * Width of the last input that triggered configure, with lastIndex holding its height; both
     * start at -1 so the first frame always sets up.
     */
    public int lastGroup;
    public int lastIndex;

    /**
     * Defaults: items run on the direct executor, and listeners that do nothing serve as consumer
     * and callback until they are replaced.
     */
    public MessageProcessor(boolean scheduledAlignment) {
        this.state = new l(1, scheduledAlignment);
        this.consumer = new GlShaderProgram.InputListener() {};
        this.callback = new GlShaderProgram.OutputListener() {};
        this.errorHandler = new CallbackAdapter(25);
        this.executor = DirectExecutor.DIRECT_FIRST;
        this.lastGroup = -1;
        this.lastIndex = -1;
    }

    @Override
    public final void signalEndOfCurrentInputStream() {
        callback.onCurrentOutputStreamEnded();
    }

    @Override
    public final void queueInputFrame(GlObjectsProvider outputId, GlTextureInfo item, long timestamp) {
        try {
            int group = lastGroup;
            int GROUP = item.width;
            int index = lastIndex;
            int INDEX = item.height;
            l state = this.state;
            // Example: after a 1920 by 1080 frame, another frame of that size reuses the setup,
            // while a 1280 by 720 frame, or an iterator from g with nothing left, calls configure
            // and e again.
            if (group != GROUP || index != INDEX || !((Iterator<?>) state.g()).hasNext()) {
                lastGroup = item.width;
                lastIndex = item.height;
                Size r = configure(item.width, item.height);
                state.e(outputId, r.getWidth(), r.getHeight());
            }

            // The record from h is both the render target and, after drawing, the frame given to
            // the output listener with the input timestamp.
            GlTextureInfo record = state.h();
            GlTextureInfo previous = record;
            GlUtil.focusFramebufferUsingCurrentContext(record.fboId, record.width, record.height);
            GlUtil.clearFocusedBuffers();

            // The subclass works into the focused framebuffer first; only then is the input
            // released and the output announced, in that order.
            dispatchItem(item.texId, timestamp);
            consumer.onInputFrameProcessed(item);
            callback.onOutputFrameAvailable(previous, timestamp);
            return;
        } catch (VideoFrameProcessingException | GlUtil.GlException | NoSuchElementException error) {
            executor.execute(new DispatchRunnable(27, this, error));
        }
    }

    @Override
    public final void setInputListener(GlShaderProgram.InputListener streamWriter) {
        consumer = streamWriter;
        // A newly set listener receives one readiness call for each unit counted by f, because it
        // missed any earlier signals.
        for (int i = 0; i < state.f(); i++) {
            consumer.onReadyToAcceptInputFrame();
        }
    }

    @Override
    public final void flush() {
        l state = this.state;
        // Every record in a goes back to d, the consumer is told to flush, and readiness is
        // signalled c times.
        ArrayDeque<GlTextureInfo> pending = (ArrayDeque<GlTextureInfo>) state.d;
        ArrayDeque<GlTextureInfo> pendingAdditions = (ArrayDeque<GlTextureInfo>) state.a;
        pending.addAll(pendingAdditions);
        pendingAdditions.clear();
        consumer.onFlush();
        for (int i = 0; i < state.c; i++) {
            consumer.onReadyToAcceptInputFrame();
        }
    }

    @Override
    public final void setErrorListener(Executor executor, GlShaderProgram.ErrorListener EncryptedPrefs) {
        this.executor = executor;
        errorHandler = EncryptedPrefs;
    }

    @Override
    public final void setOutputListener(GlShaderProgram.OutputListener AnswerCallContinuation) {
        this.callback = AnswerCallContinuation;
    }

    @Override
    public final void releaseOutputFrame(GlTextureInfo item) {
        l state = this.state;
        ArrayDeque<GlTextureInfo> pendingAdditions = (ArrayDeque<GlTextureInfo>) state.a;
        // The record must still be held in a; an unknown or already released record fails
        // checkTrue before anything changes.
        Preconditions.checkTrue(pendingAdditions.contains(item));
        pendingAdditions.remove(item);
        ((ArrayDeque<GlTextureInfo>) state.d).add(item);
        // Each released record allows exactly one more input frame.
        consumer.onReadyToAcceptInputFrame();
    }

    /** The output size for an input of this size (the subclass's configure). */
    public abstract Size configure(int width, int height) throws VideoFrameProcessingException;

    /**
     * Called with the input texture id and timestamp after the output framebuffer is focused and
     * cleared; a VideoFrameProcessingException from it is sent to the error executor.
     */
    public abstract void dispatchItem(int value, long timestamp) throws VideoFrameProcessingException;
}

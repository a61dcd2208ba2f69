/*
 * Wraps an okio Sink so that an IOException from the delegate goes to the onException callback
 * rather than being thrown. After the first failure sets faulted, later writes are discarded,
 * while flush and close are still forwarded. Other exceptions propagate unchanged.
 */
package app.diskcache;

import java.io.IOException;

import kotlin.jvm.functions.Function1;

import okio.Buffer;
import okio.ForwardingSink;
import okio.Sink;

// Reports I/O failures to a callback instead of throwing, and drops writes after the first failure.
public final class FaultHidingSink extends ForwardingSink {
    public boolean faulted;
    public final Function1 onException;

    public FaultHidingSink(Sink delegate, Function1 onException) {
        super(delegate);
        this.onException = onException;
    }

    @Override
    public final void write(Buffer source, long byteCount) throws IOException {
        if (faulted) {
            // Consumes the bytes though they are dropped, so the source buffer ends up as if the
            // write succeeded.
            source.skip(byteCount);
            return;
        }
        try {
            super.write(source, byteCount);
        } catch (Exception e) {
            // The delegate does not declare IOException, so it is caught generically.
            if (!(e instanceof IOException)) {
                throw e;
            }
            // Set before the callback runs, so a write made from inside the callback is already
            // dropped.
            faulted = true;
            onException.invoke(e);
        }
    }

    @Override
    public final void flush() throws IOException {
        // Not guarded by faulted, so a flush failure after a write failure invokes the callback
        // again.
        try {
            super.flush();
        } catch (Exception e) {
            if (!(e instanceof IOException)) {
                throw e;
            }
            faulted = true;
            onException.invoke(e);
        }
    }

    @Override
    public final void close() throws IOException {
        try {
            super.close();
        } catch (Exception e) {
            if (!(e instanceof IOException)) {
                throw e;
            }
            faulted = true;
            onException.invoke(e);
        }
    }
}

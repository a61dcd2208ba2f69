package app.diskcache;

import java.io.IOException;

import app.io.ByteSink;
import app.io.DebugFlags;
import app.io.EncryptedPrefs;
import app.state.ActionDispatcher;

// Reports I/O failures to a callback instead of throwing, and drops writes after the first failure.
public final class FaultHidingSink extends EncryptedPrefs {
    public boolean faulted;
    public final ActionDispatcher onException;

    public FaultHidingSink(ByteSink delegate, ActionDispatcher onException) {
        super(delegate);
        this.onException = onException;
    }

    @Override
    public final void write(long byteCount, DebugFlags source) {
        // After a fault the bytes are still consumed from the source, so callers see a full write.
        if (faulted) {
            source.skip(byteCount);
            return;
        }
        try {
            super.write(byteCount, source);
        } catch (Exception e) {
            // The delegate does not declare IOException, so it is caught generically.
            if (!(e instanceof IOException)) {
                throw e;
            }
            // Only writes are suppressed after a fault; flush and close still reach the delegate.
            faulted = true;
            // The callback may run again if flush or close also fail.
            onException.invoke(e);
        }
    }

    @Override
    public final void flush() {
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
    public final void close() {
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

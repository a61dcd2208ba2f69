package app.crypto.functions;

import java.nio.ByteBuffer;
import java.util.function.LongFunction;

import org.signal.libsignal.metadata.certificate.ServerCertificate;
import org.signal.libsignal.protocol.ecc.ECKeyPair;
import org.signal.libsignal.protocol.ecc.ECPrivateKey;
import org.signal.libsignal.protocol.incrementalmac.IncrementalMacInputStream;
import org.signal.libsignal.protocol.state.PreKeyRecord;

/**
 * Turns a long argument into one call chosen by kind, passing the stored target and param along
 * with it.
 */
public final class LongKeyFactory implements LongFunction {
    public final int kind;
    public final Object target;
    public final int param;

    public LongKeyFactory(Object target, int param, int kind) {
        this.kind = kind;
        this.target = target;
        this.param = param;
    }

    @Override // java.util.function.LongFunction
    public final Object apply(long value) {
        // target is cast per kind, so a target of the wrong type throws ClassCastException only
        // when apply runs.
        switch (this.kind) {
            case 0:
                return ServerCertificate.I((ECPrivateKey) this.target, this.param, value);
            case 1:
                return PreKeyRecord.I((ECKeyPair) this.target, this.param, value);
            case 2:
                return IncrementalMacInputStream.e((ByteBuffer) this.target, this.param, value);
            // Covers kind 3 and any other value not listed.
            default:
                return IncrementalMacInputStream.n((IncrementalMacInputStream) this.target, this.param, value);
        }
    }
}

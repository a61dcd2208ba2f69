package app.crypto.functions;

import java.util.function.LongFunction;

import org.signal.libsignal.metadata.certificate.ServerCertificate;
import org.signal.libsignal.protocol.state.PreKeyRecord;

/**
 * Holds param and seed fixed and passes each applied value as the third argument.
 */
public final class LongParamFunction implements LongFunction {
    public final int kind;
    public final int param;
    public final long seed;

    public LongParamFunction(int param, int kind, long seed) {
        this.kind = kind;
        this.param = param;
        this.seed = seed;
    }

    @Override // java.util.function.LongFunction
    public final Object apply(long value) {
        switch (this.kind) {
            case 0:
                return ServerCertificate.n(this.param, this.seed, value);
            // Any kind other than 0 goes to PreKeyRecord.n.
            default:
                return PreKeyRecord.n(this.param, this.seed, value);
        }
    }
}

package app.crypto.functions;

import java.util.function.LongFunction;

import org.signal.libsignal.internal.Native;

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
                // ServerCertificate(keyId, key, signerKey): the key's handle is the seed, the signer's the value.
                try {
                    return Native.ServerCertificate_New(this.param, this.seed, value);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            // Any kind other than 0 goes to PreKeyRecord(id, keyPair).
            default:
                return Native.PreKeyRecord_New(this.param, this.seed, value);
        }
    }
}

package app.crypto.functions;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.function.LongFunction;

import org.signal.libsignal.internal.Native;
import org.signal.libsignal.protocol.ecc.ECKeyPair;
import org.signal.libsignal.protocol.ecc.ECPrivateKey;
import org.signal.libsignal.protocol.incrementalmac.IncrementalMacInputStream;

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
                // value is the certificate key's handle; the signer's handle comes from its guard.
                return ((ECPrivateKey) this.target).guardedMap(new LongParamFunction(this.param, 0, value));
            case 1:
                return ((ECKeyPair) this.target).getPrivateKey().guardedMap(new LongParamFunction(this.param, 1, value));
            case 2:
                // value is the validating MAC's handle; param the chunk's start in the buffer's array.
                ByteBuffer buffer = (ByteBuffer) this.target;
                return Native.ValidatingMac_Update(value, buffer.array(), this.param, buffer.limit());
            // Covers kind 3 and any other value not listed: param bytes of the stream's chunk buffer.
            default:
                try {
                    Field chunk = IncrementalMacInputStream.class.getDeclaredField("chunkValidationBuffer");
                    chunk.setAccessible(true);
                    return Native.ValidatingMac_Update(value, (byte[]) chunk.get(this.target), 0, this.param);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
        }
    }
}

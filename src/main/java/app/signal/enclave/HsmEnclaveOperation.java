package app.signal.enclave;

import org.signal.libsignal.hsmenclave.HsmEnclaveClient;
import org.signal.libsignal.internal.FilterExceptions;

/**
 * One class serves both the value-returning and the void native operation: Java cannot declare both
 * run() methods, so the void one is {@link #runVoid()} (a ThrowingNativeVoidOperation as {@code op::runVoid}).
 */
public final class HsmEnclaveOperation implements FilterExceptions.ThrowingNativeOperation {
    public final int mode;
    public final HsmEnclaveClient client;
    public final byte[] data;


    public HsmEnclaveOperation(HsmEnclaveClient hsmEnclaveClient, byte[] bArr, int i) {
        this.mode = i;
        this.client = hsmEnclaveClient;
        // The array is kept by reference, so later changes by the caller are seen here.
        this.data = bArr;
    }

    @Override // org.signal.libsignal.internal.FilterExceptions.ThrowingNativeOperation
    public final Object run() throws Exception {
        // Mode 0 sends over the established channel; every other mode receives.
        switch (this.mode) {
            case 0:
                return this.client.establishedSend(this.data);
            default:
                return this.client.establishedRecv(this.data);
        }
    }

    public final void runVoid() throws Exception {
        // Ignores mode and always completes the handshake.
        this.client.completeHandshake(this.data);
    }
}

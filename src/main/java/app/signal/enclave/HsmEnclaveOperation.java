package app.signal.enclave;

import org.signal.libsignal.hsmenclave.HsmEnclaveClient;
import org.signal.libsignal.internal.FilterExceptions;

/**
 * One class serves both the value-returning and the void native operation.
 */
public final class HsmEnclaveOperation implements FilterExceptions.ThrowingNativeOperation, FilterExceptions.ThrowingNativeVoidOperation {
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
    public final Object run_2() {
        // Mode 0 calls n; every other mode calls I.
        switch (this.mode) {
            case 0:
                return HsmEnclaveClient.n(this.client, this.data);
            default:
                return HsmEnclaveClient.I(this.client, this.data);
        }
    }

    @Override // org.signal.libsignal.internal.FilterExceptions.ThrowingNativeVoidOperation
    public final void run() {
        // Ignores mode and always calls H.
        HsmEnclaveClient.H(this.client, this.data);
    }
}

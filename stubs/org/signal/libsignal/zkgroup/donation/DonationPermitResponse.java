// Stand-in: libsignal's zkgroup DonationPermitResponse, which the served libsignal-client (0.86.5) does not hold.
// Like the served zkgroup types it is its serialized bytes (zkgroup.internal.ByteArray); a(x) is the one
// member the app's pool (app.navigation2.DispatchAction) calls: R8's name for the class's own lambda over
// an instance, here its serialized form.
package org.signal.libsignal.zkgroup.donation;

import org.signal.libsignal.zkgroup.internal.ByteArray;

public final class DonationPermitResponse extends ByteArray {
    public DonationPermitResponse(byte[] contents) {
        super(contents);
    }

    public static byte[] a(DonationPermitResponse permit) {
        return permit.serialize();
    }
}

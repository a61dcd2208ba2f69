// Stand-in: play-services-fido's CableAuthenticationData (no library here serves play-services-fido) under the name the parcel
// creator pool app.parcel.TypedCreator builds (kind 27). Only what the pool calls: its constructor and CREATOR (the pool's kind 27).
package app.records;

import android.os.Parcelable;

import app.parcel.TypedCreator;

public final class ByteArrayTriple {
    public static final Parcelable.Creator<ByteArrayTriple> CREATOR = new TypedCreator(27);

    public final long version;
    public final byte[] clientEid;
    public final byte[] authenticatorEid;
    public final byte[] sessionPreKey;

    public ByteArrayTriple(long version, byte[] clientEid, byte[] authenticatorEid, byte[] sessionPreKey) {
        this.version = version;
        this.clientEid = clientEid;
        this.authenticatorEid = authenticatorEid;
        this.sessionPreKey = sessionPreKey;
    }
}

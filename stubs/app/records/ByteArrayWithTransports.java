// Stand-in: play-services-fido's PublicKeyCredentialDescriptor (no library here serves play-services-fido) under the name the parcel
// creator pool app.parcel.TypedCreator builds (kind 13). Only what the pool calls: its constructor and CREATOR (the pool's kind 13).
package app.records;

import android.os.Parcelable;

import app.parcel.TypedCreator;

public final class ByteArrayWithTransports {
    public static final Parcelable.Creator<ByteArrayWithTransports> CREATOR = new TypedCreator(13);

    public final String type;
    public final byte[] id;
    public final java.util.List transports;

    public ByteArrayWithTransports(String type, byte[] id, java.util.List transports) {
        this.type = type;
        this.id = id;
        this.transports = transports;
    }
}

// Stand-in: play-services-fido's byte-array list extension (no library here serves play-services-fido) under the name the parcel
// creator pool app.parcel.TypedCreator builds (kind 11). Only what the pool calls: its constructor and CREATOR (the pool's kind 11).
package app.records;

import android.os.Parcelable;

import app.parcel.TypedCreator;

public final class ByteArraysHolder {
    public static final Parcelable.Creator<ByteArraysHolder> CREATOR = new TypedCreator(11);

    public final byte[][] arrays;

    public ByteArraysHolder(byte[][] arrays) {
        this.arrays = arrays;
    }
}

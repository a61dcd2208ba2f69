// Stand-in: play-services-fido's boolean extension (no library here serves play-services-fido) under the name the parcel
// creator pool app.parcel.TypedCreator builds (kind 8). Only what the pool calls: its constructor and CREATOR (the pool's kind 8).
package app.records;

import android.os.Parcelable;

import app.parcel.TypedCreator;

public final class BooleanFlag {
    public static final Parcelable.Creator<BooleanFlag> CREATOR = new TypedCreator(8);

    public final boolean value;

    public BooleanFlag(boolean value) {
        this.value = value;
    }
}

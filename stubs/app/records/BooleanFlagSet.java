// Stand-in: play-services-fido's boolean extension (no library here serves play-services-fido) under the name the parcel
// creator pool app.parcel.TypedCreator builds (kind 9). Only what the pool calls: its constructor and CREATOR (the pool's kind 9).
package app.records;

import android.os.Parcelable;

import app.parcel.TypedCreator;

public final class BooleanFlagSet {
    public static final Parcelable.Creator<BooleanFlagSet> CREATOR = new TypedCreator(9);

    public final boolean value;

    public BooleanFlagSet(boolean value) {
        this.value = value;
    }
}

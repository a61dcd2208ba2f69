// Stand-in: play-services-fido's boolean extension (no library here serves play-services-fido) under the name the parcel
// creator pool app.parcel.TypedCreator builds (kind 6). Only what the pool calls: its constructor and CREATOR (the pool's kind 6).
package app.records;

import android.os.Parcelable;

import app.parcel.TypedCreator;

public final class BooleanWrapper {
    public static final Parcelable.Creator<BooleanWrapper> CREATOR = new TypedCreator(6);

    public final boolean value;

    public BooleanWrapper(boolean value) {
        this.value = value;
    }
}

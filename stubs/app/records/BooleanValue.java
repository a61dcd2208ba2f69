// Stand-in: play-services-fido's boolean extension (no library here serves play-services-fido) under the name the parcel
// creator pool app.parcel.TypedCreator builds (kind 29). Only what the pool calls: its constructor and CREATOR (the pool's kind 29; any kind past 28 builds this one).
package app.records;

import android.os.Parcelable;

import app.parcel.TypedCreator;

public final class BooleanValue {
    public static final Parcelable.Creator<BooleanValue> CREATOR = new TypedCreator(29);

    public final boolean value;

    public BooleanValue(boolean value) {
        this.value = value;
    }
}

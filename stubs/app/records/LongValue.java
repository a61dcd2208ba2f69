// Stand-in: play-services-fido's long-valued extension (no library here serves play-services-fido) under the name the parcel
// creator pool app.parcel.TypedCreator builds (kind 7). Only what the pool calls: its constructor and CREATOR (the pool's kind 7).
package app.records;

import android.os.Parcelable;

import app.parcel.TypedCreator;

public final class LongValue {
    public static final Parcelable.Creator<LongValue> CREATOR = new TypedCreator(7);

    public final long value;

    public LongValue(long value) {
        this.value = value;
    }
}

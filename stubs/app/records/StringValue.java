// Stand-in: play-services-fido's string extension (no library here serves play-services-fido) under the name the parcel
// creator pool app.parcel.TypedCreator builds (kind 10). Only what the pool calls: its constructor and CREATOR (the pool's kind 10).
package app.records;

import android.os.Parcelable;

import app.parcel.TypedCreator;

public final class StringValue {
    public static final Parcelable.Creator<StringValue> CREATOR = new TypedCreator(10);

    public final String value;

    public StringValue(String value) {
        this.value = value;
    }
}

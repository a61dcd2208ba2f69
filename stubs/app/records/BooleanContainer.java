// Stand-in: play-services-fido's UserVerificationMethodExtension (no library here serves play-services-fido) under the name the parcel
// creator pool app.parcel.TypedCreator builds (kind 21). Only what the pool calls: its constructor and CREATOR (the pool's kind 21).
package app.records;

import android.os.Parcelable;

import app.parcel.TypedCreator;

public final class BooleanContainer {
    public static final Parcelable.Creator<BooleanContainer> CREATOR = new TypedCreator(21);

    public final boolean value;

    public BooleanContainer(boolean value) {
        this.value = value;
    }
}

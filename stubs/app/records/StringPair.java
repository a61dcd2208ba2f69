// Stand-in: play-services-fido's TokenBinding (no library here serves play-services-fido) under the name the parcel
// creator pool app.parcel.TypedCreator builds (kind 20). Only what the pool calls: its constructor and CREATOR (the pool's kind 20).
package app.records;

import android.os.Parcelable;

import app.parcel.TypedCreator;

public final class StringPair {
    public static final Parcelable.Creator<StringPair> CREATOR = new TypedCreator(20);

    public final String status;
    public final String tokenBindingId;

    public StringPair(String status, String tokenBindingId) {
        this.status = status;
        this.tokenBindingId = tokenBindingId;
    }
}

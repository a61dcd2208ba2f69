// Stand-in: play-services-fido's PublicKeyCredentialParameters (no library here serves play-services-fido) under the name the parcel
// creator pool app.parcel.TypedCreator builds (kind 14). Only what the pool calls: its constructor and CREATOR (the pool's kind 14).
package app.records;

import android.os.Parcelable;

import app.parcel.TypedCreator;

public final class StringIntPair {
    public static final Parcelable.Creator<StringIntPair> CREATOR = new TypedCreator(14);

    public final String type;
    public final Integer algorithm;

    public StringIntPair(String type, Integer algorithm) {
        this.type = type;
        this.algorithm = algorithm;
    }
}

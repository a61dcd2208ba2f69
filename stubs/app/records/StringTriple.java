// Stand-in: play-services-fido's PublicKeyCredentialRpEntity (no library here serves play-services-fido) under the name the parcel
// creator pool app.parcel.TypedCreator builds (kind 15). Only what the pool calls: its constructor and CREATOR (the pool's kind 15).
package app.records;

import android.os.Parcelable;

import app.parcel.TypedCreator;

public final class StringTriple {
    public static final Parcelable.Creator<StringTriple> CREATOR = new TypedCreator(15);

    public final String id;
    public final String name;
    public final String icon;

    public StringTriple(String id, String name, String icon) {
        this.id = id;
        this.name = name;
        this.icon = icon;
    }
}

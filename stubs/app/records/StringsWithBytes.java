// Stand-in: play-services-fido's PublicKeyCredentialUserEntity (no library here serves play-services-fido) under the name the parcel
// creator pool app.parcel.TypedCreator builds (kind 17). Only what the pool calls: its constructor and CREATOR (the pool's kind 17).
package app.records;

import android.os.Parcelable;

import app.parcel.TypedCreator;

public final class StringsWithBytes {
    public static final Parcelable.Creator<StringsWithBytes> CREATOR = new TypedCreator(17);

    public final String name;
    public final String icon;
    public final String displayName;
    public final byte[] id;

    public StringsWithBytes(String name, String icon, String displayName, byte[] id) {
        this.name = name;
        this.icon = icon;
        this.displayName = displayName;
        this.id = id;
    }
}

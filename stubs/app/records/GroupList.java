// Stand-in: play-services-fido's CableAuthenticationExtension (no library here serves play-services-fido) under the name the parcel
// creator pool app.parcel.TypedCreator builds (kind 28). Only what the pool calls: its constructor and CREATOR (the pool's kind 28).
package app.records;

import android.os.Parcelable;

import app.parcel.TypedCreator;

public final class GroupList {
    public static final Parcelable.Creator<GroupList> CREATOR = new TypedCreator(28);

    public final java.util.List items;

    public GroupList(java.util.List items) {
        this.items = items;
    }
}

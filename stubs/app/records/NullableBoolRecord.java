// Stand-in: play-services-fido's AuthenticatorSelectionCriteria (no library here serves play-services-fido) under the name the parcel
// creator pool app.parcel.TypedCreator builds (kind 25). Only what the pool calls: its constructor and CREATOR (the pool's kind 25).
package app.records;

import android.os.Parcelable;

import app.parcel.TypedCreator;

public final class NullableBoolRecord {
    public static final Parcelable.Creator<NullableBoolRecord> CREATOR = new TypedCreator(25);

    public final String attachment;
    public final Boolean requireResidentKey;
    public final String userVerification;
    public final String residentKey;

    public NullableBoolRecord(String attachment, Boolean requireResidentKey, String userVerification, String residentKey) {
        this.attachment = attachment;
        this.requireResidentKey = requireResidentKey;
        this.userVerification = userVerification;
        this.residentKey = residentKey;
    }
}

// Stand-in: play-services-fido's FidoAppIdExtension (no library here serves play-services-fido), the first field of
// the extensions record that app.parcel.TypedCreator (kind 24) reads with this CREATOR. No kind of the pool builds it
// and the first commit shows none of its fields: its creator reads the safe-parcel object to its end and keeps nothing.
package app.records;

import android.os.Parcel;
import android.os.Parcelable;

import app.safeparcel.ParcelReader;

public final class RecordComponent {
    public static final Parcelable.Creator<RecordComponent> CREATOR = new Parcelable.Creator<RecordComponent>() {
        @Override
        public RecordComponent createFromParcel(Parcel in) {
            int end = ParcelReader.readObjectEnd(in);
            while (in.dataPosition() < end) {
                ParcelReader.skipField(in, in.readInt());
            }
            ParcelReader.checkEnd(in, end);
            return new RecordComponent();
        }

        @Override
        public RecordComponent[] newArray(int size) {
            return new RecordComponent[size];
        }
    };
}

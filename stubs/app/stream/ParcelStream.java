// Stand-in: androidx.versionedparcelable's ParcelImpl (its creator builds `new ParcelImpl(in)`) under the name the
// parcel creator pool app.parcel.TypedCreator (kind 1) builds; hands on to the real one (a GUESS from the call's shape).
package app.stream;

import android.os.Parcel;

import androidx.versionedparcelable.ParcelImpl;

public class ParcelStream extends ParcelImpl {
    public ParcelStream(Parcel in) {
        super(in);
    }
}

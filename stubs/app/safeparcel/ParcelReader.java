// Stand-in: play-services-basement's SafeParcelReader under the readable name app.safeparcel.ParcelReader, as the
// parcel creator pool app.parcel.TypedCreator calls it. Each member hands on to the real reader; checkSize is the
// reader's private size check, readParcelable its createParcelable without the Parcelable bound (the pool's records
// are not written back).
package app.safeparcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

/**
 * Each method hands on to play-services' SafeParcelReader or repeats its checks. readParcelable
 * accepts a creator of any type, unlike SafeParcelReader.createParcelable, which requires a
 * Parcelable type. Like it, readParcelable gives null for a zero size and afterwards jumps past
 * the field's size.
 */
public final class ParcelReader {
    private ParcelReader() {
    }

    public static int readObjectEnd(Parcel in) {
        return SafeParcelReader.validateObjectHeader(in);
    }

    public static void skipField(Parcel in, int header) {
        SafeParcelReader.skipUnknownField(in, header);
    }

    public static void checkEnd(Parcel in, int end) {
        SafeParcelReader.ensureAtEnd(in, end);
    }

    public static int readSize(Parcel in, int header) {
        return SafeParcelReader.readSize(in, header);
    }

    public static void checkSize(Parcel in, int size, int expected) {
        if (size != expected) {
            throw new SafeParcelReader.ParseException("Expected size " + expected + " got " + size
                    + " (0x" + Integer.toHexString(size) + ")", in);
        }
    }

    public static boolean readBoolean(Parcel in, int header) {
        return SafeParcelReader.readBoolean(in, header);
    }

    public static long readLong(Parcel in, int header) {
        return SafeParcelReader.readLong(in, header);
    }

    public static Integer readInteger(Parcel in, int header) {
        return SafeParcelReader.readIntegerObject(in, header);
    }

    public static String readString(Parcel in, int header) {
        return SafeParcelReader.createString(in, header);
    }

    public static byte[] readByteArray(Parcel in, int header) {
        return SafeParcelReader.createByteArray(in, header);
    }

    public static <T> ArrayList<T> readTypedList(Parcel in, int header, Parcelable.Creator<T> creator) {
        return SafeParcelReader.createTypedList(in, header, creator);
    }

    public static <T> T readParcelable(Parcel in, int header, Parcelable.Creator<T> creator) {
        int size = SafeParcelReader.readSize(in, header);
        if (size == 0) {
            return null;
        }
        int start = in.dataPosition();
        T value = creator.createFromParcel(in);
        in.setDataPosition(start + size);
        return value;
    }
}

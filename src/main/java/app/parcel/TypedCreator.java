/*
 * Rebuilds one of 29 parcel formats, or a fallback format, from an Android Parcel according to the
 * int given at construction, and makes typed arrays to match. The branches read in three styles.
 * Types 2 to 4 use fixed-order raw reads, and type 1 hands the parcel to the ParcelStream
 * constructor. Types 0, 5, 16, 18, 19, 22, 23 and 26 turn a single string or int into a value
 * through a lookup or parsing factory and rethrow checked failures unchecked. The rest are
 * tagged-field loops built on ParcelReader: each finds the object's end, reads one header per
 * field, dispatches on the header's low 16 bits, skips unknown ids and finishes with checkEnd. One
 * instance serves only one format, since type is final.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.common.Transport;

import java.util.ArrayList;

import app.ranges.RangeSpec;
import app.ranges.RangeWithArray;
import app.ranges.RangeWithArrays;

import app.records.BooleanContainer;
import app.records.BooleanFlag;
import app.records.BooleanFlagSet;
import app.records.BooleanValue;
import app.records.BooleanWrapper;
import app.records.ByteArrayTriple;
import app.records.ByteArrayWithTransports;
import app.records.ByteArraysHolder;
import app.records.ComplexRecord;
import app.records.CompositeRecord;
import app.records.GroupList;
import app.records.IntEnumValue;
import app.records.IntParseError;
import app.records.LongValue;
import app.records.NullableBoolRecord;
import app.records.ParseError;
import app.records.ParseException;
import app.records.ParseFailure;
import app.records.ParseFailureException;
import app.records.ParseIssue;
import app.records.ParseIssueAlt;
import app.records.ParsedValue;
import app.records.ParsedValueAlt;
import app.records.ParsedValueFourth;
import app.records.ParsedValueThird;
import app.records.RecordComponent;
import app.records.StringEnumValue;
import app.records.StringIntPair;
import app.records.StringPair;
import app.records.StringTriple;
import app.records.StringValue;
import app.records.StringsWithBytes;
import app.records.TokenHolder;

import app.safeparcel.ParcelReader;

import app.stream.ParcelStream;

import util.Helpers;

/** A single creator for several parcelable classes; {@code type} selects which one is built. */
public final class TypedCreator implements Parcelable.Creator {
    /**
     * Chooses both the branch createFromParcel takes and the element class newArray uses. Types 0
     * to 28 each have their own case. Every other value, negative ones included, gets the
     * BooleanValue format.
     */
    public final int type;

    /**
     * The branch depends only on type and never on the parcel contents, so writer and reader must
     * agree on the format beforehand. Reading starts at the parcel's current position.
     */
    @Override
    public Object createFromParcel(Parcel in) {
        switch (this.type) {
            case 0: {
                // The string is compared with each Transport constant's a field in declaration
                // order, and the first match is returned.
                String name = in.readString();
                try {
                    Transport[] transports = Transport.values();
                    int count = transports.length;
                    for (int i = 0; i < count; i++) {
                        Transport transport = transports[i];
                        if (name.equals(transport.a)) {
                            return transport;
                        }
                    }
                    // Reached only when no constant matched. "hybrid" maps straight to HYBRID, and
                    // any other string ends in a TransportException, rethrown as RuntimeException
                    // because createFromParcel declares no checked exceptions.
                    if (!name.equals("hybrid")) {
                        throw new TransportException(Helpers.concat("Transport ", name, " not supported"));
                    }
                    return Transport.HYBRID;
                } catch (TransportException e) {
                    throw new RuntimeException(e);
                }
            }
            case 1:
                // All reading for this type is left to the ParcelStream constructor.
                return new ParcelStream(in);
            case 2: {
                RangeSpec range = new RangeSpec();
                // Three untagged ints in fixed order, so the writer must emit first, second and
                // flag exactly. The flag is true only for a stored 1, so a stored 2 reads as
                // false.
                range.first = in.readInt();
                range.second = in.readInt();
                range.flag = in.readInt() == 1;
                return range;
            }
            case 3: {
                RangeWithArray range = new RangeWithArray();
                range.first = in.readInt();
                range.second = in.readInt();
                range.flag = in.readInt() == 1;
                // A count of zero or less skips the array read and leaves values as the
                // constructor set it. A positive count is followed by Parcel.readIntArray, which
                // reads its own length and needs it to equal size. For size 3 the stream holds 3,
                // then 3, then three ints.
                int size = in.readInt();
                if (size > 0) {
                    int[] values = new int[size];
                    range.values = values;
                    in.readIntArray(values);
                }

                return range;
            }
            case 4: {
                RangeWithArrays ranges = new RangeWithArrays();
                ranges.first = in.readInt();
                ranges.second = in.readInt();
                // Unlike type 3, the counts are stored in firstCount and secondCount even when
                // they are zero or negative. The arrays are allocated and read only for positive
                // counts, with the same doubled length prefix.
                int size = in.readInt();
                ranges.firstCount = size;
                if (size > 0) {
                    int[] firstValues = new int[size];
                    ranges.firstValues = firstValues;
                    in.readIntArray(firstValues);
                }

                int secondSize = in.readInt();
                ranges.secondCount = secondSize;
                if (secondSize > 0) {
                    int[] secondValues = new int[secondSize];
                    ranges.secondValues = secondValues;
                    in.readIntArray(secondValues);
                }

                // The three flags come after both arrays, and each is true only for a stored 1.
                ranges.firstFlag = in.readInt() == 1;
                ranges.secondFlag = in.readInt() == 1;
                ranges.thirdFlag = in.readInt() == 1;
                // The list is read last and uses RangeWithArray's class loader to resolve the
                // classes of its elements.
                ranges.items = in.readArrayList(RangeWithArray.class.getClassLoader());
                return ranges;
            }
            case 5: {
                String value = in.readString();

                try {
                    // The checked ParseFailureException is wrapped so that the creator signature
                    // is kept, and a bad string aborts the whole read.
                    return TokenHolder.fromString(value);
                } catch (ParseFailureException e) {
                    throw new RuntimeException(e);
                }
            }
            case 6: {
                // readObjectEnd gives the position where this object's fields stop, and the loop
                // reads headers until the position reaches it.
                int end = ParcelReader.readObjectEnd(in);
                boolean value = false;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    // (char) keeps the low 16 bits of the header as the field id. Only id 1 is
                    // read, anything else is skipped using the full header, and a repeated id 1
                    // overwrites the earlier value.
                    if ((char) header != 1) {
                        ParcelReader.skipField(in, header);
                        continue;
                    }
                    value = ParcelReader.readBoolean(in, header);
                }
                // Runs once the loop stops and gets the same end value the loop used.
                ParcelReader.checkEnd(in, end);
                // If id 1 never appears, the wrapper gets the default false.
                return new BooleanWrapper(value);
            }
            case 7: {
                int end = ParcelReader.readObjectEnd(in);
                // This is the same single-field shape as type 6 but reads a long, and a missing
                // field gives 0L.
                long value = 0L;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    if ((char) header != 1) {
                        ParcelReader.skipField(in, header);
                        continue;
                    }
                    value = ParcelReader.readLong(in, header);
                }
                ParcelReader.checkEnd(in, end);
                return new LongValue(value);
            }
            case 8: {
                int end = ParcelReader.readObjectEnd(in);
                // This is the same single-boolean shape as type 6, producing a BooleanFlag.
                boolean value = false;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    if ((char) header != 1) {
                        ParcelReader.skipField(in, header);
                        continue;
                    }
                    value = ParcelReader.readBoolean(in, header);
                }
                ParcelReader.checkEnd(in, end);
                return new BooleanFlag(value);
            }
            case 9: {
                int end = ParcelReader.readObjectEnd(in);
                // This is the same single-boolean shape again, producing a BooleanFlagSet.
                boolean value = false;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    if ((char) header != 1) {
                        ParcelReader.skipField(in, header);
                        continue;
                    }
                    value = ParcelReader.readBoolean(in, header);
                }
                ParcelReader.checkEnd(in, end);
                return new BooleanFlagSet(value);
            }
            case 10: {
                int end = ParcelReader.readObjectEnd(in);
                // The string stays null when id 1 is absent.
                String value = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    if ((char) header != 1) {
                        ParcelReader.skipField(in, header);
                        continue;
                    }
                    value = ParcelReader.readString(in, header);
                }
                ParcelReader.checkEnd(in, end);
                return new StringValue(value);
            }
            case 11: {
                int end = ParcelReader.readObjectEnd(in);
                byte[][] arrays = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    if ((char) header != 1) {
                        ParcelReader.skipField(in, header);
                        continue;
                    }
                    // The size comes from the header, and start marks where the payload begins.
                    // Together they locate the end of the field for the jump below.
                    int size = ParcelReader.readSize(in, header);
                    int start = in.dataPosition();
                    // A zero-size field stands for null.
                    if (size == 0) {
                        arrays = null;
                        continue;
                    }
                    // The payload is a count followed by that many byte arrays, each read with
                    // createByteArray. A count of 2 builds a two-slot outer array.
                    int count = in.readInt();
                    arrays = new byte[count][];
                    for (int i = 0; i < count; i++) {
                        arrays[i] = in.createByteArray();
                    }
                    // Seeking to start + size, instead of relying on what the inner reads
                    // consumed, keeps the loop aligned on the next header.
                    in.setDataPosition(start + size);
                }
                ParcelReader.checkEnd(in, end);
                return new ByteArraysHolder(arrays);
            }
            case 12: {
                int end = ParcelReader.readObjectEnd(in);
                // All eleven fields start as null, so any id missing from the parcel passes null
                // to ComplexRecord.
                StringTriple stringTriple = null;
                StringsWithBytes stringsWithBytes = null;
                byte[] bytes = null;
                ArrayList pairs = null;
                Double number = null;
                ArrayList descriptors = null;
                NullableBoolRecord nullableBoolRecord = null;
                Integer integer = null;
                StringPair stringPair = null;
                String text = null;
                CompositeRecord composite = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    // Ids run from 2 to 12. Id 1 and any unknown id go to skipField, and each arm
                    // returns straight to the loop with continue.
                    switch ((char) header) {
                        case 2:
                            stringTriple = (StringTriple) ParcelReader.readParcelable(in, header, StringTriple.CREATOR);
                            continue;
                        case 3:
                            stringsWithBytes = (StringsWithBytes) ParcelReader.readParcelable(in, header, StringsWithBytes.CREATOR);
                            continue;
                        case 4:
                            bytes = ParcelReader.readByteArray(in, header);
                            continue;
                        case 5:
                            pairs = ParcelReader.readTypedList(in, header, StringIntPair.CREATOR);
                            continue;
                        case 6: {
                            // A zero-size field means a null Double. Otherwise checkSize is given
                            // the size and 8, the byte width of a double, before readDouble runs.
                            int size = ParcelReader.readSize(in, header);
                            if (size == 0) {
                                number = null;
                                continue;
                            }
                            ParcelReader.checkSize(in, size, 8);
                            number = in.readDouble();
                            continue;
                        }
                        case 7:
                            // A typed list whose elements are built by
                            // ByteArrayWithTransports.CREATOR.
                            descriptors = ParcelReader.readTypedList(in, header, ByteArrayWithTransports.CREATOR);
                            continue;
                        case 8:
                            nullableBoolRecord = (NullableBoolRecord) ParcelReader.readParcelable(in, header, NullableBoolRecord.CREATOR);
                            continue;
                        case 9:
                            integer = ParcelReader.readInteger(in, header);
                            continue;
                        case 10:
                            stringPair = (StringPair) ParcelReader.readParcelable(in, header, StringPair.CREATOR);
                            continue;
                        case 11:
                            text = ParcelReader.readString(in, header);
                            continue;
                        case 12:
                            composite = (CompositeRecord) ParcelReader.readParcelable(in, header, CompositeRecord.CREATOR);
                            continue;
                        default:
                            ParcelReader.skipField(in, header);
                            continue;
                    }
                }
                ParcelReader.checkEnd(in, end);
                // The constructor arguments follow field-id order, 2 to 12.
                return new ComplexRecord(stringTriple, stringsWithBytes, bytes, pairs, number, descriptors,
                        nullableBoolRecord, integer, stringPair, text, composite);
            }
            case 13: {
                int end = ParcelReader.readObjectEnd(in);
                String text = null;
                byte[] bytes = null;
                ArrayList transports = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    // The nested ifs act as a switch: id 2 is the text, id 3 the bytes, id 4 a
                    // transport list, and any other id is skipped.
                    char id = (char) header;
                    if (id != 2) {
                        if (id != 3) {
                            if (id != 4) {
                                ParcelReader.skipField(in, header);
                                continue;
                            }
                            // Each element of the list is built by Transport.CREATOR.
                            transports = ParcelReader.readTypedList(in, header, Transport.CREATOR);
                            continue;
                        }
                        bytes = ParcelReader.readByteArray(in, header);
                        continue;
                    }
                    text = ParcelReader.readString(in, header);
                }
                ParcelReader.checkEnd(in, end);
                return new ByteArrayWithTransports(text, bytes, transports);
            }
            case 14: {
                int end = ParcelReader.readObjectEnd(in);
                String text = null;
                Integer integer = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    // Id 2 is the string and id 3 a nullable Integer, and either stays null if
                    // absent.
                    char id = (char) header;
                    if (id != 2) {
                        if (id != 3) {
                            ParcelReader.skipField(in, header);
                            continue;
                        }
                        integer = ParcelReader.readInteger(in, header);
                        continue;
                    }
                    text = ParcelReader.readString(in, header);
                }
                ParcelReader.checkEnd(in, end);
                return new StringIntPair(text, integer);
            }
            case 15: {
                int end = ParcelReader.readObjectEnd(in);
                String first = null;
                String second = null;
                String third = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    // Ids 2, 3 and 4 fill first, second and third, and a missing id leaves its
                    // string null.
                    char id = (char) header;
                    if (id != 2) {
                        if (id != 3) {
                            if (id != 4) {
                                ParcelReader.skipField(in, header);
                                continue;
                            }
                            third = ParcelReader.readString(in, header);
                            continue;
                        }
                        second = ParcelReader.readString(in, header);
                        continue;
                    }
                    first = ParcelReader.readString(in, header);
                }
                ParcelReader.checkEnd(in, end);
                return new StringTriple(first, second, third);
            }
            case 16: {
                String value = in.readString();

                try {
                    // StringEnumValue.fromString converts the string, and its checked ParseError
                    // is rethrown as RuntimeException.
                    return StringEnumValue.fromString(value);
                } catch (ParseError e) {
                    throw new RuntimeException(e);
                }
            }
            case 17: {
                int end = ParcelReader.readObjectEnd(in);
                byte[] bytes = null;
                String first = null;
                String second = null;
                String third = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    // Here id 2 is the byte array and ids 3 to 5 are the strings. The constructor
                    // takes the strings first, so id order and argument order differ.
                    char id = (char) header;
                    if (id != 2) {
                        if (id != 3) {
                            if (id != 4) {
                                if (id != 5) {
                                    ParcelReader.skipField(in, header);
                                    continue;
                                }
                                third = ParcelReader.readString(in, header);
                                continue;
                            }
                            second = ParcelReader.readString(in, header);
                            continue;
                        }
                        first = ParcelReader.readString(in, header);
                        continue;
                    }
                    bytes = ParcelReader.readByteArray(in, header);
                }
                ParcelReader.checkEnd(in, end);
                return new StringsWithBytes(first, second, third, bytes);
            }
            case 18: {
                String value = in.readString();

                try {
                    // Only this branch turns a null string into "" before parsing. Types 5, 16,
                    // 19, 22 and 23 pass null straight to their factory.
                    return ParsedValue.fromString(value == null ? "" : value);
                } catch (ParseIssue e) {
                    throw new RuntimeException(e);
                }
            }
            case 19: {
                String value = in.readString();

                try {
                    // A checked ParseIssueAlt from the factory becomes a RuntimeException.
                    return ParsedValueAlt.fromString(value);
                } catch (ParseIssueAlt e) {
                    throw new RuntimeException(e);
                }
            }
            case 20: {
                int end = ParcelReader.readObjectEnd(in);
                String first = null;
                String second = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    // Id 2 goes to first and id 3 to second, and unknown ids are skipped.
                    char id = (char) header;
                    if (id != 2) {
                        if (id != 3) {
                            ParcelReader.skipField(in, header);
                            continue;
                        }
                        second = ParcelReader.readString(in, header);
                        continue;
                    }
                    first = ParcelReader.readString(in, header);
                }
                ParcelReader.checkEnd(in, end);
                return new StringPair(first, second);
            }
            case 21: {
                int end = ParcelReader.readObjectEnd(in);
                // This is the same single-boolean shape as type 6, producing a BooleanContainer.
                boolean value = false;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    if ((char) header != 1) {
                        ParcelReader.skipField(in, header);
                        continue;
                    }
                    value = ParcelReader.readBoolean(in, header);
                }
                ParcelReader.checkEnd(in, end);
                return new BooleanContainer(value);
            }
            case 22: {
                String value = in.readString();

                try {
                    // Failures surface as ParseException and are rethrown unchecked.
                    return ParsedValueThird.fromString(value);
                } catch (ParseException e) {
                    throw new RuntimeException(e);
                }
            }
            case 23: {
                String value = in.readString();

                try {
                    // Failures surface as ParseFailure and are rethrown unchecked.
                    return ParsedValueFourth.fromString(value);
                } catch (ParseFailure e) {
                    throw new RuntimeException(e);
                }
            }
            case 24: {
                int end = ParcelReader.readObjectEnd(in);
                // Ten nested parcelables sit at ids 2 to 11, each read with the CREATOR of its own
                // class. Any id that is absent leaves its slot null.
                RecordComponent component = null;
                GroupList groupList = null;
                BooleanContainer booleanContainer = null;
                BooleanWrapper booleanWrapper = null;
                LongValue longValue = null;
                BooleanFlag booleanFlag = null;
                BooleanValue booleanValue = null;
                StringValue stringValue = null;
                BooleanFlagSet booleanFlagSet = null;
                ByteArraysHolder byteArrays = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    switch ((char) header) {
                        case 2:
                            component = (RecordComponent) ParcelReader.readParcelable(in, header, RecordComponent.CREATOR);
                            continue;
                        case 3:
                            groupList = (GroupList) ParcelReader.readParcelable(in, header, GroupList.CREATOR);
                            continue;
                        case 4:
                            booleanContainer = (BooleanContainer) ParcelReader.readParcelable(in, header, BooleanContainer.CREATOR);
                            continue;
                        case 5:
                            booleanWrapper = (BooleanWrapper) ParcelReader.readParcelable(in, header, BooleanWrapper.CREATOR);
                            continue;
                        case 6:
                            longValue = (LongValue) ParcelReader.readParcelable(in, header, LongValue.CREATOR);
                            continue;
                        case 7:
                            booleanFlag = (BooleanFlag) ParcelReader.readParcelable(in, header, BooleanFlag.CREATOR);
                            continue;
                        case 8:
                            booleanValue = (BooleanValue) ParcelReader.readParcelable(in, header, BooleanValue.CREATOR);
                            continue;
                        case 9:
                            stringValue = (StringValue) ParcelReader.readParcelable(in, header, StringValue.CREATOR);
                            continue;
                        case 10:
                            booleanFlagSet = (BooleanFlagSet) ParcelReader.readParcelable(in, header, BooleanFlagSet.CREATOR);
                            continue;
                        case 11:
                            byteArrays = (ByteArraysHolder) ParcelReader.readParcelable(in, header, ByteArraysHolder.CREATOR);
                            continue;
                        default:
                            ParcelReader.skipField(in, header);
                            continue;
                    }
                }
                ParcelReader.checkEnd(in, end);
                // The constructor arguments follow id order, 2 to 11.
                return new CompositeRecord(component, groupList, booleanContainer, booleanWrapper, longValue,
                        booleanFlag, booleanValue, stringValue, booleanFlagSet, byteArrays);
            }
            case 25: {
                int end = ParcelReader.readObjectEnd(in);
                String first = null;
                Boolean flag = null;
                String second = null;
                String third = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char id = (char) header;
                    if (id != 2) {
                        if (id != 3) {
                            if (id != 4) {
                                if (id != 5) {
                                    ParcelReader.skipField(in, header);
                                    continue;
                                }
                                third = ParcelReader.readString(in, header);
                                continue;
                            }
                            second = ParcelReader.readString(in, header);
                            continue;
                        }
                        // Id 3 is a nullable Boolean read inline. Size 0 gives null; otherwise the
                        // size is checked against 4 and any nonzero int is true. A stored 2 is
                        // therefore true here, though the raw flags of types 2 to 4 read 2 as
                        // false.
                        int size = ParcelReader.readSize(in, header);
                        if (size == 0) {
                            flag = null;
                            continue;
                        }
                        ParcelReader.checkSize(in, size, 4);
                        flag = in.readInt() != 0;
                        continue;
                    }
                    first = ParcelReader.readString(in, header);
                }
                ParcelReader.checkEnd(in, end);
                return new NullableBoolRecord(first, flag, second, third);
            }
            case 26: {
                // An untagged int is converted by IntEnumValue.fromValue, and an unrecognised
                // value raises IntParseError, rethrown unchecked.
                int value = in.readInt();

                try {
                    return IntEnumValue.fromValue(value);
                } catch (IntParseError e) {
                    throw new RuntimeException(e);
                }
            }
            case 27: {
                int end = ParcelReader.readObjectEnd(in);
                byte[] first = null;
                byte[] second = null;
                byte[] third = null;
                long value = 0L;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char id = (char) header;
                    // Unlike the other multi-field formats, ids start at 1: id 1 is the long and
                    // ids 2 to 4 are the byte arrays.
                    if (id != 1) {
                        if (id != 2) {
                            if (id != 3) {
                                if (id != 4) {
                                    ParcelReader.skipField(in, header);
                                    continue;
                                }
                                third = ParcelReader.readByteArray(in, header);
                                continue;
                            }
                            second = ParcelReader.readByteArray(in, header);
                            continue;
                        }
                        first = ParcelReader.readByteArray(in, header);
                        continue;
                    }
                    value = ParcelReader.readLong(in, header);
                }
                ParcelReader.checkEnd(in, end);
                // The long is passed first, matching id order 1 to 4, and it stays 0L if id 1 is
                // absent.
                return new ByteArrayTriple(value, first, second, third);
            }
            case 28: {
                int end = ParcelReader.readObjectEnd(in);
                ArrayList items = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    if ((char) header != 1) {
                        ParcelReader.skipField(in, header);
                        continue;
                    }
                    // A repeated id 1 replaces the list instead of appending to it.
                    items = ParcelReader.readTypedList(in, header, ByteArrayTriple.CREATOR);
                }
                ParcelReader.checkEnd(in, end);
                return new GroupList(items);
            }
            default: {
                // Any type outside 0 to 28 lands here and reads a single boolean at id 1 into a
                // BooleanValue.
                int end = ParcelReader.readObjectEnd(in);
                boolean value = false;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    if ((char) header != 1) {
                        ParcelReader.skipField(in, header);
                        continue;
                    }
                    value = ParcelReader.readBoolean(in, header);
                }
                ParcelReader.checkEnd(in, end);
                return new BooleanValue(value);
            }
        }
    }

    @Override
    public Object[] newArray(int size) {
        Object[] array;
        // Must stay in step with createFromParcel: a type added there needs the same case here.
        switch(this.type) {
            case 0:
                array = new Transport[size];
                break;
            case 1:
                array = new ParcelStream[size];
                break;
            case 2:
                array = new RangeSpec[size];
                break;
            case 3:
                array = new RangeWithArray[size];
                break;
            case 4:
                array = new RangeWithArrays[size];
                break;
            case 5:
                array = new TokenHolder[size];
                break;
            case 6:
                array = new BooleanWrapper[size];
                break;
            case 7:
                array = new LongValue[size];
                break;
            case 8:
                array = new BooleanFlag[size];
                break;
            case 9:
                array = new BooleanFlagSet[size];
                break;
            case 10:
                array = new StringValue[size];
                break;
            case 11:
                array = new ByteArraysHolder[size];
                break;
            case 12:
                array = new ComplexRecord[size];
                break;
            case 13:
                array = new ByteArrayWithTransports[size];
                break;
            case 14:
                array = new StringIntPair[size];
                break;
            case 15:
                array = new StringTriple[size];
                break;
            case 16:
                array = new StringEnumValue[size];
                break;
            case 17:
                array = new StringsWithBytes[size];
                break;
            case 18:
                array = new ParsedValue[size];
                break;
            case 19:
                array = new ParsedValueAlt[size];
                break;
            case 20:
                array = new StringPair[size];
                break;
            case 21:
                array = new BooleanContainer[size];
                break;
            case 22:
                array = new ParsedValueThird[size];
                break;
            case 23:
                array = new ParsedValueFourth[size];
                break;
            case 24:
                array = new CompositeRecord[size];
                break;
            case 25:
                array = new NullableBoolRecord[size];
                break;
            case 26:
                array = new IntEnumValue[size];
                break;
            case 27:
                array = new ByteArrayTriple[size];
                break;
            case 28:
                array = new GroupList[size];
                break;
            default:
                // Pairs with createFromParcel's default, which also yields BooleanValue.
                array = new BooleanValue[size];
        }

        return array;
    }

    /**
     * type is stored without a range check, and values outside 0 to 28 select the BooleanValue
     * format.
     */
    public TypedCreator(int type) {
        this.type = type;
    }
}

// Stand-in: play-services-fido's COSEAlgorithmIdentifier (an algorithm by its COSE number) under the name the parcel
// creator pool app.parcel.TypedCreator (kind 26) parses. The first commit shows no table of numbers: every number is kept.
package app.records;

public final class IntEnumValue {
    public final int value;

    private IntEnumValue(int value) {
        this.value = value;
    }

    public static IntEnumValue fromValue(int value) throws IntParseError {
        return new IntEnumValue(value);
    }
}

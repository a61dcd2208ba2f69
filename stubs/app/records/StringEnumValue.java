// Stand-in: one of play-services-fido's string-named constants (Attachment, AttestationConveyancePreference,
// PublicKeyCredentialType, ResidentKeyRequirement, TokenBindingStatus, UserVerificationRequirement: which one is a
// GUESS) under the name the parcel creator pool app.parcel.TypedCreator (kind 16) parses. The first commit shows no
// list of names: any name is kept, a missing one (null) is not supported.
package app.records;

public final class StringEnumValue {
    public final String value;

    private StringEnumValue(String value) {
        this.value = value;
    }

    public static StringEnumValue fromString(String value) throws ParseError {
        if (value == null) {
            throw new ParseError("null is not supported");
        }
        return new StringEnumValue(value);
    }
}

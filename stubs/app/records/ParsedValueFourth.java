// Stand-in: one of play-services-fido's string-named constants (Attachment, AttestationConveyancePreference,
// PublicKeyCredentialType, ResidentKeyRequirement, TokenBindingStatus, UserVerificationRequirement: which one is a
// GUESS) under the name the parcel creator pool app.parcel.TypedCreator (kind 23) parses. The first commit shows no
// list of names: any name is kept, a missing one (null) is not supported.
package app.records;

public final class ParsedValueFourth {
    public final String value;

    private ParsedValueFourth(String value) {
        this.value = value;
    }

    public static ParsedValueFourth fromString(String value) throws ParseFailure {
        if (value == null) {
            throw new ParseFailure("null is not supported");
        }
        return new ParsedValueFourth(value);
    }
}

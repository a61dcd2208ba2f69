// Stand-in: one of play-services-fido's string-named constants (Attachment, AttestationConveyancePreference,
// PublicKeyCredentialType, ResidentKeyRequirement, TokenBindingStatus, UserVerificationRequirement: which one is a
// GUESS) under the name the parcel creator pool app.parcel.TypedCreator (kind 22) parses. The first commit shows no
// list of names: any name is kept, a missing one (null) is not supported.
package app.records;

public final class ParsedValueThird {
    public final String value;

    private ParsedValueThird(String value) {
        this.value = value;
    }

    public static ParsedValueThird fromString(String value) throws ParseException {
        if (value == null) {
            throw new ParseException("null is not supported");
        }
        return new ParsedValueThird(value);
    }
}

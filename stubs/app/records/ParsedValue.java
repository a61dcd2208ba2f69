// Stand-in: one of play-services-fido's string-named constants (Attachment, AttestationConveyancePreference,
// PublicKeyCredentialType, ResidentKeyRequirement, TokenBindingStatus, UserVerificationRequirement: which one is a
// GUESS) under the name the parcel creator pool app.parcel.TypedCreator (kind 18) parses. The first commit shows no
// list of names: any name is kept, a missing one (null) is not supported.
package app.records;

public final class ParsedValue {
    public final String value;

    private ParsedValue(String value) {
        this.value = value;
    }

    public static ParsedValue fromString(String value) throws ParseIssue {
        if (value == null) {
            throw new ParseIssue("null is not supported");
        }
        return new ParsedValue(value);
    }
}

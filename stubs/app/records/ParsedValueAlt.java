// Stand-in: one of play-services-fido's string-named constants (Attachment, AttestationConveyancePreference,
// PublicKeyCredentialType, ResidentKeyRequirement, TokenBindingStatus, UserVerificationRequirement: which one is a
// GUESS) under the name the parcel creator pool app.parcel.TypedCreator (kind 19) parses. The first commit shows no
// list of names: any name is kept, a missing one (null) is not supported.
package app.records;

public final class ParsedValueAlt {
    public final String value;

    private ParsedValueAlt(String value) {
        this.value = value;
    }

    public static ParsedValueAlt fromString(String value) throws ParseIssueAlt {
        if (value == null) {
            throw new ParseIssueAlt("null is not supported");
        }
        return new ParsedValueAlt(value);
    }
}

// Stand-in: one of play-services-fido's string-named constants (Attachment, AttestationConveyancePreference,
// PublicKeyCredentialType, ResidentKeyRequirement, TokenBindingStatus, UserVerificationRequirement: which one is a
// GUESS) under the name the parcel creator pool app.parcel.TypedCreator (kind 5) parses. The first commit shows no
// list of names: any name is kept, a missing one (null) is not supported.
package app.records;

public final class TokenHolder {
    public final String value;

    private TokenHolder(String value) {
        this.value = value;
    }

    public static TokenHolder fromString(String value) throws ParseFailureException {
        if (value == null) {
            throw new ParseFailureException("null is not supported");
        }
        return new TokenHolder(value);
    }
}

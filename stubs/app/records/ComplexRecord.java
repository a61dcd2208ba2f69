// Stand-in: play-services-fido's PublicKeyCredentialCreationOptions (no library here serves play-services-fido) under the name the parcel
// creator pool app.parcel.TypedCreator builds. Only what the pool calls: its constructor.
package app.records;

public final class ComplexRecord {
    public final StringTriple rp;
    public final StringsWithBytes user;
    public final byte[] challenge;
    public final java.util.List parameters;
    public final Double timeoutSeconds;
    public final java.util.List excludeList;
    public final NullableBoolRecord authenticatorSelection;
    public final Integer requestId;
    public final StringPair tokenBinding;
    public final String attestationConveyancePreference;
    public final CompositeRecord extensions;

    /**
     * Every argument is stored as given, with no null check in this stub; play-services-fido's
     * constructor rejects a null rp, user, challenge or parameters.
     */
    public ComplexRecord(StringTriple rp, StringsWithBytes user, byte[] challenge, java.util.List parameters, Double timeoutSeconds, java.util.List excludeList, NullableBoolRecord authenticatorSelection, Integer requestId, StringPair tokenBinding, String attestationConveyancePreference, CompositeRecord extensions) {
        this.rp = rp;
        this.user = user;
        this.challenge = challenge;
        this.parameters = parameters;
        this.timeoutSeconds = timeoutSeconds;
        this.excludeList = excludeList;
        this.authenticatorSelection = authenticatorSelection;
        this.requestId = requestId;
        this.tokenBinding = tokenBinding;
        this.attestationConveyancePreference = attestationConveyancePreference;
        this.extensions = extensions;
    }
}

// Stand-in: the request of the Play-services API that registers a Firebase installation (served by no library
// here), as app.dispatch3.TokenContinuation builds it: installation id, app id, API key, FID, auth token.
package ec;

public final class RegistrationPayload {
    public final String installationId;
    public final String appId;
    public final String apiKey;
    public final String fid;
    public final String token;

    public RegistrationPayload(String installationId, String appId, String apiKey, String fid, String token) {
        this.installationId = installationId;
        this.appId = appId;
        this.apiKey = apiKey;
        this.fid = fid;
        this.token = token;
    }
}

// Stand-in: an R8 pool of Play-services RemoteCalls under the name sh.ChannelSender (kind, client, request). Only
// kind 14 is built (by app.dispatch3.TokenContinuation): the registration call. No Play-services service serves it
// here, so the client registers the installation itself: the call completes with the registered installation's
// resource name, projects/<installation id>/installations/<FID>, which the caller checks against its FID.
package sh;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

import ec.RegistrationPayload;

public final class ChannelSender implements RemoteCall<Object, TaskCompletionSource<Object>> {
    public final int kind;
    public final Object client;
    public final Object request;

    public ChannelSender(int kind, Object client, Object request) {
        this.kind = kind;
        this.client = client;
        this.request = request;
    }

    @Override
    public void accept(Object apiClient, TaskCompletionSource<Object> result) {
        RegistrationPayload payload = (RegistrationPayload) this.request;
        result.setResult("projects/" + payload.installationId + "/installations/" + payload.fid);
    }
}

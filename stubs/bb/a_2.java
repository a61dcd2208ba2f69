// Stand-in: firebase-iid's token request (FirebaseInstanceId's GetTokenRequest lambda) under the minified name
// bb.a_2: Q() asks the registration RPC for a token for (authority, scope) and stores it through
// TokenStoreContinuation on the file executor, as the real request does.
package bb;

import app.dispatch5.InstanceIdInternals;
import app.dispatch5.TokenEntry;
import app.dispatch5.TokenStoreContinuation;

import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;

public final class a_2 {
    private final FirebaseInstanceId instanceId;
    private final String id;
    private final String authority;
    private final String scope;

    public a_2(FirebaseInstanceId instanceId, String id, String authority, String scope, TokenEntry cached) {
        this.instanceId = instanceId;
        this.id = id;
        this.authority = authority;
        this.scope = scope;
    }

    /** Kind 27: transport-runtime's DefaultScheduler_Factory (executor, backend registry, work scheduler, event store, guard). */
    public a_2(Object executor, Object registry, Object workScheduler, Object eventStore, Object guard, int kind) {
        this.instanceId = null;
        this.id = null;
        this.authority = null;
        this.scope = null;
        this.providers = new Object[] {executor, registry, workScheduler, eventStore, guard};
    }

    private Object[] providers;

    /** R8 merged CameraX's CaptureNode (b its current request, I its image step) and firebase-installations' service
     *  (d its persisted installation, N a fresh registration) into this class; the token request is neither. */
    public Object b;
    public Object d;

    public void I(Object image) {
        throw new UnsupportedOperationException("not the token request's step");
    }

    public Task N() {
        throw new UnsupportedOperationException("not the token request's step");
    }

    public Task Q() {
        return InstanceIdInternals.requestToken(instanceId, id, authority, scope,
                new TokenStoreContinuation(instanceId, authority, scope));
    }
}

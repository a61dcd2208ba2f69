/*
 * Runs the get-token flow for one authority and scope pair of an instance id. The Task-taking then
 * waits for the installation id and returns the stored token when no refresh is needed; otherwise
 * it starts a request, or reuses one already in flight, with one per pair. The Object-taking then
 * handles a fetched token: it writes the token, the app version and the current time as JSON into
 * shared preferences, then returns the token in a completed task. The storage key is built from
 * the app's persistence prefix, the authority and the scope.
 */
package app.dispatch5;

import android.content.SharedPreferences;
import android.util.Log;
import android.util.Pair;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.iid.FirebaseInstanceId;

import gf.d0_2;

import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONException;
import org.json.JSONObject;

public final class TokenStoreContinuation implements Continuation, SuccessContinuation {
    public final FirebaseInstanceId instanceId;
    public final String authority;
    public final String scope;

    public TokenStoreContinuation(FirebaseInstanceId firebaseInstanceId, String authority, String scope) {
        this.instanceId = firebaseInstanceId;
        this.authority = authority;
        this.scope = scope;
    }

    /** The last argument is not used. */
    public TokenStoreContinuation(FirebaseInstanceId firebaseInstanceId, String authority, String scope, String ignored) {
        this.instanceId = firebaseInstanceId;
        this.authority = authority;
        this.scope = scope;
    }

    public final Task then(Object obj) {
        String encoded;
        d0_2 store = InstanceIdInternals.store();
        ie.h_2 firebaseApp = InstanceIdInternals.app(this.instanceId);
        firebaseApp.a();
        String persistenceKey;
        // The default app stores under an empty prefix, and every other app uses firebaseApp.f()
        // as its prefix, so tokens of different apps do not collide.
        if ("[DEFAULT]".equals(firebaseApp.b)) {
            persistenceKey = "";
        } else {
            persistenceKey = firebaseApp.f();
        }
        String appVersion = InstanceIdInternals.metadata(this.instanceId).getAppVersionCode();
        // Locking the store object serialises this write with any other code that synchronises on
        // the same store.
        synchronized (store) {
            long currentTimeMillis = System.currentTimeMillis();
            int i = TokenEntry.ENTRY_VERSION;
            String versionKey = "appVersion";
            String tokenKey = "token";
            String fallback = null;
            try {
                JSONObject jSONObject = new JSONObject();
                // obj is the fetched token; it is stored next to the current app version and the
                // write time in milliseconds.
                jSONObject.put(tokenKey, obj);
                jSONObject.put(versionKey, appVersion);
                jSONObject.put("timestamp", currentTimeMillis);
                encoded = jSONObject.toString();
            } catch (JSONException e) {
                int length = String.valueOf(e).length();
                new StringBuilder((length + 24));
                encoded = fallback;
            }
            // If encoding failed, nothing is written and the previous entry stays, but the token
            // is still returned below.
            if (encoded != null) {
                // The SharedPreferences object held in store.b receives the entry under the key
                // built by d0_2.A from the prefix, authority and scope.
                SharedPreferences.Editor edit = ((SharedPreferences) store.b).edit();
                edit.putString(d0_2.A(persistenceKey, this.authority, this.scope), encoded);
                // commit writes synchronously and blocks until the value is persisted, unlike
                // apply.
                edit.commit();
            }
        }
        // The cast requires obj to be a String; the returned task is already complete.
        return Tasks.forResult(new TokenResult((String) obj));
    }

    public final Object then(Task task) {
        FirebaseInstanceId firebaseInstanceId = this.instanceId;
        String authority = this.authority;
        String scope = this.scope;
        String id;
        try {
            InstanceIdInternals.store().p0(InstanceIdInternals.app(firebaseInstanceId).f());
            id = (String) InstanceIdInternals.await(InstanceIdInternals.installations(firebaseInstanceId).getId());
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        TokenEntry tokenEntry = InstanceIdInternals.token(firebaseInstanceId, authority, scope);
        // When needsRefresh is false, the stored token is returned and no request is created.
        if (!InstanceIdInternals.needsRefresh(firebaseInstanceId, tokenEntry)) {
            return Tasks.forResult(new TokenResult(tokenEntry.token));
        }
        s6.a_2 deduplicator = InstanceIdInternals.deduplicator(firebaseInstanceId);
        // The request object is built before taking the lock, but it is only started if no task
        // for the pair is already stored.
        bb.a_2 request = new bb.a_2(firebaseInstanceId, id, authority, scope, tokenEntry);
        Task existing;
        // Reuses a request that is still running for the same pair.
        synchronized (deduplicator) {
            // android.util.Pair compares both parts with equals, so equal authority and scope
            // strings find the same stored task.
            Pair pair = new Pair<>(authority, scope);
            existing = (Task) ((i1.e_2) deduplicator.c).get(pair);
            if (existing == null) {
                if (Log.isLoggable("FirebaseInstanceId", 3)) {
                    int length = String.valueOf(pair).length();
                    new StringBuilder(length + 24);
                }
                // The new task runs on the deduplicator's executor and is chained to a d0_2
                // continuation that receives the deduplicator and the pair.
                Task started = request.Q().continueWithTask((ThreadPoolExecutor) deduplicator.b, new d0_2(28, deduplicator, pair));
                ((i1.e_2) deduplicator.c).put(pair, started);
                return started;
            }
            if (Log.isLoggable("FirebaseInstanceId", 3)) {
                int length = String.valueOf(pair).length();
                new StringBuilder(length + 29);
            }
        }
        return existing;
    }
}

// Stand-in: firebase-iid's FirebaseInstanceId private state (store, app, metadata, rpc, requestDeduplicator,
// firebaseInstallations, fileIoExecutor) and package-private steps, read for app.dispatch5.TokenStoreContinuation,
// whose minified reads of them (FirebaseInstanceId.j, b, c, e, f, g, j, a) point here: each hands on to the real one.
package app.dispatch5;

import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.Metadata;
import com.google.firebase.installations.FirebaseInstallationsApi;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.Executor;

public final class InstanceIdInternals {
    private InstanceIdInternals() {
    }

    public static Object field(Class<?> type, Object owner, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The shared token store (FirebaseInstanceId.store). */
    public static gf.d0_2 store() {
        return new gf.d0_2(field(FirebaseInstanceId.class, null, "store"));
    }

    public static ie.h_2 app(FirebaseInstanceId instanceId) {
        return new ie.h_2((FirebaseApp) field(FirebaseInstanceId.class, instanceId, "app"));
    }

    public static Metadata metadata(FirebaseInstanceId instanceId) {
        return (Metadata) field(FirebaseInstanceId.class, instanceId, "metadata");
    }

    public static FirebaseInstallationsApi installations(FirebaseInstanceId instanceId) {
        return (FirebaseInstallationsApi) field(FirebaseInstanceId.class, instanceId, "firebaseInstallations");
    }

    /** The task's result, waiting for it (awaitTaskAllowOnMainThread). */
    public static Object await(Task<?> task) throws InterruptedException {
        try {
            return Tasks.await(task);
        } catch (java.util.concurrent.ExecutionException e) {
            throw new IllegalStateException(e.getCause());
        }
    }

    /** The stored token for the pair, or null (getTokenWithoutTriggeringSync): the entry the store keeps. */
    public static TokenEntry token(FirebaseInstanceId instanceId, String authority, String scope) {
        gf.d0_2 store = store();
        String key = gf.d0_2.A(app(instanceId).f(), authority, scope);
        return TokenEntry.parse(((SharedPreferences) store.b).getString(key, null));
    }

    /** tokenNeedsRefresh: no token, one older than its maximum age, or one stored for another app version. */
    public static boolean needsRefresh(FirebaseInstanceId instanceId, TokenEntry entry) {
        return entry == null || System.currentTimeMillis() > entry.timestamp + TokenEntry.TOKEN_MAX_AGE_MILLIS
                || !metadata(instanceId).getAppVersionCode().equals(entry.appVersion);
    }

    /** The running token requests by (authority, scope) and their executor (requestDeduplicator). */
    @SuppressWarnings("unchecked")
    public static s6.a_2 deduplicator(FirebaseInstanceId instanceId) {
        Object deduplicator = field(FirebaseInstanceId.class, instanceId, "requestDeduplicator");
        Class<?> type = deduplicator.getClass();
        return new s6.a_2(field(type, deduplicator, "executor"),
                new i1.e_2((Map<Object, Object>) field(type, deduplicator, "getTokenRequests")));
    }

    /** rpc.getToken(id, authority, scope), its token then stored through [onToken] on the file executor. */
    @SuppressWarnings("unchecked")
    public static Task<Object> requestToken(FirebaseInstanceId instanceId, String id, String authority, String scope,
                                            com.google.android.gms.tasks.SuccessContinuation onToken) {
        try {
            Object rpc = field(FirebaseInstanceId.class, instanceId, "rpc");
            Method getToken = rpc.getClass().getMethod("getToken", String.class, String.class, String.class);
            getToken.setAccessible(true);
            Task<String> token = (Task<String>) getToken.invoke(rpc, id, authority, scope);
            Executor fileIo = (Executor) field(FirebaseInstanceId.class, instanceId, "fileIoExecutor");
            return token.onSuccessTask(fileIo, onToken);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

// Stand-in: firebase-iid's FirebaseInstanceId keeps its new-token listeners (FirebaseMessaging's among them, which
// hands a refreshed token on to the messaging service) in the private field newTokenListeners; TokenListeners.of
// reads that list for app.dispatch5.TokenRefreshListener.
package app.dispatch5;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;

import java.lang.reflect.Field;
import java.util.List;

public final class TokenListeners {
    private TokenListeners() {
    }

    @SuppressWarnings("unchecked")
    public static List<FirebaseInstanceIdInternal.NewTokenListener> of(FirebaseInstanceId instanceId) {
        try {
            Field field = FirebaseInstanceId.class.getDeclaredField("newTokenListeners");
            field.setAccessible(true);
            return (List<FirebaseInstanceIdInternal.NewTokenListener>) field.get(instanceId);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

/*
 * Wraps a FirebaseInstanceId so that it can be passed where tf.a_2 is expected.
 */
package app.dispatch5;

import com.google.firebase.iid.FirebaseInstanceId;

public final class InstanceIdRef implements tf.a_2 {
    public final FirebaseInstanceId instanceId;

    public InstanceIdRef(FirebaseInstanceId firebaseInstanceId) {
        this.instanceId = firebaseInstanceId;
    }
}

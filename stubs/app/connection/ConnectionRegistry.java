// Stand-in: the Compose runtime's non-observable snapshot switch (Snapshot.withoutReadObservation, as the
// lazy list's nested prefetch does it) under the readable name app.connection.ConnectionRegistry:
// getCurrent = Snapshot.currentThreadSnapshot, getToken = makeCurrentNonObservable, replace =
// restoreNonObservable, observerOf = the snapshot's readObserver. Java because these runtime members are
// Kotlin-internal (published for the runtime's inline functions): only Java can call them.
package app.connection;

import androidx.compose.runtime.snapshots.Snapshot;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ConnectionRegistry {
    private ConnectionRegistry() {}

    public static Snapshot getCurrent() {
        return Snapshot.Companion.getCurrentThreadSnapshot();
    }

    public static Snapshot getToken(Snapshot current) {
        return Snapshot.Companion.makeCurrentNonObservable(current);
    }

    public static void replace(Snapshot current, Snapshot token, Function1<Object, Unit> callback) {
        Snapshot.Companion.restoreNonObservable(current, token, callback);
    }

    public static Function1<Object, Unit> observerOf(Snapshot snapshot) {
        return snapshot.getReadObserver();
    }
}

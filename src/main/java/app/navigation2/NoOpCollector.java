/*
 * A singleton flow collector that takes back-gesture events and does nothing with them; the cast
 * makes a value that is not a BackEventCompat fail with ClassCastException.
 */
package app.navigation2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class NoOpCollector implements FlowCollector {
    public static final NoOpCollector INSTANCE = new NoOpCollector();

    public final Object emit(Object object, Continuation continuation) {
        androidx.activity.BackEventCompat event = (androidx.activity.BackEventCompat) object;
        return Unit.INSTANCE;
    }
}

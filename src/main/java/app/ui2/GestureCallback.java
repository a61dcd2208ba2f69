/*
 * Adapts a ComposerSlot to a one-argument Kotlin function whose mode picks how the argument is
 * read: mode 0 dispatches a ColorValue's packed value, and any other mode applies a position
 * resolved from a FlightEntry.
 */
package app.ui2;

import app.flight.FlightEntry;
import app.flight.FlightUtils;
import app.geometry.ColorValue;
import app.icons.CallbackDefaults;
import app.telemetry.CallbackAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GestureCallback implements Function1 {
    public final int mode;
    public final ComposerSlot owner;

    public GestureCallback(ComposerSlot owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public Object invoke(Object value) {
        switch (mode) {
            case 0: {
                // Forwards the packed long as is, paired with the shared CallbackDefaults adapter.
                long p = ((ColorValue) value).packedValue;
                CallbackAdapter adapter = CallbackDefaults.defaultAdapter;
                owner.dispatch(p, adapter);
                return Unit.INSTANCE;
            }
            case 1: {
                FlightEntry flight = (FlightEntry) value;
                long p = FlightUtils.resolvePosition(flight, false);
                owner.applyPosition(p);
                // The entry is recycled only after its position has been read and applied, so it
                // must not be used past this point.
                flight.recycle();
                return Unit.INSTANCE;
            }
            // Same steps as mode 1.
            default: {
                FlightEntry flight = (FlightEntry) value;
                long p = FlightUtils.resolvePosition(flight, false);
                owner.applyPosition(p);
                flight.recycle();
                return Unit.INSTANCE;
            }
        }
    }
}

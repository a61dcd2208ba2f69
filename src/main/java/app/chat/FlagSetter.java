/*
 * Zero-argument state action selected by kind. Most kinds write a fixed value into stateRef (TRUE,
 * FALSE, null, an empty list, a DayNightMode or 0), and kinds 9 to 11 toggle it. Kinds 5, 7 and 8
 * leave stateRef untouched and return a new state built from its current value instead of Unit.
 * Kinds 5, 7, 8 and 11 cast the value they read without checks, so each kind must be paired with a
 * state holding the matching type.
 */
package app.chat;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import app.state2.ComposeUtils;
import androidx.compose.runtime.MutableState;

public final class FlagSetter implements Function0 {
    public final int kind;
    public final MutableState stateRef;

    public FlagSetter(MutableState stateRef, int kind) {
        this.kind = kind;
        this.stateRef = stateRef;
    }

    @Override
    public final Object invoke() {
        // Each kind is a separate state update sharing this class
        switch (kind) {
        case 0: {
            this.stateRef.setValue(Boolean.TRUE);
            return Unit.INSTANCE;
        }
        case 1: {
            this.stateRef.setValue(Boolean.TRUE);
            return Unit.INSTANCE;
        }
        case 2: {
            this.stateRef.setValue(Boolean.TRUE);
            return Unit.INSTANCE;
        }
        case 3: {
            this.stateRef.setValue(Boolean.TRUE);
            return Unit.INSTANCE;
        }
        case 4: {
            this.stateRef.setValue(Boolean.TRUE);
            return Unit.INSTANCE;
        }
        case 5: {
            Object thisValue = stateRef.getValue();
            // Clamps the stored index into colorPresets' valid indices. With six presets the range
            // is 0..5, so 9 becomes 5 and -1 becomes 0. An empty colorPresets gives an empty
            // range, and coerceIn then throws IllegalArgumentException.
            return ComposeUtils.stateOf(RangesKt.coerceIn(((Number)thisValue).intValue(), CollectionsKt.getIndices(ChannelUiKt.colorPresets)));
        }
        case 6: {
            stateRef.setValue(null);
            return Unit.INSTANCE;
        }
        case 7: {
            Object thisValue = stateRef.getValue();
            String icon = (String)thisValue;
            // isBlank treats both an empty string and whitespace-only text as missing and replaces
            // it with the first iconEmojis entry. first throws NoSuchElementException if that list
            // is empty.
            if (StringsKt.isBlank(icon)) {
                icon = (String)CollectionsKt.first(ChannelUiKt.iconEmojis);
            }
            return ComposeUtils.stateOf(icon);
        }
        case 8: {
            Object thisValue = stateRef.getValue();
            // Unlike kind 7, any string, including a blank one, is wrapped as it is.
            return ComposeUtils.stateOf((String)thisValue);
        }
        case 9: {
            Object thisValue = stateRef.getValue();
            MutableState mutableState = this.stateRef;
            // Acts as a toggle: STATUS becomes null, and any other value, PATTERN included,
            // becomes STATUS. Kind 10 does the same for PATTERN, so switching from PATTERN to
            // STATUS takes one call.
            mutableState.setValue(thisValue == ViewMode.STATUS ? null : ViewMode.STATUS);
            return Unit.INSTANCE;
        }
        case 10: {
            Object thisValue = stateRef.getValue();
            MutableState mutableState = this.stateRef;
            mutableState.setValue(thisValue == ViewMode.PATTERN ? null : ViewMode.PATTERN);
            return Unit.INSTANCE;
        }
        case 11: {
            Object thisValue = stateRef.getValue();
            // The state must already hold a non-null Boolean; true becomes false and false becomes
            // true.
            this.stateRef.setValue(Boolean.valueOf(!((Boolean)thisValue).booleanValue()));
            return Unit.INSTANCE;
        }
        case 12: {
            stateRef.setValue(null);
            return Unit.INSTANCE;
        }
        case 13: {
            this.stateRef.setValue(Boolean.FALSE);
            return Unit.INSTANCE;
        }
        case 14: {
            this.stateRef.setValue(Boolean.FALSE);
            return Unit.INSTANCE;
        }
        case 15: {
            this.stateRef.setValue(Boolean.FALSE);
            return Unit.INSTANCE;
        }
        case 16: {
            this.stateRef.setValue(Boolean.FALSE);
            return Unit.INSTANCE;
        }
        case 17: {
            this.stateRef.setValue(Boolean.FALSE);
            return Unit.INSTANCE;
        }
        case 18: {
            // Kinds 18 and 19 both reset to Kotlin's shared empty list, which is read-only.
            this.stateRef.setValue(CollectionsKt.emptyList());
            return Unit.INSTANCE;
        }
        case 19: {
            this.stateRef.setValue(CollectionsKt.emptyList());
            return Unit.INSTANCE;
        }
        case 20: {
            this.stateRef.setValue(Boolean.FALSE);
            return Unit.INSTANCE;
        }
        case 21: {
            this.stateRef.setValue(Boolean.FALSE);
            return Unit.INSTANCE;
        }
        case 22: {
            this.stateRef.setValue(Boolean.FALSE);
            return Unit.INSTANCE;
        }
        case 23: {
            this.stateRef.setValue(Boolean.FALSE);
            return Unit.INSTANCE;
        }
        case 24: {
            this.stateRef.setValue(Boolean.FALSE);
            return Unit.INSTANCE;
        }
        case 25: {
            this.stateRef.setValue(Boolean.TRUE);
            return Unit.INSTANCE;
        }
        case 26: {
            // Kinds 26 and 27 set fixed DayNightMode values rather than toggling.
            this.stateRef.setValue(DayNightMode.Day);
            return Unit.INSTANCE;
        }
        case 27: {
            this.stateRef.setValue(DayNightMode.Night);
            return Unit.INSTANCE;
        }
        case 28: {
            this.stateRef.setValue(Boolean.TRUE);
            return Unit.INSTANCE;
        }
        // Every kind outside 0 to 28 stores the boxed integer 0.
        default: {
            this.stateRef.setValue(Integer.valueOf(0));
            return Unit.INSTANCE;
        }
    }
    }
}

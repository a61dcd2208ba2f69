/*
 * Acts on a single MutableState chosen at construction, with the variant deciding the action. It
 * may clear the state to false, null or an empty set, set a boolean to true through
 * ChatMessageUtils, return the value as a List, or wrap the value in a LazyListScope. The setter
 * cases return Unit, while the reading cases return the value itself without changing the state.
 * Since each case casts or writes a specific type, the state passed in must hold the type its
 * variant expects.
 */
package app.call;

import java.util.List;

import androidx.compose.runtime.MutableState;
import app.chat.ChatMessageUtils;
import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import lazy.LazyListScope;

public final class StateResetAction implements Function0 {
    public final int variant;
    public final MutableState state;

    public StateResetAction(MutableState mutableState, int variant) {
        this.variant = variant;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                // Variant 2 treats the stored value as a Function1 and builds a LazyListScope from
                // it; any other stored type fails with ClassCastException.
                return new LazyListScope((Function1) this.state.getValue());
            case 3:
                // Variants 3, 22 and 23 store Kotlin's shared empty set, replacing whatever set
                // was held.
                this.state.setValue(SetsKt.emptySet());
                return Unit.INSTANCE;
            case 4:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 5:
                // Variants 5 to 7 reset through ChatMessageUtils.setBooleanState instead of
                // writing Boolean.FALSE directly.
                ChatMessageUtils.setBooleanState(this.state, false);
                return Unit.INSTANCE;
            case 6:
                ChatMessageUtils.setBooleanState(this.state, false);
                return Unit.INSTANCE;
            case 7:
                ChatMessageUtils.setBooleanState(this.state, false);
                return Unit.INSTANCE;
            case 8:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 9:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 10:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 11:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 12:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 13:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 14:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 15:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 16:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 17:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 18:
                // Variants 18, 21 and 25, and every value above 28, return the current value cast
                // to List; a null value comes back as null.
                return (List) this.state.getValue();
            case 19:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 20:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 21:
                return (List) this.state.getValue();
            case 22:
                this.state.setValue(SetsKt.emptySet());
                return Unit.INSTANCE;
            case 23:
                this.state.setValue(SetsKt.emptySet());
                return Unit.INSTANCE;
            case 24:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 25:
                return (List) this.state.getValue();
            case 26:
                ChatMessageUtils.setBooleanState(this.state, true);
                return Unit.INSTANCE;
            case 27:
                // Variant 27 goes through setBoolState, while 26 uses setBooleanState; both pass
                // true.
                ChatMessageUtils.setBoolState(this.state, true);
                return Unit.INSTANCE;
            case 28:
                this.state.setValue(null);
                return Unit.INSTANCE;
            default:
                return (List) this.state.getValue();
        }
    }
}

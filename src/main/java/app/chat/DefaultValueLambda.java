/*
 * Supplies initial values from a zero-argument function whose $flags picks the result. Most cases
 * build a mutable state through ComposeUtils.mutableStateOf, starting at false, an empty string,
 * null, ThemeMode.Day or "all". Several cases return Unit with no other effect. Case 24 builds an
 * x2.h1_2 from 0, and case 25 emits Unit into SignalFlows.mutableEvents.
 */
package app.chat;

import app.state2.ComposeUtils;
import app.media.SignalFlows;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableSharedFlow;

public final class DefaultValueLambda implements Function0 {
    public final int $flags;

    public DefaultValueLambda(int i) {
        this.$flags = i;
    }

    @Override
    public final Object invoke() {
        // The switch depends on $flags alone, so one instance returns the same kind of value on
        // every call.
        switch (this.$flags) {
            case 0:
                return ComposeUtils.mutableStateOf(Boolean.FALSE);
            case 1:
                return Unit.INSTANCE;
            case 2:
                return Unit.INSTANCE;
            case 3:
                return Unit.INSTANCE;
            case 4:
                return Unit.INSTANCE;
            case 5:
                return Unit.INSTANCE;
            case 6:
                return ComposeUtils.mutableStateOf(ThemeMode.Day);
            case 7:
                return ComposeUtils.mutableStateOf("all");
            case 8:
                return ComposeUtils.mutableStateOf(null);
            case 9:
                return Unit.INSTANCE;
            case 10:
                return ComposeUtils.mutableStateOf("");
            case 11:
                return Unit.INSTANCE;
            case 12:
                return Unit.INSTANCE;
            case 13:
                return ComposeUtils.mutableStateOf("");
            case 14:
                return ComposeUtils.mutableStateOf("");
            case 15:
                return ComposeUtils.mutableStateOf(null);
            case 16:
                return ComposeUtils.mutableStateOf(Boolean.FALSE);
            case 17:
                return ComposeUtils.mutableStateOf(Boolean.FALSE);
            case 18:
                return ComposeUtils.mutableStateOf(Boolean.FALSE);
            case 19:
                return ComposeUtils.mutableStateOf(Boolean.FALSE);
            case 20:
                return Unit.INSTANCE;
            case 21:
                return ComposeUtils.mutableStateOf(Boolean.FALSE);
            case 22:
                return ComposeUtils.mutableStateOf("");
            case 23:
                return Unit.INSTANCE;
            case 24:
                return new x2.h1_2(0.0f);
            case 25:
                MutableSharedFlow mutableSharedFlow = SignalFlows.mutableEvents;
                Unit unit = Unit.INSTANCE;
                // tryEmit never suspends, which suits this non-suspending invoke. Its boolean
                // result is ignored, so an emission the flow cannot take without suspending is
                // dropped.
                mutableSharedFlow.tryEmit(unit);
                return unit;
            case 26:
                return ComposeUtils.mutableStateOf(null);
            case 27:
                return ComposeUtils.mutableStateOf(null);
            case 28:
                return ComposeUtils.mutableStateOf(Boolean.FALSE);
            // The default branch covers 29, every larger value and all negatives, and each yields
            // a state starting at false.
            default:
                return ComposeUtils.mutableStateOf(Boolean.FALSE);
        }
    }
}

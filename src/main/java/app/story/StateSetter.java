/*
 * A no-argument callback that reads or writes one captured MutableState according to the action
 * number. Most actions store null, TRUE or FALSE, toggle a Boolean, or store a fixed error
 * message. Others call a function held in the state, return its List, Boolean or non-null
 * LayoutCoordinates, or advance the conference call based on the phase stored in the state. Return
 * values differ by action: Unit for writes, TRUE for action 12 and the read value for actions 13
 * to 17, so a caller must know which action it built.
 */
package app.story;

import java.util.List;

import kotlin.KotlinNothingValueException;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.call.CallDirection;
import app.call.ConferenceManager;
import app.call.ConferenceState;
import androidx.compose.runtime.MutableState;
import errors.Checks;
import androidx.compose.ui.layout.LayoutCoordinates;

public final class StateSetter implements Function0 {
    public final int action;
    public final MutableState state;

    public StateSetter(MutableState state, int action) {
        this.action = action;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        MutableState target = this.state;
        switch (this.action) {
            case 0: {
                // Actions 0, 3, 4 and 18 all clear the state to null.
                target.setValue(null);
                return Unit.INSTANCE;
            }
            case 1: {
                // Action 1 is the only write that goes through ComposeFormHelper.setBooleanState
                // instead of calling setValue directly.
                ComposeFormHelper.setBooleanState(target, false);
                return Unit.INSTANCE;
            }
            case 2: {
                target.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 3: {
                target.setValue(null);
                return Unit.INSTANCE;
            }
            case 4: {
                target.setValue(null);
                return Unit.INSTANCE;
            }
            case 5: {
                // The state must hold a non-null Boolean, because unboxing null throws
                // NullPointerException. TRUE becomes FALSE and FALSE becomes TRUE.
                target.setValue(!((Boolean) target.getValue()));
                return Unit.INSTANCE;
            }
            case 6: {
                target.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 7: {
                target.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 8: {
                target.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 9: {
                ((Function1) target.getValue()).invoke(1);
                return Unit.INSTANCE;
            }
            case 10: {
                // Action 10 replaces the state with this fixed message text.
                target.setValue("Couldn't play video");
                return Unit.INSTANCE;
            }
            case 11: {
                ((Function1) target.getValue()).invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 12: {
                ((Function0) target.getValue()).invoke();
                // After running the stored Function0, action 12 returns TRUE rather than Unit.
                return Boolean.TRUE;
            }
            case 13: {
                // A null target returns null instead of throwing; otherwise the value is cast to
                // List and may itself be null.
                return target != null ? (List) target.getValue() : null;
            }
            case 14: {
                // Returns the stored Boolean as it is, which may be null.
                return (Boolean) target.getValue();
            }
            case 15: {
                // Actions 15 to 17 return the stored coordinates. A null value goes to
                // Checks.throwIllegalState with the message, and the KotlinNothingValueException
                // after that call is reached only if it returns.
                LayoutCoordinates value = (LayoutCoordinates) target.getValue();
                if (value == null) {
                    Checks.throwIllegalState("Required value was null.");
                    throw new KotlinNothingValueException();
                }
                return value;
            }
            case 16: {
                LayoutCoordinates value = (LayoutCoordinates) target.getValue();
                if (value == null) {
                    Checks.throwIllegalState("Required value was null.");
                    throw new KotlinNothingValueException();
                }
                return value;
            }
            case 17: {
                LayoutCoordinates value = (LayoutCoordinates) target.getValue();
                if (value == null) {
                    Checks.throwIllegalState("Required value was null.");
                    throw new KotlinNothingValueException();
                }
                return value;
            }
            case 18: {
                target.setValue(null);
                return Unit.INSTANCE;
            }
            case 19: {
                target.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 20: {
                // Moves the call on according to its current phase.
                switch (((ConferenceState) target.getValue()).phase.ordinal()) {
                    case 0:
                    case 5:
                        break;
                    case 1:
                        if (((ConferenceState) ConferenceManager.state.getValue()).phase == CallDirection.Setup) {
                            ConferenceManager.resetState();
                        }
                        break;
                    case 2:
                    case 4:
                        // The target is read a second time here, so the outgoing flag comes from
                        // its value at this moment.
                        if (((ConferenceState) target.getValue()).outgoing) {
                            ConferenceManager.startCurrentCall();
                            break;
                        }
                        ConferenceManager.declineCurrentCall();
                        break;
                    case 3:
                        ConferenceManager.declineCurrentCall();
                        break;
                    case 6:
                    case 7:
                        ConferenceManager.resetState();
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                return Unit.INSTANCE;
            }
            case 21: {
                // Actions 6, 8 and 21 to 26 set TRUE; actions 2, 7, 19, 27 and 28 and any unlisted
                // number set FALSE.
                target.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 22: {
                target.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 23: {
                target.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 24: {
                target.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 25: {
                target.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 26: {
                target.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 27: {
                target.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 28: {
                target.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            default: {
                target.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
        }
    }
}

/*
 * Wraps an action as a Function0 whose kind decides how invoke treats it. Kind 0 returns at once.
 * Kinds 15, 16, 17 and 19 call the action only when it is non-null. Every other kind, including
 * values outside 0 to 25, calls it directly. All paths return Unit.
 */
package update;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DispatchAction implements Function0 {

    /**
     * Chooses the invoke branch and is fixed at construction.
     */
    public final int kind;
    /**
     * May be null only for kind 0 or the null-guarded kinds 15, 16, 17 and 19, because the other
     * kinds call it without a check.
     */
    public final Function0 action;

    /**
     * This form always sets kind 0, so invoke returns without running the action. The boolean is
     * not stored.
     */
    public DispatchAction(boolean value, Function0 function0) {
        this.kind = 0;
        this.action = function0;
    }

    /**
     * The kind is supplied by the caller here, so this is the form to use for any kind other than
     * 0.
     */
    public DispatchAction(Function0 action, int kind1) {
        this.kind = kind1;
        this.action = action;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                // Kind 0 does nothing even when an action was supplied.
                return Unit.INSTANCE;
            case 1:
                action.invoke();
                return Unit.INSTANCE;
            case 2:
                action.invoke();
                return Unit.INSTANCE;
            case 3:
                action.invoke();
                return Unit.INSTANCE;
            case 4:
                action.invoke();
                return Unit.INSTANCE;
            case 5:
                action.invoke();
                return Unit.INSTANCE;
            case 6:
                action.invoke();
                return Unit.INSTANCE;
            case 7:
                action.invoke();
                return Unit.INSTANCE;
            case 8:
                action.invoke();
                return Unit.INSTANCE;
            case 9:
                action.invoke();
                return Unit.INSTANCE;
            case 10:
                action.invoke();
                return Unit.INSTANCE;
            case 11:
                action.invoke();
                return Unit.INSTANCE;
            case 12:
                action.invoke();
                return Unit.INSTANCE;
            case 13:
                action.invoke();
                return Unit.INSTANCE;
            case 14:
                action.invoke();
                return Unit.INSTANCE;
            case 15:
                Function0 function0 = action;
                // The null check lets callers of this kind pass no action without invoke throwing.
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            case 16:
                Function0 function02 = action;
                if (function02 != null) {
                    function02.invoke();
                }
                return Unit.INSTANCE;
            case 17:
                Function0 function03 = action;
                if (function03 != null) {
                    function03.invoke();
                }
                return Unit.INSTANCE;
            case 18:
                action.invoke();
                return Unit.INSTANCE;
            case 19:
                Function0 function04 = action;
                if (function04 != null) {
                    function04.invoke();
                }
                return Unit.INSTANCE;
            case 20:
                action.invoke();
                return Unit.INSTANCE;
            case 21:
                action.invoke();
                return Unit.INSTANCE;
            case 22:
                action.invoke();
                return Unit.INSTANCE;
            case 23:
                action.invoke();
                return Unit.INSTANCE;
            case 24:
                action.invoke();
                return Unit.INSTANCE;
            case 25:
                action.invoke();
                return Unit.INSTANCE;
        }

        // Negative kinds and kinds above 25 reach this point and call the action without a null
        // check, just like kinds 1 to 14.
        action.invoke();
        return Unit.INSTANCE;
    }
}

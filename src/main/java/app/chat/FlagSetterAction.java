/*
 * Runs a single write to one x2.c1_2 holder, chosen by type. Depending on the case it stores null,
 * TRUE, FALSE or an empty set, inverts a stored Boolean, or calls the Function0 held in the
 * holder. Many type values perform the same write.
 */
package app.chat;

import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;

public final class FlagSetterAction implements Function0 {
    /**
     * Cases by effect. null: 0, 10, 19, 24, 27. TRUE: 1, 2, 3, 6, 15 to 18, 21, 26, 28, and any
     * value not listed, including negatives. FALSE: 4, 5, 8, 9, 11, 12, 20, 25. Inverting: 7 and
     * 22. Empty set: 13 and 23. Calling the stored function: 14.
     */
    public final int type;
    public final x2.c1_2 callback;

    public FlagSetterAction(x2.c1_2 obj, int flagSetter) {
        this.type = flagSetter;
        this.callback = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (type) {
            case 0:
                callback.setValue(null);
                return Unit.INSTANCE;
            case 1:
                callback.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 2:
                callback.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 3:
                callback.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 4:
                callback.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 5:
                callback.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 6:
                callback.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 7:
                x2.c1_2 jobState = callback;
                // The holder must contain a non-null Boolean. A TRUE value becomes FALSE, a null
                // value throws NullPointerException on unboxing, and a value of another type
                // throws ClassCastException.
                jobState.setValue(!((Boolean) jobState.getValue()).booleanValue());
                return Unit.INSTANCE;
            case 8:
                callback.setValue(Boolean.FALSE);
                return Unit.INSTANCE;

            case 9:
                callback.setValue(Boolean.FALSE);
                return Unit.INSTANCE;

            case 10:
                callback.setValue(null);
                return Unit.INSTANCE;

            case 11:
                callback.setValue(Boolean.FALSE);
                return Unit.INSTANCE;

            case 12:
                callback.setValue(Boolean.FALSE);
                return Unit.INSTANCE;

            case 13:
                // The holder must accept a Set, because case 13 replaces whatever it held with
                // kotlin's empty set.
                callback.setValue(SetsKt.emptySet());
                return Unit.INSTANCE;

            case 14:
                // The function is read when invoke runs, so whichever Function0 was stored last is
                // called. A null value throws NullPointerException.
                Function0 function02 = (Function0) callback.getValue();

                function02.invoke();

                return Unit.INSTANCE;

            case 15:
                callback.setValue(Boolean.TRUE);
                return Unit.INSTANCE;

            case 16:
                callback.setValue(Boolean.TRUE);
                return Unit.INSTANCE;

            case 17:
                callback.setValue(Boolean.TRUE);
                return Unit.INSTANCE;

            case 18:
                callback.setValue(Boolean.TRUE);
                return Unit.INSTANCE;

            case 19:
                callback.setValue(null);
                return Unit.INSTANCE;

            case 20:
                callback.setValue(Boolean.FALSE);
                return Unit.INSTANCE;

            case 21:
                callback.setValue(Boolean.TRUE);
                return Unit.INSTANCE;

            case 22:
                x2.c1_2 id = callback;

                // Same inversion as case 7, with the same requirement that the value be a non-null
                // Boolean.
                id.setValue(!((Boolean) id.getValue()).booleanValue());
                return Unit.INSTANCE;

            case 23:
                // Same as case 13.
                callback.setValue(SetsKt.emptySet());
                return Unit.INSTANCE;

            case 24:
                callback.setValue(null);
                return Unit.INSTANCE;

            case 25:
                callback.setValue(Boolean.FALSE);
                return Unit.INSTANCE;

            case 26:
                callback.setValue(Boolean.TRUE);
                return Unit.INSTANCE;

            case 27:
                callback.setValue(null);
                return Unit.INSTANCE;

            case 28:
                callback.setValue(Boolean.TRUE);
                return Unit.INSTANCE;

            default:
                callback.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}

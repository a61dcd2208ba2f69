// Stand-in: kotlin.Result's static side under the names decompiled Java calls it by. Java cannot name
// Result's mangled `constructor-impl`, so callers (which import this class in place of kotlin.Result)
// call constructor_impl; like the real one (Result is an inline class) it returns the boxed value as is,
// a success value or ResultKt.createFailure(throwable). Companion is a stand-in for Result.Companion.
package results;

public final class Result {
    private Result() {}

    /** Result.Companion: the callers only read it. */
    public static final Companion Companion = new Companion();

    /** Result.constructor-impl(value): the inline class's value itself. */
    public static Object constructor_impl(Object value) {
        return value;
    }

    /** Result.exceptionOrNull-impl(value): the throwable of a failure (ResultKt.createFailure), else null. */
    public static Throwable exceptionOrNull_impl(Object value) {
        return value instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) value).exception : null;
    }

    /** Result.isSuccess-impl(value): true unless the value is a failure (ResultKt.createFailure). */
    public static boolean isSuccess_impl(Object value) {
        return !(value instanceof kotlin.Result.Failure);
    }

    /** Result.box-impl(value): the kotlin.Result that holds the inline value. */
    public static kotlin.Result<Object> box_impl(Object value) {
        return ResultBoxes.box(value);
    }

    public static final class Companion {
        private Companion() {}
    }
}

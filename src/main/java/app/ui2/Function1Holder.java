/*
 * A mutable holder for one Function1 callback, which stays null until a caller assigns it.
 */
package app.ui2;

import kotlin.jvm.functions.Function1;

public final class Function1Holder {
    public Function1 callback;
}

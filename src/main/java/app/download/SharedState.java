/*
 * Process-wide statics: a state holder starting at Boolean.FALSE, a map that compares keys by
 * reference, and cachedValue, which stays null until assigned.
 */
package app.download;

import java.util.IdentityHashMap;

public abstract class SharedState {
    public static final x2.l1_2 isEnabledState = x2.j_2.s(Boolean.FALSE);
    public static final x2.i1_2 lock = new x2.i1_2(0);
    public static final IdentityHashMap instances = new IdentityHashMap();
    public static Object cachedValue;
}

package androidx.lifecycle

/**
 * The suspend-lambda pool that lowered code names androidx.lifecycle.o0_2 (its cases are constructed with their
 * captured values and a kind, e.g. `o0_2(a, b, null, 16)`). As a type it is the block a text input session runs
 * with its session scope as the argument; the cases are written with the files that construct them.
 */
interface o0_2 : suspend (Any?) -> Any?

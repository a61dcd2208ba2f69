// Stand-in: R8's outlined string helpers (and two small library helpers) that the shrinker merged into
// android.support.v4.media.session.a_2; nothing to do with media sessions. The concat helpers build
// exactly the string that the inlined StringBuilder code built.
package android.support.v4.media.session

object a_2 {
    /** value followed by suffix, e.g. i(42, "%") = "42%". */
    @JvmStatic fun i(value: Int, suffix: String?): String = value.toString() + suffix

    /** prefix, value, suffix. */
    @JvmStatic fun j(value: Int, prefix: String?, suffix: String?): String = prefix + value + suffix
    @JvmStatic fun j(value: Long, prefix: String?, suffix: String?): String = prefix + value + suffix

    /** Appends value then suffix to builder and returns the whole text. */
    @JvmStatic fun k(value: Long, suffix: String?, builder: StringBuilder): String =
        builder.append(value).append(suffix).toString()

    @JvmStatic fun o(first: String?, second: String?): String = first + second

    /** Appends value then suffix to builder and returns the whole text. */
    @JvmStatic fun p(builder: StringBuilder, value: Int, suffix: String?): String =
        builder.append(value).append(suffix).toString()
    @JvmStatic fun p(head: String?, value: Int, suffix: String?): String = head + value + suffix

    /** Appends text then suffix to builder and returns the whole text. */
    @JvmStatic fun q(builder: StringBuilder, text: String?, suffix: String?): String =
        builder.append(text).append(suffix).toString()

    /** The name of a state for an "Unknown state: " message: an enum constant's name, else its text. */
    @JvmStatic fun u(state: Any?): String = if (state is Enum<*>) state.name else state.toString()

    /**
     * Tink's FIPS gate (TinkFipsUtil.AlgorithmFipsCompatibility.isCompatible): kind 0 is allowed in
     * FIPS mode, kind 1 (not FIPS) only when FIPS-only mode is off. Tink runs here without the
     * BoringCrypto FIPS module, so FIPS-only mode is off and both kinds are usable.
     */
    @JvmStatic fun c(kind: Int): Boolean = kind == 0 || kind == 1

    /** An order step's sign (Firestore's OrderBy.Direction comparisonModifier): 1 ascending, -1 descending. */
    @JvmStatic fun f(direction: com.google.firebase.firestore.Query.Direction): Int =
        if (direction == com.google.firebase.firestore.Query.Direction.ASCENDING) 1 else -1
}

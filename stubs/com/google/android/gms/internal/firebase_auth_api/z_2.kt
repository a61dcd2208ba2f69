// Stand-in: an R8-merged value-parser class under the minified name z_2; kind 4 is Lottie's gradient colour parser,
// whose colour-stop count is b. keyframes.KeyframesParser.parse takes it as Lottie's own GradientColorParser(b).
package com.google.android.gms.internal.firebase_auth_api

class z_2(@JvmField val kind: Int, @Suppress("UNUSED_PARAMETER") unused: Byte) {
    @JvmField var b: Int = 0

    /** The Lottie parser this one is. */
    fun parser(): Any = when (kind) {
        4 -> keyframes.ValueParsers.gradient(b)
        else -> throw IllegalArgumentException("z_2 kind $kind")
    }
}

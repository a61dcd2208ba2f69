package ui

/** Small helpers of lowered screens (the in-chat camera's timer). */
object CommonUtils {
    /** String.format(locale, format, args) as Kotlin's lowered `format(...)` calls it ([count] of [args] used). */
    @JvmStatic
    fun format(args: Array<Any?>, count: Int, locale: java.util.Locale, format: String, @Suppress("UNUSED_PARAMETER") label: String): String =
        String.format(locale, format, *args.copyOf(count))

    /** A spacer [height] dp high under [modifier], then the group its caller opened is closed ([isNode] as end takes it). */
    @JvmStatic
    fun spacerAndEndGroup(modifier: l3.r_2, height: Float, composer: x2.s_2, isNode: Boolean) {
        t1.d_2.f(t1.d2_2.f(modifier, height), composer)
        composer.q(isNode)
    }
}

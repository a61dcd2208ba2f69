/*
 * Top-level helpers gathered into the multi-file facade CallHelpers: string joining on a
 * StringBuilder, locale-aware formatting, a null guard, and short wrappers that make one to three
 * forwarding calls in fixed order and then return a value. No state is kept between calls.
 */
@file:JvmName("CallHelpers")
@file:JvmMultifileClass
package app.call

import java.util.Arrays
import java.util.Locale
import kotlin.jvm.internal.Intrinsics

/**
 * The result of the wrapped modifier call is not used, so the returned Long depends only on value.
 */
fun resolveDuration(modifier: l3.r_2, size: Float, composer: x2.s_2, value: Int): Long {
    t1.d_2.f(t1.d2_2.f(modifier, size), composer)
    return a.a_2.A(value)
}

/**
 * Returns value unchanged, so the Int? is never null.
 */
fun bindInt(composer: x2.s_2, policy: j4.u0_2, localsComposer: x2.s_2, localMap: x2.s1_2, value: Int): Int? {
    x2.j_2.B(policy, l4.i_2.f, composer)
    x2.j_2.B(localMap, l4.i_2.e, localsComposer)
    return value
}

fun concat4(a: String, b: String, c: String, d: String): String {
    return StringBuilder(a)
        .append(b)
        .append(c)
        .append(d)
        .toString()
}

/**
 * Appends onto the caller's builder, so original keeps the added text: "x" with "yz" and '!'
 * leaves "xyz!" in it and returns "xyz!".
 */
fun appendChar(original: StringBuilder, value: String, ch: Char): String {
    val withPrefix = original.append(value)
    return withPrefix.append(ch).toString()
}

fun appendAll(
    builder: StringBuilder,
    first: String,
    second: String,
    third: String,
    fourth: String
): String {
    return builder.append(first)
        .append(second)
        .append(third)
        .append(fourth)
        .toString()
}

/**
 * Only the first size arguments are used: size 2 with three args drops the third, and size 4 pads
 * with a null that %s prints as "null".
 */
fun formatLocalized(args: Array<Any?>, size: Int, locale: Locale, format: String, expression: String): String {
    val list = Arrays.copyOf(args, size)
    val formatted = String.format(locale, format, *list)
    Intrinsics.checkNotNullExpressionValue(formatted, expression)
    return formatted
}

fun defaultHandle(companion: l4.i_2, composer: x2.s_2): l4.h_2 {
    val handle = l4.i_2.b
    composer.g0()
    return handle
}

fun rememberEmptyList(composer: x2.s_2): x2.l1_2 {
    val state = x2.j_2.s(emptyList<Any?>())
    composer.n0(state)
    return state
}

/**
 * Any non-null value throws ClassCastException.
 */
fun ensureNull(value: Any?) {
    if (value != null) {
        throw ClassCastException()
    }
}

fun placeSpacerAndEnd(modifier: l3.o_2, size: Float, composer: x2.s_2, flag: Boolean) {
    t1.d_2.f(t1.d2_2.f(modifier, size), composer)
    composer.q(flag)
}

fun bindSettings(composer: x2.s_2, hash: Int?, nodeComposer: x2.s_2, updateComposer: x2.s_2, modifier: l3.r_2) {
    x2.j_2.m(composer, hash, l4.i_2.g)
    x2.j_2.x(l4.i_2.h, nodeComposer)
    x2.j_2.B(modifier, l4.i_2.d, updateComposer)
}

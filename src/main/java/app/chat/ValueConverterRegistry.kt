/*
 * Maps one input to a value by kind, keeping no state between calls. Kinds 0 and 2 ignore the
 * input and build objects from fixed numbers, and kind 1 edits a graphics layer. Kinds 3 to 15, 17
 * and 18 only check the input type and return a constant. The remaining kinds convert the input,
 * most by unpacking a list by position, often through w4.e0_2 savers. A list, cast or !! that does
 * not match throws rather than falling back to a default.
 */
package app.chat

import app.util.HashUtils

// The kind selects which transition, layer setup or saver restore runs.
class ValueConverterRegistry(val kind: Int) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                return k1.j_2.d(
                    k1.l0_2.c(l1.d_2.l(190, 0, null, 6), 2).a(
                        k1.l0_2.e(l1.d_2.l(220, 0, null, 6), 0.97f, s3.y0.b)
                    ),
                    k1.l0_2.d(l1.d_2.l(120, 0, null, 6), 2)
                )
            }
            1 -> {
                o as s3.r0_2
                // The layer's compositing strategy becomes Offscreen (1); the scope marks it changed
                // only while it differs, so repeat calls leave it unchanged.
                o.compositingStrategy = androidx.compose.ui.graphics.CompositingStrategy.Offscreen
                return Unit
            }
            2 -> {
                // Uses the same parts as kind 0, with 0.92f in place of 0.97f, and also appends
                // k1.l0_2.h(null, 0.94f, 5) to the second part.
                return k1.j_2.d(
                    k1.l0_2.c(l1.d_2.l(190, 0, null, 6), 2).a(
                        k1.l0_2.e(l1.d_2.l(220, 0, null, 6), 0.92f, s3.y0.b)
                    ),
                    k1.l0_2.d(l1.d_2.l(120, 0, null, 6), 2).a(k1.l0_2.h(null, 0.94f, 5))
                )
            }
            3 -> {
                // Kinds 3 to 13 only cast: a value of another type throws ClassCastException, and
                // the value itself is discarded.
                o as Long
                return Unit
            }
            4 -> {
                o as Long
                return Unit
            }
            5 -> {
                o as Long
                return Unit
            }
            6 -> {
                o as Long
                return Unit
            }
            7 -> {
                o as Long
                return Unit
            }
            8 -> {
                o as Long
                return Unit
            }
            9 -> {
                o as String
                return Unit
            }
            10 -> {
                o as String
                return Unit
            }
            11 -> {
                o as Long
                return Unit
            }
            12 -> {
                o as Long
                return Unit
            }
            13 -> {
                o as Long
                return Unit
            }
            14 -> {
                o as Int
                return null
            }
            15 -> {
                o as j4.i1_2
                return Unit
            }
            16 -> {
                val list = o as List<*>
                w1.z_2.w
                // Each entry may be any Number and is truncated by toInt, so [3.7, 2] gives
                // w1.z_2(3, 2).
                return w1.z_2(
                    (list[0] as Number).toInt(),
                    (list[1] as Number).toInt()
                )
            }
            17 -> {
                o as Int
                return emptyList<Any>()
            }
            18 -> {
                o as Int
                w1.a0_2.a
                return -1
            }
            19 -> {
                // Returns true for null and for anything other than a w4.t_2. Any non-null value
                // that is not a w4.b_2 throws.
                return (o as w4.b_2?) !is w4.t_2
            }
            20 -> {
                o as w4.q_2
                // The text opens with "[" and the b field. HashUtils.appendAndBuild then receives
                // the builder, the c field and ')', and its result is returned.
                val sb = StringBuilder()
                sb.append("[")
                sb.append(o.b)
                sb.append(", ")
                return HashUtils.appendAndBuild(sb, o.c, ')')
            }
            21 -> {
                val list = o as List<*>
                val saver = w4.e0_2.h
                val decoder = saver.c as (Any?) -> Any?
                val first: w4.g0? = if (list[0] != false && list[0] != null) {
                    decoder.invoke(list[0]) as w4.g0?
                } else null
                val second: w4.g0? = if (list[1] != false && list[1] != null) {
                    decoder.invoke(list[1]) as w4.g0?
                } else null
                val third: w4.g0? = if (list[2] != false && list[2] != null) {
                    decoder.invoke(list[2]) as w4.g0?
                } else null
                val fourth: w4.g0? = if (list[3] != false && list[3] != null) {
                    decoder.invoke(list[3]) as w4.g0?
                } else null
                return w4.m0(first, second, third, fourth)
            }
            22 -> {
                val list = o as List<*>
                val saver = w4.e0_2.a
                // list[1] follows the same false-or-null rule, while list[0] must be a non-null
                // String or the cast throws.
                val items: List<*>? = if (list[1] != false && list[1] != null) {
                    (saver.c as (Any?) -> Any?).invoke(list[1]) as List<*>?
                } else null
                return w4.g_2(items, list[0] as String)
            }
            23 -> {
                val intValue = o as Int
                return h5.l(intValue)
            }
            24 -> {
                val list = o as List<*>
                val floatValue = (list[0] as Number).toFloat()
                val floatValue2 = (list[1] as Number).toFloat()
                return h5.p_2(floatValue, floatValue2)
            }
            25 -> {
                val list = o as List<*>
                h5.q_2.c
                i5.o_2.b
                val decoder = w4.e0_2.v.b
                // Unlike kinds 21 and 22, only null is screened here, and !! makes a null slot or
                // a null decode throw NullPointerException.
                val firstValue = (
                    if (list[0] != null) decoder.invoke(list[0]) as i5.o_2? else null
                    )!!.a_3
                val secondValue = (
                    if (list[1] != null) decoder.invoke(list[1]) as i5.o_2? else null
                    )!!.a_3
                return h5.q_2(firstValue, secondValue)
            }
            26 -> {
                a5.l.b
                val intValue = o as Int
                return a5.l(intValue)
            }
            27 -> {
                val floatValue = o as Float
                return h5.a_2(floatValue)
            }
            28 -> {
                val list = o as List<*>
                val intValue = list[0] as Int
                val intValue2 = list[1] as Int
                // Both entries must be boxed Int values; a Long or Double in the list throws
                // instead of converting.
                return w4.o0_2(w4.f0_2.b(intValue, intValue2))
            }
            else -> {
                val list = o as List<*>
                s3.t0_2.d
                s3.w_2.m
                val wrapped: s3.w_2? = if (list[0] != null) {
                    // false selects the s3.w_2.l value and an Int is converted through s3.d0_2.c.
                    // A null makes the !! below throw.
                    if (list[0] == false) {
                        s3.w_2(s3.w_2.l)
                    } else {
                        s3.w_2(s3.d0_2.c(list[0] as Int))
                    }
                } else {
                    null
                }
                val firstBits = wrapped!!.a
                val saver = w4.e0_2.x
                val decoded: r3.b_2? = if (list[1] != null) {
                    saver.b.invoke(list[1]) as r3.b_2?
                } else null
                val secondBits = decoded!!.a
                // The third entry must already be a Float. It is passed first, ahead of the two
                // unwrapped values.
                val floatValue3 = list[2] as Float
                return s3.t0_2(floatValue3, firstBits, secondBits)
            }
        }
    }
}

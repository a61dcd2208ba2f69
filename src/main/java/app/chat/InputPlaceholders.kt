/*
 * Draws text-field decorations and short labels for several screens, choosing one of eight layouts
 * by variant. Most variants compute changed flags and ask composer.T whether to emit; when it says
 * no, they call composer.W instead. The field variants build a node, show a fixed placeholder
 * inside a c0 group when text is empty or blank, close that group with q(false) and then render
 * the inner field passed as p1. The other variants only draw text or delegate. text and color are
 * fixed at construction and read on every call.
 */
package app.chat

import t1.a

class InputPlaceholders(
    @JvmField val text: String,
    @JvmField val color: Long,
    @JvmField val variant: Int
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Secondary constructor that takes color first and always selects variant 1, the "Sending to"
     * label layout.
     */
    constructor(color: Long, text: String) : this(text, color, 1)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (variant) {
            0 -> {
                val innerTextField = p1 as Function2<Any?, Any?, Any?>
                val composer = p2 as x2.s_2
                val flags = p3 as Int
                // When bits 1 and 2 of flags are both clear, 4 is added if composer.i reports the
                // inner field as changed, and 2 otherwise. For example, flags 0 becomes 4 or 2,
                // while flags 6 passes through unchanged.
                val changedFlags = if ((flags and 6) == 0) flags or (if (composer.i(innerTextField)) 4 else 2) else flags
                // The second argument is false only when bits 0x13 equal exactly 18: flags 18
                // gives false and flags 4 gives true. When T returns false the branch calls W and
                // emits nothing.
                if (composer.T(changedFlags and 1, (changedFlags and 0x13) != 18)) {
                    val boxPolicy = t1.p_2.d(l3.c_2.d, false)
                    val compositeKey = composer.T.hashCode()
                    val localMap = composer.m()
                    val modifier = l3.a_2.c(l3.o_2.a, composer)
                    val nodeFactory = l4.i_2.b
                    // g0 starts the node. If S is set, a new node is made with l from the factory;
                    // otherwise q0 runs. The five calls after that apply the policy, local map,
                    // key, hash setter and modifier, in the same order in every variant.
                    composer.g0()
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.q0()
                    }
                    x2.j_2.B(boxPolicy, l4.i_2.f, composer)
                    x2.j_2.B(localMap, l4.i_2.e, composer)
                    x2.j_2.m(composer, compositeKey, l4.i_2.g)
                    x2.j_2.x(l4.i_2.h, composer)
                    x2.j_2.B(modifier, l4.i_2.d, composer)
                    // isEmpty, unlike the isBlank checks in the other field variants, keeps the
                    // placeholder hidden for whitespace-only text such as " ".
                    if (text.isEmpty()) {
                        // Both branches open a c0 group with a distinct constant, so the q(false)
                        // below always has a group to close.
                        composer.c0(1582298405)
                        val fontSize = a.a_2.A(18)
                        val lineHeight = a.a_2.A(22)
                        val style = w4.p0_2(0L, 0L, null, null, null, 0L, 0, 0L, w4.y_2(), 0, 16252927)
                        u2.z7_2.b("Search", null, color, fontSize, null, null, null, 0L, null, lineHeight, 0, false, 1, 0, style,
                            composer, 3078, 3078, 56306)
                    } else {
                        composer.c0(1255199983)
                    }
                    composer.q(false)
                    // The inner field is rendered after the placeholder inside the same node and
                    // is given only bits 0xe of the changed flags.
                    app.util2.ContentHelpers.invokeContent(changedFlags and 0xe, innerTextField, composer, true)
                } else {
                    composer.W()
                }
            }
            1 -> {
                val scope = p1 as t1.t_2
                val composer = p2 as x2.s_2
                var flags = p3 as Int
                if ((flags and 6) == 0) {
                    // Here the scope, not an inner field, is tested with composer.g to decide
                    // between bit 4 and bit 2.
                    flags = flags or (if (composer.g(scope)) 4 else 2)
                }
                if (composer.T(flags and 1, (flags and 0x13) != 18)) {
                    val alignment = l3.c_2.d
                    val companion = l3.o_2.a
                    // The column modifier takes the caller's scope aligned with l3.c_2.d and
                    // passes it through t1.d_2.y with 14f and 4f.
                    val paddedModifier = t1.d_2.y(scope.a(companion, alignment), 14f, 4f)
                    val columnPolicy = t1.x_2.a(t1.j_2.e, l3.c_2.m, composer, 6)
                    val compositeKey = composer.T.hashCode()
                    val localMap = composer.m()
                    val modifier = l3.a_2.c(paddedModifier, composer)
                    val nodeFactory = l4.i_2.b
                    composer.g0()
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.q0()
                    }
                    x2.j_2.B(columnPolicy, l4.i_2.f, composer)
                    x2.j_2.B(localMap, l4.i_2.e, composer)
                    x2.j_2.m(composer, compositeKey, l4.i_2.g)
                    x2.j_2.x(l4.i_2.h, composer)
                    x2.j_2.B(modifier, l4.i_2.d, composer)
                    val textColor = color
                    // The label color is derived from color with the 0.72 factor, so it follows
                    // whatever color the caller passed.
                    val labelColor = s3.w_2.c(0.72f, textColor)
                    val labelSize = a.a_2.A(11)
                    val labelLineHeight = a.a_2.A(13)
                    u2.z7_2.b("Sending to", null, labelColor, labelSize, null, a5.l.e, null, 0L, null, labelLineHeight, 0, false, 1, 0, null,
                        composer, 199686, 3078, 121810)
                    // The name size comes from the shared fontSize helper with 1 and 18 rather
                    // than from a fixed size.
                    val nameSize = app.call.TextLayoutHelpers.fontSize(companion, 1, composer, 18)
                    val nameLineHeight = a.a_2.A(21)
                    val nameWeight = a5.l.f
                    u2.z7_2.b(text, null, textColor, nameSize, null, nameWeight, null, 0L, null, nameLineHeight, 2, false, 1, 0, null, composer, 199680,
                        3126, 119762)
                    // This variant opens no c0 group, so q(true) is its only closing call.
                    composer.q(true)
                } else {
                    composer.W()
                }
            }
            2 -> {
                val inner = p1 as Function2<Any?, Any?, Any?>
                val composer = p2 as x2.s_2
                val flags = p3 as Int
                val changedFlags = if ((flags and 6) == 0) flags or (if (composer.i(inner)) 4 else 2) else flags
                if (composer.T(changedFlags and 1, (changedFlags and 0x13) != 18)) {
                    val boxPolicy = t1.p_2.d(l3.c_2.d, false)
                    val compositeKey = composer.T.hashCode()
                    val localMap = composer.m()
                    val modifier = l3.a_2.c(l3.o_2.a, composer)
                    val nodeFactory = l4.i_2.b
                    composer.g0()
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.q0()
                    }
                    x2.j_2.B(boxPolicy, l4.i_2.f, composer)
                    x2.j_2.B(localMap, l4.i_2.e, composer)
                    x2.j_2.m(composer, compositeKey, l4.i_2.g)
                    x2.j_2.x(l4.i_2.h, composer)
                    x2.j_2.B(modifier, l4.i_2.d, composer)
                    // isBlank shows "Add a caption..." for both empty and whitespace-only text;
                    // any other text hides it.
                    if (text.isBlank()) {
                        composer.c0(1178624825)
                        val fontSize = a.a_2.A(17)
                        u2.z7_2.b("Add a caption...", null, color, fontSize, null, null, null, 0L, null, 0L, 0, false, 0,
                            0, null, composer, 3078, 0, 131058)
                    } else {
                        composer.c0(772374444)
                    }
                    composer.q(false)
                    app.util2.ContentHelpers.invokeContent(changedFlags and 0xe, inner, composer, true)
                } else {
                    composer.W()
                }
            }
            3 -> {
                val itemScope = p1 as v1.c_2
                val composer = p2 as x2.s_2
                val flags = p3 as Int
                // Only flags are checked here, with mask 0x11 against 16. The item scope is cast
                // but not read.
                if (composer.T(flags and 1, (flags and 0x11) != 16)) {
                    // Rendering is delegated to ProfileSectionContentPlaceholder.H2 with this
                    // instance's text and color.
                    ProfileSectionContentPlaceholder.H2(text, color, composer, 0)
                } else {
                    composer.W()
                }
            }
            4 -> {
                val innerTextField = p1 as Function2<Any?, Any?, Any?>
                val composer = p2 as x2.s_2
                val flags = p3 as Int
                val changedFlags = if ((flags and 6) == 0) flags or (if (composer.i(innerTextField)) 4 else 2) else flags
                if (composer.T(changedFlags and 1, (changedFlags and 0x13) != 18)) {
                    // Unlike variants 0 and 2, the node modifier is built by t1.d2_2.d with 1.0f
                    // before the policy and key are applied.
                    val fillWidth = t1.d2_2.d(l3.o_2.a, 1.0f)
                    val boxPolicy = t1.p_2.d(l3.c_2.d, false)
                    val compositeKey = composer.T.hashCode()
                    val localMap = composer.m()
                    val modifier = l3.a_2.c(fillWidth, composer)
                    val nodeFactory = l4.i_2.b
                    composer.g0()
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.q0()
                    }
                    x2.j_2.B(boxPolicy, l4.i_2.f, composer)
                    x2.j_2.B(localMap, l4.i_2.e, composer)
                    x2.j_2.m(composer, compositeKey, l4.i_2.g)
                    x2.j_2.x(l4.i_2.h, composer)
                    x2.j_2.B(modifier, l4.i_2.d, composer)
                    // The address placeholder uses the same style construction as variant 0, but
                    // it shows for blank text as well as empty text.
                    if (text.isBlank()) {
                        composer.c0(-1445616751)
                        val fontSize = a.a_2.A(15)
                        val lineHeight = a.a_2.A(18)
                        val style = w4.p0_2(0L, 0L, null, null, null, 0L, 0, 0L, w4.y_2(), 0, 16252927)
                        u2.z7_2.b("Search or enter address", null, color, fontSize, null, null, null, 0L, null, lineHeight, 2,
                            false, 1, 0, style, composer, 3078, 3126, 54258)
                    } else {
                        composer.c0(-1457854156)
                    }
                    composer.q(false)
                    app.util2.ContentHelpers.invokeContent(changedFlags and 0xe, innerTextField, composer, true)
                } else {
                    composer.W()
                }
            }
            5 -> {
                val rowScope = p1 as t1.a2_2
                val composer = p2 as x2.s_2
                val flags = p3 as Int
                // This uses the same 0x11 check as variant 3. The row scope is cast but not read,
                // and text is always drawn here, not only when blank.
                if (composer.T(flags and 1, (flags and 0x11) != 16)) {
                    val fontSize = a.a_2.A(14)
                    val weight = a5.l.f
                    u2.z7_2.b(text, null, color, fontSize, null, weight, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                        199680, 0, 131026)
                } else {
                    composer.W()
                }
            }
            6 -> {
                val inner = p1 as Function2<Any?, Any?, Any?>
                val composer = p2 as x2.s_2
                val flags = p3 as Int
                val changedFlags = if ((flags and 6) == 0) flags or (if (composer.i(inner)) 4 else 2) else flags
                if (composer.T(changedFlags and 1, (changedFlags and 0x13) != 18)) {
                    // This variant creates no node, so the placeholder and the inner field are
                    // emitted directly into the caller's layout.
                    if (text.isBlank()) {
                        composer.c0(-291844723)
                        val fontSize = a.a_2.A(16)
                        u2.z7_2.b("Search Contacts", null, color, fontSize, null, null, null, 0L, null, 0L, 0, false, 0,
                            0, null, composer, 3078, 0, 131058)
                    } else {
                        composer.c0(-472774635)
                    }
                    composer.q(false)
                    // The inner field is invoked directly with the masked flags instead of going
                    // through invokeContent.
                    inner.invoke(composer, changedFlags and 0xe)
                } else {
                    composer.W()
                }
            }
            else -> {
                // Every variant other than 0 through 6, including negative values, lands here.
                val inner = p1 as Function2<Any?, Any?, Any?>
                val composer = p2 as x2.s_2
                val flags = p3 as Int
                val changedFlags = if ((flags and 6) == 0) flags or (if (composer.i(inner)) 4 else 2) else flags
                if (composer.T(changedFlags and 1, (changedFlags and 0x13) != 18)) {
                    // This box uses t1.d2_2.c and alignment l3.c_2.a, where the other field boxes
                    // use l3.c_2.d.
                    val fillSize = t1.d2_2.c
                    val boxPolicy = t1.p_2.d(l3.c_2.a, false)
                    val compositeKey = composer.T.hashCode()
                    val localMap = composer.m()
                    val modifier = l3.a_2.c(fillSize, composer)
                    val nodeFactory = l4.i_2.b
                    composer.g0()
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.q0()
                    }
                    x2.j_2.B(boxPolicy, l4.i_2.f, composer)
                    x2.j_2.B(localMap, l4.i_2.e, composer)
                    x2.j_2.m(composer, compositeKey, l4.i_2.g)
                    x2.j_2.x(l4.i_2.h, composer)
                    x2.j_2.B(modifier, l4.i_2.d, composer)
                    if (text.isBlank()) {
                        composer.c0(1217118683)
                        val fontSize = a.a_2.A(16)
                        u2.z7_2.b("Description", null, color, fontSize, null, null, null, 0L, null, 0L, 0, false, 0, 0,
                            null, composer, 3078, 0, 131058)
                    } else {
                        composer.c0(-944780989)
                    }
                    composer.q(false)
                    app.util2.ContentHelpers.invokeContent(changedFlags and 0xe, inner, composer, true)
                } else {
                    composer.W()
                }
            }
        }
        // Every variant returns Unit; all output goes through the composer.
        return Unit
    }
}

/*
 * Slot lambda whose behavior depends on which constructor built it: the state-taking constructor
 * sets kind 0 and the string-taking one sets kind 1, and label holds that state or string. Kind 0
 * wraps ChannelItemContent in ColorDot, or calls composer.W() when composer.T returns false. Kind
 * 1 builds a column node with a box node inside it. It adds a placeholder text only when the name
 * is blank, runs the caller's forms lambda, and then calls u2.c5_2.d, whose color and weight
 * depend on whether the name is blank.
 */
package app.chat

class ChannelLabelSlot private constructor(
    private val kind: Int,
    private val contentColor: Long,
    private val containerColor: Long,
    private val textColor: Long,
    private val label: Any
) : Function3<Any?, Any?, Any?, Unit> {

    constructor(
        contentColor: Long,
        containerColor: Long,
        textColor: Long,
        nameState: x2.c1_2<String>
    ) : this(0, contentColor, containerColor, textColor, nameState)

    constructor(
        name: String,
        contentColor: Long,
        containerColor: Long,
        textColor: Long
    ) : this(1, contentColor, containerColor, textColor, name)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            0 -> {
                // label is a state here because only the state-taking constructor sets kind 0.
                val nameState = label as x2.c1_2<String>
                val composer = p2 as x2.s_2
                val changed = p3 as Int
                // For example, changed 16 gives 16 and 0x11 = 16, so false goes to T, while
                // changed 17 gives true.
                if (composer.T(changed and 1, (changed and 0x11) != 16)) {
                    val content = f3.t_2.d(
                        -1029380681,
                        ChannelItemContent(containerColor, textColor, nameState),
                        composer
                    )
                    ColorDot(contentColor, content, composer, 48)
                } else {
                    composer.W()
                }
            }
            else -> {
                val color = containerColor
                // label is a String here because only the string-taking constructor sets kind 1.
                val description = label as String
                val forms = p1 as Function2<Any?, Any?, Any?>
                val composer = p2 as x2.s_2
                val changed = p3 as Int

                // When bits 6 are clear, composer.i(forms) decides the value: it adds 4 if true
                // and 2 if false, so changed 0 with i true gives flags 4. Otherwise the caller's
                // bits are kept as they are.
                val flags = if ((changed and 6) == 0) {
                    changed or (if (composer.i(forms)) 4 else 2)
                } else {
                    changed
                }

                // For example, flags 4 gives 4 and 0x13 = 0, so the value is true, while flags 18
                // gives 18, so it is false.
                val isSkippable = (flags and 0x13) != 18
                if (composer.T(flags and 1, isSkippable)) {
                    val columnPolicy = t1.x_2.a(t1.j_2.c, l3.c_2.m, composer, 0)
                    val columnKeyHash = composer.T.hashCode()
                    val columnLocals = composer.m()
                    val modifier = l3.o_2.a
                    val columnModifier = l3.a_2.c(modifier, composer)
                    val createNode = l4.i_2.b
                    // Both nodes follow the same order: g0, then l(createNode) when composer.S is
                    // true or q0() otherwise, then the measure policy, locals, key hash, apply
                    // step and modifier setters.
                    composer.g0()
                    if (composer.S) {
                        composer.l(createNode)
                    } else {
                        composer.q0()
                    }
                    val setMeasurePolicy = l4.i_2.f
                    x2.j_2.B(columnPolicy, setMeasurePolicy, composer)
                    val setLocals = l4.i_2.e
                    x2.j_2.B(columnLocals, setLocals, composer)
                    val setKeyHash = l4.i_2.g
                    x2.j_2.m(composer, columnKeyHash, setKeyHash)
                    val applyKeyHash = l4.i_2.h
                    x2.j_2.x(applyKeyHash, composer)
                    val setModifier = l4.i_2.d
                    x2.j_2.B(columnModifier, setModifier, composer)

                    val boxSize = t1.d2_2.f(t1.d2_2.d(modifier, 1.0f), 35f)
                    val boxPolicy = t1.p_2.d(l3.c_2.d, false)
                    val boxKeyHash = composer.T.hashCode()
                    val boxLocals = composer.m()
                    val boxModifier = l3.a_2.c(boxSize, composer)
                    composer.g0()
                    if (composer.S) {
                        composer.l(createNode)
                    } else {
                        composer.q0()
                    }
                    x2.j_2.B(boxPolicy, setMeasurePolicy, composer)
                    x2.j_2.B(boxLocals, setLocals, composer)
                    // Receives the key hash and the two setters that the column passed separately
                    // to x2.j_2.m and x2.j_2.x.
                    kotlin.collections.c_2.v(boxKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    x2.j_2.B(boxModifier, setModifier, composer)
                    // Placeholder label shown while the name is empty.
                    if (description.isBlank()) {
                        // The two branches open c0 with different keys, and both then reach the
                        // shared q(false).
                        composer.c0(-2142168414)
                        val fontSize = a.a_2.A(18)
                        u2.z7_2.b(
                            "Channel name", null, textColor, fontSize, null, null, null, 0L, null, 0L,
                            0, false, 0, 0, null, composer, 3078, 0, 131058
                        )
                    } else {
                        composer.c0(-2002573123)
                    }
                    composer.q(false)
                    // forms receives composer and flags and 0xe, so flags 4 passes 4 and flags 18
                    // passes 2.
                    forms.invoke(composer, flags and 0xe)
                    composer.q(true)

                    // A blank name uses containerColor with weight 1.0, and any other name uses
                    // contentColor with weight 1.5.
                    val actualColor = if (description.isBlank()) color else contentColor
                    val weight = if (description.isBlank()) 1.0f else 1.5f
                    u2.c5_2.d(null, weight, actualColor, composer, 0, 1)
                    composer.q(true)
                } else {
                    composer.W()
                }
            }
        }
    }
}

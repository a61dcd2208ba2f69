/*
 * Serves as a composable body for two kinds of label, chosen by which constructor ran. Kind 0
 * hands the text, both colors and the Function1 to CountLabel. Kind 1 lays out a row holding a
 * 13-size icon tinted with textColor, a badge built by CountBadgeText(color) and the text, both
 * drawn at size 10 in the given style.
 */
package app.chat

class LabelContentLambda : Function2<x2.s_2, Int, Unit> {
    val kind: Int
    val textColor: Long
    val color: Long
    val content: Any
    val text: String?

    constructor(textColor: Long, color: Long, content: w4.p0_2, text: String?) {
        this.kind = 1
        this.textColor = textColor
        this.color = color
        this.content = content
        this.text = text
    }

    /**
     * Only this constructor sets kind 0, which is what makes the cast to Function1 in invoke hold.
     */
    constructor(text: String?, textColor: Long, color: Long, content: Function1<*, *>, changed: Int) {
        this.kind = 0
        this.text = text
        this.textColor = textColor
        this.color = color
        this.content = content
    }

    override fun invoke(composer: x2.s_2, changed: Int) {
        // Any kind other than 0 takes the row branch, where content is cast to the type that the
        // first constructor required.
        when (kind) {
            0 -> {
                val onChange = this.content as Function1<*, *>
                CountLabel(this.text, this.textColor, this.color, onChange, composer, x2.j_2.G(1))
            }
            else -> {
                val style = this.content as w4.p0_2
                // When composer.T returns false, the row is not built and only composer.W() runs.
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    val horizontalPadding = 5f
                    val verticalPadding = 2f
                    val modifierCompanion = l3.o_2.a
                    val modifier = t1.d_2.y(modifierCompanion, horizontalPadding, verticalPadding)
                    val rowPolicy = t1.y1_2.a(t1.j_2.a, l3.c_2.k, composer, 48)
                    val compositeKeyHash = composer.T.hashCode()
                    val localMap = composer.m()
                    val materialized = l3.a_2.c(modifier, composer)
                    val factory = l4.i_2.b
                    composer.g0()
                    if (composer.S) {
                        composer.l(factory)
                    } else {
                        composer.q0()
                    }
                    x2.j_2.B(rowPolicy, l4.i_2.f, composer)
                    x2.j_2.B(localMap, l4.i_2.e, composer)
                    x2.j_2.m(composer, compositeKeyHash, l4.i_2.g)
                    x2.j_2.x(l4.i_2.h, composer)
                    x2.j_2.B(materialized, l4.i_2.d, composer)
                    val icon = r2.h_2.j()
                    val iconModifier = t1.d2_2.m(modifierCompanion, 13f)
                    val tint = this.textColor
                    u2.c2_2.b(icon, null, iconModifier, tint, composer, 432, 0)
                    // The spacers of 2 after the icon and 5 after the badge reuse the two padding
                    // values.
                    t1.d_2.f(t1.d2_2.q(modifierCompanion, verticalPadding), composer)
                    u2.z7_2.b(CountBadgeText(this.color), null, tint, a.a_2.A(10), null, null, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 3072, 0, 65522)
                    t1.d_2.f(t1.d2_2.q(modifierCompanion, horizontalPadding), composer)
                    // For kind 1 the text must not be null, because the !! throws
                    // NullPointerException otherwise.
                    val label = this.text!!
                    u2.z7_2.b(label, null, tint, a.a_2.A(10), null, null, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 3072, 0, 65522)
                    composer.q(true)
                } else {
                    composer.W()
                }
            }
        }
    }
}

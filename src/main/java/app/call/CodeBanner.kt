/*
 * Acts as a function taking a composer and a flags int; the three-argument constructor selects
 * mode 1, which draws the code as indicator symbols plus label, and the four-argument one selects
 * mode 0, which hands the captured values to CallAvatar.
 */
package app.call

import u2.z7_2

/**
 * Shows the code as regional indicator symbols (flag emoji) followed by the label.
 */
class CodeBanner private constructor(
    private val mode: Int,
    private val code: String,
    private val label: String,
    private val dark: Boolean
) : (x2.s_2, Int) -> Unit {

    constructor(code: String, label: String, dark: Boolean) : this(1, code, label, dark)

    /**
     * The changed argument only distinguishes this overload and is not stored.
     */
    constructor(code: String, label: String, dark: Boolean, changed: Int) : this(0, code, label, dark)

    override fun invoke(composer: x2.s_2, changed: Int) {
        when (mode) {
            // Mode 0 re-invokes CallAvatar with the captured arguments
            0 -> CallAvatar(code, label, dark, composer, x2.j_2.G(1))
            else -> TextLabel(code, label, dark, composer, changed)
        }
    }

    /**
     * Display text label
     */
    private fun TextLabel(
        code: String,
        label: String,
        dark: Boolean,
        composer: x2.s_2,
        changed: Int
    ) {
        // Worked flags: changed = 2 gives (0, false); changed = 3 gives (1, true).
        if (composer.T(changed and 1, (changed and 3) != 2)) {
            // Example: code "US" maps to U+1F1FA U+1F1F8, then a space and the label; only
            // uppercase A–Z land in the indicator range.
            val text = buildString {
                // Shift each letter to its regional indicator symbol
                append(code.map { Character.toChars(it.code + 127397).concatToString() }.joinToString(""))
                append(' ')
                append(label)
            }
            // The dark flag picks one of two fixed ARGB text colors.
            z7_2.b(
                text,
                t1.d_2.y(l3.o_2.a, 10, 5),
                s3.d0_2.d(if (dark) 0xFFE5F2FF else 0xFF235779),
                a.a_2.A(12),
                null,
                a5.l.f,
                null,
                0L,
                null,
                a.a_2.A(16),
                0,
                false,
                0,
                0,
                null,
                composer,
                199728,
                6,
                130000
            )
        } else {
            composer.W()
        }
    }
}

/*
 * Draws the label inside a button, with kind choosing how a set working flag is shown. Kind 0
 * always draws text and only swaps the wording to "Working..." while working. Every other kind
 * swaps the text for an indicator of size 18.
 */
package app.chat

import a5.FontWeight
import l3.ModifierCompanion
import s3.Color2
import t1.ButtonScope
import t1.SizeModifiers
import u2.DividerComponents
import u2.TextComponents
import app.state2.Composer

class ButtonLabelContent(
    private val working: Boolean,
    private val label: String,
    private val kind: Int
) : (ButtonScope, Composer, Int) -> Unit {
    override fun invoke(p1: ButtonScope, p2: Composer, p3: Int) {
        when (kind) {
            0 -> {
                // In kind 0 both wordings share the button content color and label weight, so
                // switching the flag changes only the words.
                if (p2.shouldExecute(p3 and 1, (p3 and 0x11) != 16)) {
                    TextComponents.text(
                        if (working) "Working..." else label, null, Color2.buttonContent, 0L, null,
                        FontWeight.buttonLabel, null, 0L, null, 0L, 0, false, 0, 0, null, p2, 196992, 0, 131034
                    )
                } else {
                    p2.skipToGroupEnd()
                }
            }
            else -> {
                if (p2.shouldExecute(p3 and 1, (p3 and 0x11) != 16)) {
                    if (working) {
                        // Each branch opens its own replace group and closes it with end(false),
                        // so the composer keeps the indicator and the text apart when working
                        // flips. Every start needs its matching end, or the groups become
                        // unbalanced.
                        p2.startReplaceGroup(2093809783)
                        DividerComponents.indicator(
                            SizeModifiers.size(ModifierCompanion.INSTANCE, 18),
                            Color2.buttonContent,
                            2, 0L, 0, p2, 438, 24
                        )
                        p2.end(false)
                    } else {
                        p2.startReplaceGroup(2094060046)
                        TextComponents.text(
                            label, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, p2, 0, 0,
                            131070
                        )
                        p2.end(false)
                    }
                } else {
                    p2.skipToGroupEnd()
                }
            }
        }
    }
}

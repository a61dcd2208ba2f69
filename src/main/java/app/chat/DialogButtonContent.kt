/*
 * Supplies the bodies of dialog buttons and a few layout slots as one three-argument callable. p1
 * is the slot's receiver scope, p2 the Composer and p3 the Int change flags. Every branch follows
 * the same pattern: composer.shouldRun decides from the flag bits whether to emit, and
 * skipToGroupEnd otherwise keeps the composer's group structure in step. Most branches emit a
 * fixed text label with a chosen colour, size or weight. Branch 5 emits a 20-high full-width
 * spacer, 8 and 10 a media overlay, and 9 a full-size box.
 */
package app.chat

import app.common.Dimens
import app.graphics.ColorUtils
import app.layout.BoxLayout
import app.layout.BoxScope
import app.layout.ButtonScope
import app.layout.ModifierCompanion
import app.layout.SizeModifiers
import app.lazy.ListItemScope
import app.material.TextElements
import app.overlay.MediaOverlays
import app.state2.Composer
import app.text.FontWeight
import app.ui.Modifier

// Button labels and small bodies used by several dialogs and screens, picked by caseIndex.
// Each body only runs when the composer says so; otherwise the group is skipped.
class DialogButtonContent(@JvmField val caseIndex: Int) : (Any?, Any?, Any?) -> Unit {
    // The flag is not read; this form always builds the last "Delete" label.
    constructor(flag: Boolean) : this(14)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        // caseIndex is fixed for each instance, and every index of 14 or above falls through to
        // the else branch.
        when (caseIndex) {
            0 -> {
                // The receiver cast only checks the scope type; the label itself does not use it.
                p1 as ButtonScope
                val composer = p2 as Composer
                val flags = p3 as Int
                // The second argument is false only when bit 0x10 is set and bit 0x01 is clear.
                // Flags 16 gives 16 and so false, while 0, 1 and 17 give true. Bit 0x01 alone goes
                // in as the first argument.
                if (composer.shouldRun(flags and 1, (flags and 0x11) != 16)) {
                    TextElements.text("Keep payment", null, 0L, 0L, null, FontWeight.Normal, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 196614, 0, 131038)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                p1 as ButtonScope
                val composer = p2 as Composer
                val flags = p3 as Int
                if (composer.shouldRun(flags and 1, (flags and 0x11) != 16)) {
                    // This is the only red Delete; the else branch draws a Delete in the default
                    // colour at size 16.
                    TextElements.text("Delete", null, ColorUtils.color(0xFFFF5C5C), 0L, null, FontWeight.Normal, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 196998, 0, 131034)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                p1 as ButtonScope
                val composer = p2 as Composer
                val flags = p3 as Int
                if (composer.shouldRun(flags and 1, (flags and 0x11) != 16)) {
                    // Cancel also appears in branches 4, 6, 12 and 13, which differ only in
                    // colour, size or weight.
                    TextElements.text("Cancel", null, ColorUtils.color(0xFF3390EC), 0L, null, FontWeight.Normal, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 196998, 0, 131034)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            3 -> {
                p1 as ButtonScope
                val composer = p2 as Composer
                val flags = p3 as Int
                if (composer.shouldRun(flags and 1, (flags and 0x11) != 16)) {
                    // This is the only label at size 13, and it leaves the weight unset.
                    TextElements.text("Remove contact photo", null, ColorUtils.color(0xFF3390EC), Dimens.textSize(13), null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3462, 0, 131058)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            4 -> {
                p1 as ButtonScope
                val composer = p2 as Composer
                val flags = p3 as Int
                if (composer.shouldRun(flags and 1, (flags and 0x11) != 16)) {
                    // This call has the same arguments as branch 12, so the two draw the same
                    // Cancel.
                    TextElements.text("Cancel", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            5 -> {
                p1 as ListItemScope
                val composer = p2 as Composer
                val flags = p3 as Int
                if (composer.shouldRun(flags and 1, (flags and 0x11) != 16)) {
                    // The spacer only adds vertical room in the list: full width, height 20.
                    ModifierCompanion.spacer(ModifierCompanion.fillMaxWidth(SizeModifiers.height(Modifier.Companion, 20)), composer)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            6 -> {
                p1 as ButtonScope
                val composer = p2 as Composer
                val flags = p3 as Int
                if (composer.shouldRun(flags and 1, (flags and 0x11) != 16)) {
                    // Branch 7 draws Discard with exactly this colour, size and weight.
                    TextElements.text("Cancel", null, ColorUtils.color(0xFF2AABEE), Dimens.textSize(16), null, FontWeight.Normal, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 200070, 0, 131026)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            7 -> {
                p1 as ButtonScope
                val composer = p2 as Composer
                val flags = p3 as Int
                if (composer.shouldRun(flags and 1, (flags and 0x11) != 16)) {
                    TextElements.text("Discard", null, ColorUtils.color(0xFF2AABEE), Dimens.textSize(16), null, FontWeight.Normal, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 200070, 0, 131026)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            8 -> {
                p1 as BoxScope
                val composer = p2 as Composer
                val flags = p3 as Int
                if (composer.shouldRun(flags and 1, (flags and 0x11) != 16)) {
                    // Branches 8 and 10 are identical, each drawing overlay 0.
                    MediaOverlays.overlay(0, composer)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            9 -> {
                // The String receiver is cast but never read; only a full-size box is emitted.
                p1 as String
                val composer = p2 as Composer
                val flags = p3 as Int
                if (composer.shouldRun(flags and 1, (flags and 0x11) != 16)) {
                    BoxLayout.box(SizeModifiers.fillMaxSize, composer, 6)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            10 -> {
                p1 as BoxScope
                val composer = p2 as Composer
                val flags = p3 as Int
                if (composer.shouldRun(flags and 1, (flags and 0x11) != 16)) {
                    MediaOverlays.overlay(0, composer)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            11 -> {
                p1 as ButtonScope
                val composer = p2 as Composer
                val flags = p3 as Int
                if (composer.shouldRun(flags and 1, (flags and 0x11) != 16)) {
                    // The OK label leaves every style argument at its default.
                    TextElements.text("OK", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            12 -> {
                p1 as ButtonScope
                val composer = p2 as Composer
                val flags = p3 as Int
                if (composer.shouldRun(flags and 1, (flags and 0x11) != 16)) {
                    // This is the same plain Cancel as branch 4.
                    TextElements.text("Cancel", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            13 -> {
                p1 as ButtonScope
                val composer = p2 as Composer
                val flags = p3 as Int
                if (composer.shouldRun(flags and 1, (flags and 0x11) != 16)) {
                    // The colour stays at the default 0L while the size is set to 16.
                    TextElements.text("Cancel", null, 0L, Dimens.textSize(16), null, FontWeight.Normal, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 199686, 0, 131030)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                p1 as ButtonScope
                val composer = p2 as Composer
                val flags = p3 as Int
                if (composer.shouldRun(flags and 1, (flags and 0x11) != 16)) {
                    // Only this branch wraps its text in a replace group with a fixed key.
                    // startReplaceGroup and endGroup must stay paired, and both sit on the run
                    // path, so the skip path never opens a group.
                    composer.startReplaceGroup(-935024209)
                    TextElements.text("Delete", null, 0L, Dimens.textSize(16), null, FontWeight.Normal, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 199686, 0, 131030)
                    composer.endGroup(false)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}

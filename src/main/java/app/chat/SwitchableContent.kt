/*
 * Serves as two composable bodies chosen by caseIndex, with captured holding the branch's data and
 * highlighted shaping its look. Case 0 draws the first calendar event's title in bold, with the
 * colour picked by highlighted. Any other index wraps FlagContent in a clickable container. Its
 * click action is a FlagSetter on the captured Boolean state, cached in the composer's remembered
 * slot.
 */
package app.chat

import app.animation.AnimatedVisibilityScope
import app.blocks.FlagContent
import app.common.Dimens
import app.graphics.ColorUtils
import app.lambda.ComposableLambdas
import app.layout.ModifierCompanion
import app.lazy.ListItemScope
import app.material.TextElements
import app.state2.Composer
import app.state2.MutableState
import app.state2.RememberSentinel
import app.text.FontWeight
import app.ui.Modifier

class SwitchableContent(@JvmField val captured: Any?, @JvmField val highlighted: Boolean, @JvmField val caseIndex: Int) : (Any?, Any?, Any?) -> Unit {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (caseIndex) {
            0 -> {
                val events = captured as List<EconomicCalendarEvent>
                p1 as ListItemScope
                val composer = p2 as Composer
                val flags = p3 as Int
                if (composer.shouldRun(flags and 1, (flags and 0x11) != 16)) {
                    // Title of the first event, dimmed colour unless highlighted.
                    val title = events.first().title
                    val color = ColorUtils.color(if (highlighted) 0xFFB9C7D4 else 0xFF5D6A76)
                    val fontSize = Dimens.textSize(13)
                    val lineHeight = Dimens.textSize(17)
                    val weight = FontWeight.Bold
                    TextElements.text(title, ModifierCompanion.padding(Modifier.Companion, 2, 4, 0.0f, 0.0f, 12), color, fontSize, null, weight, null, 0L, null, lineHeight, 0, false, 0, 0, null, composer, 199680, 6, 130000)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // This branch never checks the flags or skips, so it emits on every call.
                val visible = captured as MutableState<Boolean>
                p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                p3 as Int
                // Reuse the remembered click action unless the state object changed.
                val changed = composer.changed(visible)
                var onClick: Any? = composer.rememberedValue()
                // The sentinel check covers the first composition, when nothing is stored yet.
                // Either condition stores a fresh FlagSetter bound to the current state.
                if (changed || onClick === RememberSentinel.EMPTY) {
                    onClick = FlagSetter(visible, 23)
                    composer.updateRememberedValue(onClick)
                }
                // The content lambda is remembered under a fixed key, and FlagContent gets index 7
                // and the highlighted flag.
                SharedComposables.clickableContainer(onClick as () -> Unit, ComposableLambdas.remember(1997719338, FlagContent(7, highlighted), composer), composer, 48)
            }
        }
    }
}

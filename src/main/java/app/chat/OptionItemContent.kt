package app.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.download.EmojiText

/**
 * One option of the emoji drawer (ChannelListLambda: kind 0 its row, kind 1 its expanded grid): the item at the
 * index, drawn as an emoji; the one equal to [selected] stands on a tint of [accent]; a tap hands the item to
 * [onSelect].
 */
class OptionItemContent(
    private val list: List<*>,
    private val selected: String,
    private val accent: Long,
    private val onSelect: (Any?) -> Unit,
    private val kind: Int,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, index: Any?, composer: Any?, changed: Any?): Any? {
        val item = list[index as Int]
        x2.ComposeBridge.call(composer as x2.s_2, changed as Int) {
            OptionTile(kind, item.toString() == selected, accent, { onSelect(item) }) {
                EmojiText(item.toString(), Modifier, if (kind == 0) 28.dp else 32.dp)
            }
        }
        return Unit
    }
}

/**
 * The "none" option ahead of the emoji drawer's items (ChannelListLambda: kind 0 the row, kind 1 the grid): the
 * first commit's "no value" cell, BalanceRowItem in the row and BalanceGridItem in the grid, highlighted in
 * [accent] while [selected] is blank; a tap hands an empty choice to [onSelect].
 */
class NoneOptionContent(
    private val selected: String,
    private val accent: Long,
    private val onSelect: (Any?) -> Unit,
    private val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        x2.ComposeBridge.call(composer as x2.s_2, changed as Int) {
            if (kind == 0) {
                (scope as LazyItemScope).BalanceRowItem(selected, Color(accent.toULong()), onSelect)
            } else {
                (scope as LazyGridItemScope).BalanceGridItem(selected, Color(accent.toULong()), onSelect)
            }
        }
        return Unit
    }
}

/** A square option tile: 40dp in the row (kind 0), a full cell in the grid. */
@Composable
private fun OptionTile(kind: Int, isSelected: Boolean, accent: Long, onClick: () -> Unit, content: @Composable () -> Unit) {
    val size = if (kind == 0) Modifier.size(40.dp) else Modifier.fillMaxWidth().aspectRatio(1f)
    Box(
        modifier = size
            .clip(RoundedCornerShape(10.dp))
            .background(if (isSelected) Color(accent.toULong()).copy(alpha = 0.18f) else Color.Transparent)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        content()
    }
}

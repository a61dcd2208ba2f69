package app.story

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.chat.AdminManagementColors

/**
 * The admin list (InviteSheetLambda kind 1): each of the [items] as a card in the [colors]; a tap makes it
 * the [selected] one, which is drawn in the accent colour. [firstState], [secondState] and [listState] are
 * the list's other holders, handed in as the sheet has them.
 */
class AdminListContent(
    private val items: List<*>,
    private val selected: x2.c1_2<Any?>,
    private val colors: AdminManagementColors,
    private val firstState: Any?,
    private val secondState: Any?,
    private val listState: x2.c1_2<Any?>,
) : Function1<Any?, Unit> {
    override fun invoke(scope: Any?) {
        (scope as LazyListScope).items(items) { item ->
            val chosen = selected.value == item
            Text(
                item.toString(),
                Modifier.fillMaxWidth().background(Color(colors.card.toULong()), RoundedCornerShape(12.dp))
                    .clickable { selected.value = item }.padding(14.dp),
                color = Color((if (chosen) colors.accent else colors.title).toULong()),
            )
        }
    }
}

package app.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import x2.ComposeBridge

/** Composables that several screens share and that lowered code calls with an explicit composer. */
object SharedComposables {
    /** A snapshot map of pending entries that DeferredAction kind 1 reads only for the holder's initialisation. */
    @JvmField
    val pendingMap = app.snapshot.PendingMap()

    /** The content of the access prompt's pill button (PermissionContent kind 2): its label. */
    @JvmField
    val allowAccessButtonContent: Function3<Any?, Any?, Any?, Unit> = { _, composer, changed ->
        ComposeBridge.call(composer as Composer, changed as Int) { androidx.compose.material3.Text("Allow access") }
    }

    /**
     * A loading skeleton (ActionRowContent3 kind 1 restarts it), written plainly from that call: a bar in
     * [background] holding a running progress line in [indicator] on [track], edged in [edge]; a tap runs [onClick].
     */
    @JvmStatic
    fun ProgressSkeleton(background: Long, edge: Long, indicator: Long, track: Long, onClick: Function0<*>, composer: Composer, changed: Int) =
        ComposeBridge.call(composer, 0) {
            Box(Modifier.fillMaxWidth().background(Color(edge.toULong())).padding(1.dp).background(Color(background.toULong()))
                .clickable { onClick.invoke() }.padding(12.dp)) {
                LinearProgressIndicator(Modifier.fillMaxWidth(), color = Color(indicator.toULong()), trackColor = Color(track.toULong()))
            }
        }
    /** A tappable row holding [content] (SwitchableContent's close control): a tap runs [onClick]. */
    @JvmStatic
    fun clickableContainer(onClick: Function0<*>, content: Function2<*, *, *>, composer: Composer, changed: Int) =
        ComposeBridge.call(composer, changed) { ClickableContainerUi(onClick, content) }

    /** ItemContentLambda kind 0's card (ItemCardUi): the item's place among [count]; tap [onClick], long press [onLongClick]. */
    @JvmStatic
    fun ItemCard(item: items.Item, details: records.ItemDetails, index: Int, count: Int, onClick: Function0<*>, onLongClick: Function0<*>, composer: Composer, changed: Int) =
        ComposeBridge.call(composer, changed) { ItemCardUi(index, count, { onClick.invoke() }, { onLongClick.invoke() }) }
}

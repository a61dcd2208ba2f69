package app.chat

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import x2.ComposeBridge

// The cards SubscriptionLambda's other kinds draw (0, 2, 3, 4) and the gallery entry its kind 5 picks. Only their
// calls show them: each draws the values it is handed, and a tap runs the action its call names first.

/** A card's data as SubscriptionLambda kind 0 hands it on (no member of it is read). */
class InfoCardData

/** An image card's data as SubscriptionLambda kind 2 hands it on (no member of it is read). */
class ImageCardData

/** An entry of a media gallery; SubscriptionLambda kind 5 selects the entry whose [id] is the tapped item's. */
class GalleryEntry(val id: String)

object InfoCards {
    /** [title] over [text]; while [enabled], a tap runs [onOpen]. */
    @Suppress("UNUSED_PARAMETER")
    fun InfoCard(
        info: InfoCardData?, title: String?, text: String?, enabled: Boolean,
        onOpen: Function0<*>?, onSecond: Function0<*>?, onThird: Function0<*>?, composer: Composer, changed: Int,
    ) = ComposeBridge.call(composer, changed) {
        Column(Modifier.clickable(enabled && onOpen != null) { onOpen?.invoke() }.padding(12.dp)) {
            title?.let { Text(it) }
            text?.let { Text(it) }
        }
    }
}

object ImageCards {
    /** The card's box in [modifier]; while [enabled], a tap runs [onOpen]. */
    @Suppress("UNUSED_PARAMETER")
    fun ImageCard(
        data: ImageCardData?, bounds: r3.c_2?, enabled: Boolean, modifier: l3.r_2?,
        onOpen: Function0<*>?, onSecond: Function0<*>?, onResult: Function1<*, *>?, composer: Composer, changed: Int,
    ) = ComposeBridge.call(composer, changed) {
        androidx.compose.foundation.layout.Box((modifier ?: Modifier).clickable(enabled && onOpen != null) { onOpen?.invoke() })
    }
}

object ItemGrids {
    /** The [items], each under its label in [labels] (else its text); a tap hands the item to [onItemClick]. */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun ItemGrid(
        items: List<*>?, labels: Map<*, *>?, enabled: Boolean, onFirst: Function0<*>?,
        onItemClick: Function1<*, *>?, onSecond: Function1<*, *>?, onThird: Function1<*, *>?, composer: Composer, changed: Int,
    ) = ComposeBridge.call(composer, changed) {
        Column {
            items.orEmpty().forEach { item ->
                Text((labels?.get(item) ?: item).toString(),
                    Modifier.clickable(enabled && onItemClick != null) { (onItemClick as Function1<Any?, Any?>?)?.invoke(item) }.padding(8.dp))
            }
        }
    }
}

object ActionBars {
    /** A row of the six actions that are set, numbered in order; enabled while [enabled]. */
    fun ActionBar(
        enabled: Boolean, first: Function0<*>?, second: Function0<*>?, third: Function0<*>?,
        fourth: Function0<*>?, fifth: Function0<*>?, sixth: Function0<*>?, composer: Composer, changed: Int,
    ) = ComposeBridge.call(composer, changed) {
        Row {
            listOf(first, second, third, fourth, fifth, sixth).forEachIndexed { i, action ->
                if (action != null) TextButton(onClick = { action.invoke() }, enabled = enabled) { Text("${i + 1}") }
            }
        }
    }
}

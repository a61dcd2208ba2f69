package app.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.dp
import x2.ComposeBridge

/**
 * A text message in flight between the composer and its row (DestinationLayoutContent, the one caller): the bubble,
 * [containerColor] behind rounded corners of [cornerSize], [targetSize] when the row it lands on is known, at the
 * end of the line when [reversed] (the user's own) or in the middle when [centered]. In it, as the chat's bubbles
 * draw them: the quoted [label] and [description] (ReplyQuote) when there is one, the text with [secondaryLabel] over
 * it (ChatTextMetadata, [onClick], [onLinkClick], [onLongClick]), and the time [subtitle] with the tick of [status]
 * (MessageStatusRow). The values the caller leaves empty ([flag2] ... [value56]) are taken and not drawn; so are
 * [showTail], [reactions], [footer] and [onCallback]. The caller's eight Compose words are taken and not read.
 */
@Suppress("UNUSED_PARAMETER")
fun ChatTextMessageMorphView(
    modifier: l3.r_2, text: String, flag2: Boolean, value3: Any?, value4: Any?, value5: Any?, flag6: Boolean,
    value7: Any?, value8: Any?, value9: Any?, value10: Any?, value11: Any?, value12: Any?, reversed: Boolean,
    containerColor: s3.w_2, textColor: s3.w_2, cornerSize: i5.f_2, targetSize: app.unit.PackedDpSize?, showTail: Boolean,
    centered: Boolean, value20: Any?, subtitle: String, status: DeliveryStatus?, reactions: List<*>, footer: String,
    label: String, description: String, secondaryLabel: String, value28: Any?, value29: Any?, value30: Any?,
    flag31: Boolean, value32: Any?, flag33: Boolean, value34: Any?, value35: Any?, value36: Any?, value37: Any?,
    flag38: Boolean, flag39: Boolean, flag40: Boolean, flag41: Boolean, flag42: Boolean, flag43: Boolean,
    value44: Any?, value45: Any?, flag46: Boolean, flag47: Boolean, onClick: () -> Unit, value49: Any?,
    onLinkClick: (Any?) -> Unit, onCallback: (Any?) -> Unit, onLongClick: () -> Unit, value53: Any?, value54: Any?,
    value55: Any?, value56: Any?,
    composer: androidx.compose.runtime.Composer, changed0: Int, changed1: Int, changed2: Int, changed3: Int,
    changed4: Int, changed5: Int, defaults0: Int, defaults1: Int,
) = ComposeBridge.call(composer, changed0) {
    val align = when {
        centered -> Alignment.Center
        reversed -> Alignment.CenterEnd
        else -> Alignment.CenterStart
    }
    Box((modifier as Modifier).fillMaxWidth(), contentAlignment = align) {
        val sized = if (targetSize != null) Modifier.size(targetSize.real) else Modifier
        Column(sized.clip(RoundedCornerShape(cornerSize.real)).background(containerColor.real).padding(horizontal = 8.dp, vertical = 5.dp)) {
            if (label.isNotBlank()) {
                ComposeBridge.Lowered { c, _ -> ChatMessageUtils.ReplyQuote(label, description, false, false, c, 0) }
            }
            ComposeBridge.Lowered { c, _ ->
                ChatMessageUtils.ChatTextMetadata(
                    text, textColor.a, textColor.a, l3.ModifierJoin.wrap(Modifier), null, secondaryLabel.ifBlank { null },
                    { link: String -> onLinkClick(link) }, onClick, onLongClick, null, c, 0, 0,
                )
            }
            ComposeBridge.Lowered { c, _ ->
                ChatMessageUtils.MessageStatusRow(
                    subtitle, status ?: DeliveryStatus.NONE, s3.w_2.c(0.7f, textColor.a), false,
                    l3.ModifierJoin.wrap(Modifier.align(Alignment.End)), null, c, 0, 0,
                )
            }
        }
    }
}

/**
 * The flying bubble's layer (DestinationLayoutContent keys it on all its values): it fades in as [fade] runs (the
 * first third of the flight); while [reveal] runs it moves from the composer, where its text sat [startTop] px below
 * the top, to the row it lands on ([geometry]'s landing offset from its slot); with no row known yet it stays at the
 * start. The other values are the keys the caller remembers it by.
 */
@Suppress("UNUSED_PARAMETER")
class MorphLayerBlock(
    @JvmField val reversed: Boolean,
    @JvmField val startTop: Float,
    @JvmField val expanded: Boolean,
    @JvmField val progress: Float,
    @JvmField val fade: Float,
    @JvmField val reveal: Float,
    @JvmField val geometry: TextFlightGeometry?,
    @JvmField val collapsedHeight: Float,
    @JvmField val header: MessageState?,
    @JvmField val destination: ChatTextFlightDestination?,
) : Function1<Any?, Unit> {
    override fun invoke(scope: Any?) {
        val layer = scope as GraphicsLayerScope
        layer.alpha = fade
        val landing = if (geometry != null) Offset(geometry.landingOffset) else Offset(0f, startTop)
        layer.translationX = landing.x * reveal
        layer.translationY = startTop + (landing.y - startTop) * reveal
    }
}

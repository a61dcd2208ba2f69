// Stand-in: readable look-alikes of foundation-layout and foundation in package n1 (BackgroundModifiers, ClickableKt).
// Each member hands on to the minified foundation stand-ins (t1, n1), which hand on to the real
// androidx.compose.foundation functions; Dp values arrive as numbers, `mask` is R8's `$default` mask.
@file:Suppress("unused", "UNUSED_PARAMETER")

package n1

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Indication
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import l3.ModifierJoin
import l3.r_2
import layout.ArrangementJoin
import layout.FillJoin
import layout.MeasurePolicyJoin

object BackgroundModifiers {
    @JvmStatic fun backgroundOf(modifier: Modifier, color: Long, shape: Shape): r_2 = n1.m_2.g(modifier, color, shape)
    @JvmStatic fun borderStroke(width: Number, color: Long): BorderStroke = n1.m_2.a(width, color)
    @JvmStatic fun stroke(width: Number, color: Long): BorderStroke = n1.m_2.a(width, color)
}

object ClickableKt {
    @JvmStatic fun clickable(modifier: Modifier, enabled: Boolean, onClickLabel: String?, role: Any?, onClick: Function0<*>, mask: Int): r_2 = n1.w_2.b(modifier, enabled, onClickLabel, role, onClick, mask)
}

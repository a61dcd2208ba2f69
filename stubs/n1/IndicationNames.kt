// Stand-in: foundation's (non-node) Indication as Modifier.indication's composed path reads it (d2.LambdaDispatcher
// kind 3): n1.z0_2 = Indication, b(source, composer) = rememberUpdatedInstance (the instance as Any: Kotlin refuses
// the deprecated IndicationInstance type); n1.d1_2 = the private IndicationModifier (draws the instance's indication).
package n1

import androidx.compose.foundation.Indication
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.ui.draw.DrawModifier
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

typealias z0_2 = Indication

fun z0_2.b(source: InteractionSource?, composer: Composer): Any =
    IndicationCalls.remember(this, source ?: androidx.compose.foundation.interaction.MutableInteractionSource(), composer)

class d1_2(@JvmField val instance: Any) : DrawModifier {
    override fun ContentDrawScope.draw() = IndicationCalls.draw(instance, this)
}

package app.story

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import x2.ComposeBridge

/** The instrument field's button label (ExpandableSectionContent, kind 20): "Close" while the list is [expanded], else "Search". */
class ActionButtonLambda(private val kind: Int, private val expanded: Boolean) : Function3<Any?, Composer, Int, Unit> {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) =
        ComposeBridge.call(composer, changed) { Text(if (expanded) "Close" else "Search") }
}

package bh

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import x2.ComposeBridge

/** A submit button's label (LocationRowContent, kind 18): "Saving..." while [busy], else "Save". */
class q2(private val kind: Int, private val busy: Boolean) : Function3<Any?, Composer, Int, Unit> {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) =
        ComposeBridge.call(composer, changed) { Text(if (busy) "Saving..." else "Save") }
}

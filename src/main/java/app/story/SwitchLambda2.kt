package app.story

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import x2.ComposeBridge

/** The add-people sheet's send button label (InviteSheetLambda, kind 6): "Send", with the count of the [selected] list once it holds any. */
class SwitchLambda2(private val selected: x2.c1_2<Any?>, private val kind: Int) : Function3<Any?, Composer, Int, Unit> {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) = ComposeBridge.call(composer, changed) {
        val count = (selected.value as? List<*>)?.size ?: 0
        Text(if (count > 0) "Send ($count)" else "Send")
    }
}

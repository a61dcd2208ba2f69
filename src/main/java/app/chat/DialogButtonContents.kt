package app.chat

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import x2.ComposeBridge

/**
 * The labels of AffectedPostsDialogContent's two buttons (its only reader): the outlined one closes the dialog,
 * the filled one applies the range to the affected posts.
 */
object DialogButtonContents {
    private class Label(private val text: String) : Function3<Any?, Composer, Int, Unit> {
        override fun invoke(scope: Any?, composer: Composer, changed: Int) = ComposeBridge.call(composer, changed) { Text(text) }
    }

    @JvmField val dismissContent: f3.s_2 = f3.s_2(Label("Cancel"), false, 1398460930)
    @JvmField val confirmContent: f3.s_2 = f3.s_2(Label("Apply"), false, 1398460931)
}

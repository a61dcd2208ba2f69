// Stand-in: animation's AnimatedContent under the readable name task.ChannelJoinProgress.show, in lowered form
// (targetState, modifier, transitionSpec, contentAlignment, label, contentKey, content, composer, $changed, $default);
// hands on to k1.j_2.a, the join of the real AnimatedContent.
package task

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

object ChannelJoinProgress {
    @JvmStatic fun show(
        targetState: Any?, modifier: Modifier?, transitionSpec: Function1<*, *>?, contentAlignment: Alignment?, label: String?,
        contentKey: Function1<*, *>?, content: Any, composer: Composer, changed: Int, mask: Int,
    ) = k1.j_2.a(targetState, modifier, transitionSpec, contentAlignment, label, contentKey, content, composer, changed, mask)
}

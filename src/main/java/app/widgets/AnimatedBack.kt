package app.widgets

import androidx.compose.runtime.Composer
import app.navigation2.ContentScaffold

/** A pushed screen's frame under the name ThreadListContent2 calls it: ContentScaffold. */
object AnimatedBack {
    @JvmStatic
    fun AnimatedBackContainer(onBack: Function0<*>, onSwipeStart: Function0<*>?, enabled: Boolean, content: f3.s_2, composer: Composer, changed: Int, defaults: Int) =
        ContentScaffold(onBack, onSwipeStart, enabled, content, composer, changed, defaults)
}

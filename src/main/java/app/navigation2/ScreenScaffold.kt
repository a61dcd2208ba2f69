package app.navigation2

import androidx.compose.runtime.Composer

/** A pushed screen's frame under the name ScreenContentLambda's channel content calls it: ContentScaffold. */
object ScreenScaffold {
    @JvmStatic
    fun scaffold(onBack: Function0<*>, onSwipeStart: Function0<*>?, enabled: Boolean, content: f3.s_2, composer: Composer, changed: Int, defaults: Int) =
        ContentScaffold(onBack, onSwipeStart, enabled, content, composer, changed, defaults)
}

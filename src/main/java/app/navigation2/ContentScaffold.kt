@file:JvmName("NavGraphKt")
@file:JvmMultifileClass
package app.navigation2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import x2.ComposeBridge

/**
 * A pushed screen's frame as its lowered callers call it (ComposableUpdater kind 0 restarts it): the
 * [SwipeBackContainer] around [content], which gets [onBack] as its back action. [onSwipeStart] (bit 1 of
 * [defaults]: none) runs when a swipe starts; [enabled] (bit 2: true) lets the swipe go back.
 */
fun ContentScaffold(
    onBack: Function0<*>,
    onSwipeStart: Function0<*>?,
    enabled: Boolean,
    content: f3.s_2,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    val back = { onBack.invoke(); Unit }
    val swipeStart = onSwipeStart.takeIf { defaults and 2 == 0 }
    val swipeEnabled = if (defaults and 4 != 0) true else enabled
    ComposeBridge.call(composer, changed) {
        SwipeBackContainer(onBack = back, onSwipeStart = { swipeStart?.invoke() }, enabled = swipeEnabled) {
            content.invoke(back, currentComposer, 0)
        }
    }
}

package effects

import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import x2.ComposeBridge

/**
 * A lifecycle observer for as long as the caller is drawn (ComposeActionFunction kind 8 restarts it), written
 * plainly from the call: each event of [owner]'s lifecycle goes to [onEvent]; keyed on [owner] and [key]. With
 * [runOnResume] true, the events up to the owner's state when the effect starts (ON_RESUME for a resumed owner)
 * come at once too.
 */
fun LifecycleEffect(
    runOnResume: Boolean?, key: Any?, owner: LifecycleOwner, onEvent: Function1<Any?, *>,
    composer: Composer, changed: Int,
) = ComposeBridge.call(composer, changed) {
    DisposableEffect(owner, key) {
        var added = false
        // addObserver replays the events up to the owner's state: they count only with runOnResume.
        val observer = LifecycleEventObserver { _, event -> if (added || runOnResume == true) onEvent.invoke(event) }
        owner.lifecycle.addObserver(observer)
        added = true
        onDispose { owner.lifecycle.removeObserver(observer) }
    }
}

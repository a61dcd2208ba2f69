// Stand-in: lifecycle-runtime-compose's LifecycleStartEffectImpl (private there) under the name app.ui2.LambdaAdapter's
// default kind calls: while in the composition, the owner's ON_START runs the effects on the scope and its ON_STOP
// (or leaving) runs the stop callback they gave (app.story.LifecycleStateObserver mode 2, app.prefs.StateCallback).
package ui.lifecycle

import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.lifecycle.LifecycleOwner
import app.prefs.StateCallback
import app.story.LifecycleStateObserver
import kotlin.jvm.internal.Ref
import x2.ComposeBridge

object LifecycleEffect {
    @JvmStatic
    fun observeWith(owner: LifecycleOwner, scope: ProducerScope2, effects: Function1<*, *>, composer: Composer, changed: Int) {
        ComposeBridge.call(composer, 0) {
            DisposableEffect(owner, scope) {
                val callback = Ref.ObjectRef<Any?>()
                val observer = LifecycleStateObserver(scope, callback, effects, 2)
                owner.lifecycle.addObserver(observer)
                onDispose {
                    owner.lifecycle.removeObserver(observer)
                    (callback.element as StateCallback?)?.onCancel()
                }
            }
        }
    }
}

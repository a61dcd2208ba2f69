// Stand-in: Compose UI's animator-scale ContentObserver (the observer of the animation scale flow, WindowRecomposer's
// getAnimationScaleFlowFor) under the minified name m4.t3_2: each change of the watched setting sends Unit to the
// flow's [channel], as the library's own.
package m4

import android.database.ContentObserver
import android.os.Handler
import kotlinx.coroutines.channels.SendChannel

class t3_2(private val channel: SendChannel<Unit>, handler: Handler?) : ContentObserver(handler) {
    override fun onChange(selfChange: Boolean) {
        channel.trySend(Unit)
    }
}

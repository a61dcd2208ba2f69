package lock

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.LockIconDrawer
import x2.ComposeBridge

/** The lock emblem (PinLockContent): the lock icon of PinLockView's reveal, drawn at [progress] (0 closed, 1 open). */
object LockEmblem {
    @JvmStatic
    fun draw(progress: Float, changed: Int, fillColor: Long, accentColor: Long, modifier: Modifier, composer: Composer) =
        ComposeBridge.call(composer, changed) {
            Canvas(modifier = modifier, onDraw = LockIconDrawer(progress, Color(fillColor.toULong()), Color(accentColor.toULong())))
        }
}

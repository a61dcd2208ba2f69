package app.chat

import android.graphics.Bitmap
import androidx.compose.runtime.DisposableEffectResult

/**
 * What a DisposableEffect over an editor bitmap returns (StateSetterLambda kinds 0 and 1): when the
 * effect leaves the composition, the bitmap it held is recycled. [kind] says which effect built it.
 */
class BitmapDisposeResult(private val bitmap: Bitmap?, private val kind: Int) : DisposableEffectResult {
    override fun dispose() {
        if (bitmap != null && !bitmap.isRecycled) bitmap.recycle()
    }
}

// Stand-in: Coil 2's animation callback (coil-gif's animatable2CompatCallbackOf(onStart, onEnd)) under the minified
// name va.b_2: an Animatable2Compat.AnimationCallback that runs [onStart] and [onEnd].
package va

import android.graphics.drawable.Drawable
import androidx.vectordrawable.graphics.drawable.Animatable2Compat

class b_2(private val onStart: (() -> Unit)?, private val onEnd: (() -> Unit)?) : Animatable2Compat.AnimationCallback() {
    override fun onAnimationStart(drawable: Drawable?) {
        onStart?.invoke()
    }

    override fun onAnimationEnd(drawable: Drawable?) {
        onEnd?.invoke()
    }
}

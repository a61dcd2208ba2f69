package app.feed

import android.graphics.drawable.Drawable
import android.view.View

/** The transition target handed to a request's transition factory: the painter has no view to animate. */
object TransitionTarget : coil.transition.TransitionTarget {
    override val view: View get() = throw UnsupportedOperationException()
    override val drawable: Drawable? get() = null
}

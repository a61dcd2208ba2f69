package app.drawing

import androidx.compose.runtime.Composer
import app.paint.StateValue
import app.story.StateSetter
import kotlin.jvm.internal.FunctionReferenceImpl

/*
 * Drawing pieces app.story.ComposeLambda4 kinds 2, 3, 4 and 20 name; nothing in the app constructs those cases and no
 * file of the first commit holds their bodies.
 */

/** Draws a drawable (ComposeLambda4 kind 4 restarts it). */
interface DrawableContent {
    fun render(drawable: android.graphics.drawable.Drawable, composer: Composer, changed: Int)
}

/** Draws a painter's state (ComposeLambda4 kinds 2 and 3). */
object PainterImage {
    @JvmStatic fun draw(setter: StateSetter, value: StateValue, composer: Composer, changed: Int): Unit =
        throw UnsupportedOperationException("PainterImage.draw: nothing in the app constructs this case of app.story.ComposeLambda4 and no file of the first commit holds its body")
}

/** Function references of ComposeLambda4 (kind 0: a painter's derived state, kind 16: the conference's manage action). */
class ReferenceLambda(val receiver: Any?, val kind: Int) :
    FunctionReferenceImpl(0, receiver, ReferenceLambda::class.java, "invoke", "invoke()Ljava/lang/Object;", 0), () -> Any? {
    constructor(kind: Int) : this(app.call.ConferenceManager.instance, kind)

    override fun invoke(): Any? = throw UnsupportedOperationException("ReferenceLambda kind $kind: nothing in the app constructs this case of app.story.ComposeLambda4 and no file of the first commit holds its body")
}

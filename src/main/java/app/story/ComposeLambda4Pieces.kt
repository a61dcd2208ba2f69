package app.story

import androidx.compose.runtime.Composer
import app.chat.CameraViewModel
import app.query.QueryHandler

/*
 * Pieces app.story.ComposeLambda4 names for cases that nothing in the app constructs; no file of the first commit
 * holds their bodies, so each tells so when called.
 */

/** The camera composable ComposeLambda4 kind 0 restarts (it reads it as StoryCameraKt's). */
object StoryCameraPieces {
    @JvmStatic fun resetCapture(viewModel: CameraViewModel, modifier: androidx.compose.ui.Modifier, composer: Composer, changed: Int): Unit =
        throw UnsupportedOperationException("resetCapture: nothing in the app constructs this case of app.story.ComposeLambda4 and no file of the first commit holds its body (kind 0)")
}

/** The view host's owner in ComposeLambda4 kind 1. */
interface Dispatcher

/** ComposeLambda4 kind 1's view release callback. */
class LambdaDispatcher(val dispatcher: Dispatcher, val kind: Int) : (Any?) -> Any? {
    override fun invoke(view: Any?): Any? = throw UnsupportedOperationException("LambdaDispatcher: nothing in the app constructs this case of app.story.ComposeLambda4 and no file of the first commit holds its body (kind 1)")
}

/** The search field's placeholder (ComposeLambda4 kind 18). */
class PlaceholderLambda(val query: x2.c1_2<*>, val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? = throw UnsupportedOperationException("PlaceholderLambda: nothing in the app constructs this case of app.story.ComposeLambda4 and no file of the first commit holds its body (kind 18)")
}

/** The search field's button (ComposeLambda4 kind 18). */
class ClickActionLambda(val kind: Int, val handler: QueryHandler, val query: x2.c1_2<*>) : () -> Any? {
    override fun invoke(): Any? = throw UnsupportedOperationException("ClickActionLambda: nothing in the app constructs this case of app.story.ComposeLambda4 and no file of the first commit holds its body (kind 18)")
}

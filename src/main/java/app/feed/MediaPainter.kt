/*
 * Paints an image that loads asynchronously and swaps what it draws as load states arrive. start
 * creates a main-thread coroutine scope, runs the source's execute on the request and passes the
 * outcome to setState. setState maps the state, picks a painter, may wrap it in a transition, and
 * publishes it to painterState, which onDraw reads. stop and dispose cancel the scope and forward
 * to the active painter, and a later start begins a new load; alpha and the colour filter are kept
 * in state and applied at each draw.
 */
package app.feed

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.compose.ui.geometry.Size
import app.cache.CacheHit
import app.compose.lambdas.ContentScale2
import app.compose.lambdas.ContentScale3
import app.graphics.BitmapImage
import app.graphics.ColorFilter
import app.graphics.DrawScope
import app.graphics.DrawablePainter
import app.graphics.Offset
import app.graphics.Painter
import app.image.AppComponent
import app.image.ImageSource
import app.request.ImageRequest
import app.request.RequestFlag
import app.signal.keys.ChatIcon
import app.state2.ComposeUtils
import app.state2.Disposable
import app.state2.FloatState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

internal class MediaPainter(
    imageRequest: ImageRequest,
    imageSource: ImageSource,
) : Painter(), Disposable {

    /**
     * This is non-null only between start and stop or dispose, and it serves as the started flag
     * that start and setState check.
     */
    private var scope: CoroutineScope? = null
    var onStateChanged: ((AsyncImageState) -> Unit)? = null

    /**
     * Receives the packed draw size on each onDraw.
     */
    private val sizeFlow = MutableStateFlow(Offset(0L))

    private var currentPainter: Painter? = null
    private val alpha = FloatState(1f)
    private val colorFilterParam = ComposeUtils.mutableStateOf<ColorFilter?>(null)

    private val painterState = ComposeUtils.mutableStateOf<Painter?>(null)

    /**
     * When true, start runs no load and sets a DismissEvent state instead.
     */
    var useCachedResult = false

    var currentState: AsyncImageState = Participant
        private set

    /**
     * Every incoming state passes through this mapper before it is stored, so callers can replace
     * or adjust states.
     */
    var stateMapper: (AsyncImageState) -> AsyncImageState = defaultFactory
    var filterQuality = 1
    var contentScale: ContentScale3 = ContentScale2.DEFAULT

    private val stateFlow = ComposeUtils.mutableStateOf(currentState)
    /**
     * sourceHolder holds the request and requestHolder the image source; start executes the
     * request in sourceHolder through the object in requestHolder.
     */
    private val sourceHolder = ComposeUtils.mutableStateOf(imageRequest)
    private val requestHolder = ComposeUtils.mutableStateOf(imageSource)

    override fun applyAlpha(alpha: Float): Boolean {
        this.alpha.floatValue = alpha
        return true
    }

    override fun stop() {
        scope?.cancel()
        scope = null
        (currentPainter as? Disposable)?.stop()
    }

    override fun dispose() {
        scope?.cancel()
        scope = null
        (currentPainter as? Disposable)?.dispose()
    }

    override fun start() {
        // Calling start again while started does nothing, so a second load is never launched.
        if (scope != null) return
        // With SupervisorJob, a failed child does not cancel the scope; Main.immediate lets the
        // launch run at once when start is already on the main thread.
        val newScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        scope = newScope
        (currentPainter as? Disposable)?.start()

        if (useCachedResult) {
            val builder = sourceHolder.value.newBuilder()
            builder.defaults((requestHolder.value as AppComponent).defaults)
            builder.target(null)
            builder.build()
            setState(DismissEvent(null))
            return
        }

        // Loads the current request and publishes the resulting state.
        newScope.launch {
            // This runs in newScope, so stop or dispose cancels a pending load before its state is
            // set.
            setState(requestHolder.value.execute(sourceHolder.value))
        }
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        colorFilterParam.value = colorFilter
        return true
    }

    override val intrinsicSize: Size
        get() = painterState.value?.intrinsicSize ?: Size.Unspecified

    override fun DrawScope.onDraw() {
        // Records the current draw size on every frame.
        sizeFlow.value = Offset(size.packedValue)
        painterState.value?.let { with(it) { draw(size, alpha.floatValue, colorFilterParam.value) } }
    }

    fun flatMapTo(drawable: Drawable): Painter {
        if (drawable is BitmapDrawable) {
            // Bitmaps get a bitmap painter that uses filterQuality, while other drawables are
            // mutated so that changes to them do not reach drawables sharing the same state.
            return ChatIcon.createPainter(BitmapImage(drawable.bitmap), filterQuality)
        }
        return DrawablePainter(
            drawable = drawable.mutate(),
        )
    }

    fun setState(newState: AsyncImageState) {
        val previousState = currentState
        // The mapped state, not newState, is the one that is stored, published and reported.
        currentState = stateMapper(newState)
        stateFlow.value = currentState

        val imageResult = when (currentState) {
            is SuccessState -> (currentState as SuccessState).result
            is ErrorState -> (currentState as ErrorState).result
            else -> null
        }

        // A transition painter is used only when the result's transition factory returns a
        // CacheHit; otherwise, or for states without a result, the state's own painter is drawn.
        // The previous painter serves as the starting image only when the previous state was a
        // DismissEvent.
        val transitionPainter = imageResult
            ?.let { result ->
                val transition = result.request.transitionFactory.create(TransitionTarget, result)
                if (transition is CacheHit) {
                    DeleteSavedFileContinuation(
                        previousState.painter.takeIf { previousState is DismissEvent },
                        currentState.painter,
                        contentScale,
                        transition.durationMillis,
                        !(result is RequestFlag && result.isPlaceholderCached),
                    )
                } else {
                    null
                }
            }
            ?: currentState.painter

        currentPainter = transitionPainter
        painterState.value = currentPainter

        // The handoff runs only while started and only when the painter instance changed, so
        // setting the same painter twice neither disposes it nor restarts it.
        if (scope != null && previousState.painter !== currentState.painter) {
            (previousState.painter as? Disposable)?.dispose()
            (currentState.painter as? Disposable)?.start()
        }

        // The callback runs last, after the state, the painter and the lifecycle handoff are all
        // updated.
        onStateChanged?.invoke(currentState)
    }

    companion object {
        val defaultFactory: (AsyncImageState) -> AsyncImageState = PassThroughLambda.stateCastLambda as (AsyncImageState) -> AsyncImageState
    }
}

/*
 * Builds one of three Compose content lambdas in a single class, chosen by which public
 * constructor was used. Each constructor stores a fixed caseIndex and its arguments in untyped
 * fields. invoke switches on caseIndex and casts the fields back. Case 0 shows an image preview,
 * case 1 lays out a crop action button, and case 2 sizes, offsets and scales a draggable container
 * around content. Each case builds its callbacks through the composer: it reads the stored value
 * with Q(), rebuilds when an input check reports true or Q() returns x2.o_2.a, and stores the new
 * value with n0.
 */
package app.chat

import android.net.Uri
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlin.math.min

/**
 * Private, so caseIndex is always 0, 1 or 2 from the constructors below. Each field's real type
 * depends on caseIndex. The casts in invoke are only valid for the case that stored them.
 */
class ChatWallpaperContent2 private constructor(
    val caseIndex: Int,
    val stateHolder: Any?,
    val firstState: x2.c1_2<Any?>,
    val secondState: x2.c1_2<Any?>,
    val indexState: Any?,
    val listState: Any?,
    val thirdState: Any?,
    val navigator: Any?,
    val source: Any?,
    val fourthState: Any?,
    val coroutineScope: Any?
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * A Uri source selects case 1, the action button.
     */
    constructor(
        source: Uri,
        stateHolder: Function1<*, *>,
        listState: l1.c_2,
        navigator: q3.l,
        firstState: x2.c1_2<Any?>,
        secondState: x2.c1_2<Any?>,
        indexState: x2.c1_2<Any?>,
        thirdState: x2.c1_2<Any?>,
        fourthState: x2.c1_2<Any?>,
        coroutineScope: x2.c1_2<Any?>
    ) : this(1, stateHolder, firstState, secondState, indexState, listState, thirdState, navigator, source, fourthState, coroutineScope)

    /**
     * A density-like first argument selects case 2. Here source holds the content lambda, not a
     * data source.
     */
    constructor(
        stateHolder: i5.c_2,
        listState: l1.c_2,
        navigator: l1.c_2,
        coroutineScope: CoroutineScope,
        indexState: Function0<*>,
        firstState: x2.c1_2<Any?>,
        thirdState: x2.h1_2,
        secondState: x2.c1_2<Any?>,
        fourthState: x2.h1_2,
        source: f3.s_2
    ) : this(2, stateHolder, firstState, secondState, indexState, listState, thirdState, navigator, source, fourthState, coroutineScope)

    /**
     * Selects case 0, the image preview. stateHolder holds the post and listState the image list.
     */
    constructor(
        stateHolder: x2.d3_2<*>,
        navigator: hh.s_2,
        firstState: x2.c1_2<Any?>,
        source: v1.e0_2,
        secondState: x2.c1_2<Any?>,
        coroutineScope: CoroutineScope,
        indexState: x2.c1_2<Any?>,
        listState: x2.d3_2<*>,
        thirdState: x2.c1_2<Any?>,
        fourthState: x2.c1_2<Any?>
    ) : this(0, stateHolder, firstState, secondState, indexState, listState, thirdState, navigator, source, fourthState, coroutineScope)

    /**
     * o2 is always the composer. o3 carries flags in cases 1 and 2, and only case 2 uses o1, as
     * its layout scope receiver.
     */
    override fun invoke(o1: Any?, o2: Any?, o3: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // Image preview content shown inside AnimatedVisibility
                val stateHolder = this.stateHolder as x2.d3_2<*>
                val navigator = this.navigator as hh.s_2
                val source = this.source as v1.e0_2
                val coroutineScope = this.coroutineScope as CoroutineScope
                val indexState = this.indexState as x2.c1_2<Any?>
                val listState = this.listState as x2.d3_2<*>
                val composer = o2 as x2.s_2
                val post = stateHolder.value as app.emoji.Post?
                if (post == null) {
                    composer.c0(2119746511)
                    composer.q(false)
                } else {
                    composer.c0(2119746512)
                    val imageCount = (listState.value as List<*>).size
                    // The index is clamped to the list bounds. With 3 images and index 5 the
                    // result is 2. With an empty list the upper bound becomes 0 via coerceAtLeast,
                    // so the index is 0 and coerceIn does not throw.
                    val imageIndex = (indexState.value as Number).toInt()
                        .coerceIn(0, ((listState.value as List<*>).size - 1).coerceAtLeast(0))
                    // Uses or, not ||, so every g() check runs on each pass even after one returns
                    // true.
                    val indexChanged = composer.g(firstState) or composer.g(source) or composer.g(secondState)
                    var onImageIndexChange = composer.Q()
                    if (indexChanged || onImageIndexChange === x2.o_2.a) {
                        // Rebuilt only when firstState, source or secondState changed, or nothing
                        // is stored yet. Otherwise the stored action is reused.
                        onImageIndexChange = app.story.DeferredAction2(6, source, firstState, thirdState, secondState)
                        composer.n0(onImageIndexChange)
                    }
                    // The click action depends on the post and scope as well. Switching posts
                    // therefore replaces the click action even if the index action is kept.
                    val clickChanged = composer.g(firstState) or composer.g(post) or composer.i(coroutineScope) or
                        composer.g(source) or composer.g(indexState)
                    var onImageClick = composer.Q()
                    if (clickChanged || onImageClick === x2.o_2.a) {
                        onImageClick = app.story.UiActionTask(post, coroutineScope, firstState, fourthState as x2.c1_2<Any?>, source, listState as x2.d3_2<List<*>>, indexState)
                        composer.n0(onImageClick)
                    }
                    // Receives the clamped index, never the raw one, so the preview never gets an
                    // out-of-range position.
                    ChatUtils2.ImagePreviewContent(
                        navigator,
                        post,
                        imageCount,
                        imageIndex,
                        onImageIndexChange as Function0<*>,
                        onImageClick as Function0<*>,
                        composer,
                        6
                    )
                    composer.q(false)
                }
            }
            1 -> {
                // Action button inside ChatWallpaperGlass
                val stateHolder = this.stateHolder as Function1<*, *>
                val indexState = this.indexState as x2.c1_2<Any?>
                val listState = this.listState as l1.c_2
                val navigator = this.navigator as q3.l
                val source = this.source as Uri
                val coroutineScope = this.coroutineScope as x2.c1_2<Any?>
                val composer = o2 as x2.s_2
                val flags = o3 as Int
                // Runs only when T returns true. T gets bit 1 of flags and whether flags and 0x11
                // differ from 16. For flags 16 that test is false, and for flags 17 it is true.
                // When T returns false, W() is called and nothing is emitted.
                if (composer.T(flags and 1, (flags and 0x11) != 16)) {
                    val modifier = t1.d2_2.c
                    val measurePolicy = t1.p_2.d(l3.c_2.e, false)
                    val compositeKeyHash = composer.T.hashCode()
                    val localMap = composer.m()
                    val materializedModifier = l3.a_2.c(modifier, composer)
                    val factory = l4.i_2.b
                    // g0 opens the node and q(true) below closes it. The setters and the button
                    // must run in between. When S is true a new node is made from factory,
                    // otherwise q0() is called.
                    composer.g0()
                    if (composer.S) {
                        composer.l(factory)
                    } else {
                        composer.q0()
                    }
                    x2.j_2.B(measurePolicy, l4.i_2.f, composer)
                    x2.j_2.B(localMap, l4.i_2.e, composer)
                    x2.j_2.m(composer, compositeKeyHash, l4.i_2.g)
                    x2.j_2.x(l4.i_2.h, composer)
                    x2.j_2.B(materializedModifier, l4.i_2.d, composer)
                    // The button is enabled only when firstState is not cropping, secondState has
                    // no focus and indexState is not loading. Any one of them disables it.
                    val firstBusy = ListDefaults.isCropping(firstState as MutableState<Boolean>)
                    val enabled = !firstBusy && !ListDefaults.hasFocus(secondState) &&
                        !ListDefaults.isLoading(indexState)
                    val buttonModifier = t1.d2_2.m(l3.o_2.a, 42f)
                    val changed = composer.g(stateHolder) or composer.g(firstState) or composer.g(secondState) or
                        composer.g(indexState) or composer.i(listState) or composer.g(thirdState) or
                        composer.i(navigator) or composer.i(source)
                    var onClick = composer.Q()
                    // Wraps the source, callback, animation and states into one
                    // CropTransitionAction. A new one is made whenever any of the eight inputs
                    // changes.
                    if (changed || onClick === x2.o_2.a) {
                        onClick = CropTransitionAction(
                            source,
                            stateHolder as ((String?) -> Unit)?,
                            listState.real as Animatable<Float, AnimationVector1D>,
                            navigator,
                            firstState as MutableState<Boolean>,
                            secondState,
                            indexState,
                            fourthState as MutableState<Any?>,
                            thirdState as MutableState<String?>,
                            coroutineScope as MutableState<Uri?>
                        )
                        composer.n0(onClick)
                    }
                    // Gets the computed enabled flag each pass, so changes to the three states
                    // toggle the button without rebuilding onClick.
                    u2.c5_2.g(onClick as Function0<*>, buttonModifier, enabled, null, null, AnimationUtils.iconContent, composer, 196656, 24)
                    composer.q(true)
                } else {
                    composer.W()
                }
            }
            else -> {
                // Swipe-to-dismiss container inside BoxWithConstraints
                val density = this.stateHolder as i5.c_2
                val listState = this.listState as l1.c_2
                val navigator = this.navigator as l1.c_2
                val coroutineScope = this.coroutineScope as CoroutineScope
                val indexState = this.indexState as Function0<*>
                val thirdState = this.thirdState as x2.h1_2
                val fourthState = this.fourthState as x2.h1_2
                val content = this.source as f3.s_2
                val scopeReceiver = o1 as t1.w_2
                val composer = o2 as x2.s_2
                var flags = o3 as Int
                // When bits 1 and 2 of flags are both clear, they are filled in from the check on
                // the receiver: 4 if it reports a change, else 2. For example, flags 0 becomes 4
                // or 2.
                if ((flags and 6) == 0) {
                    flags = flags or if (composer.g(scopeReceiver)) 4 else 2
                }
                // Same gate as case 1 but with mask 0x13 and 18. Flags 18 skips to W(), while
                // flags 19 or 22 proceeds.
                if (composer.T(flags and 1, (flags and 0x13) != 18)) {
                    // Both sizes come from density.h0 applied to the receiver's d() and c(). They
                    // are recomputed on every pass.
                    val containerWidthPx = density.h0(scopeReceiver.d())
                    val containerHeightPx = density.h0(scopeReceiver.c())
                    // Both animation values are clamped to 0..1, so the scale and offsets below
                    // stay bounded.
                    val clampedTranslateY = (listState.d() as Number).toFloat().coerceIn(0.0f, 1.0f)
                    val dragRatio = (navigator.d() as Number).toFloat().coerceIn(0.0f, 1.0f)
                    // min of two equal constants, so the reduction is always 0.1.
                    val maxScaleReduction = min(0.1f, 0.1f)
                    // The 0.001 threshold keeps tiny leftover values from counting as motion.
                    // active also needs firstState to be true.
                    val active = (firstState.value as Boolean) && (clampedTranslateY > 0.001f || dragRatio > 0.001f)
                    // Shrinks linearly with clampedTranslateY. At 0.5 the scale is 0.95, and at
                    // 1.0 it is 0.9.
                    val scale = 1.0f - maxScaleReduction * clampedTranslateY
                    val baseExtraOffset = 0.02f * containerWidthPx
                    val swipeDelta = thirdState.g() * baseExtraOffset * clampedTranslateY
                    // With width 1000, g() of 1, dragRatio 0.5 and clampedTranslateY 0.5: the
                    // extra offset is 0.02 × 1000 × 0.5 = 10, so totalOffsetY is 500 + 10 = 510.
                    val totalOffsetY = thirdState.g() * containerWidthPx * dragRatio + swipeDelta
                    val cornerSize = 38f
                    val edgeOffsetPx = density.h0(30f)
                    val handlerChanged = composer.i(coroutineScope) or composer.i(listState) or
                        composer.i(navigator) or composer.g(indexState)
                    var dragHandler = composer.Q()
                    if (handlerChanged || dragHandler === x2.o_2.a) {
                        // The drag handler captures both animations, the scope and the callback.
                        // It is rebuilt when any of them changes.
                        dragHandler = BooleanToggleHandler(
                            1,
                            coroutineScope,
                            secondState as MutableState<Boolean>,
                            thirdState,
                            fourthState,
                            firstState as MutableState<Boolean>,
                            listState,
                            navigator,
                            indexState as () -> Unit
                        )
                        composer.n0(dragHandler)
                    }
                    val onDrag = dragHandler as Function1<*, *>
                    val dragChanged = composer.g(onDrag)
                    var onDismiss = composer.Q()
                    if (dragChanged || onDismiss === x2.o_2.a) {
                        // onDismiss wraps onDrag, so it is rebuilt whenever a new drag handler is
                        // made.
                        onDismiss = callbacks.CallbackAdapter(4, onDrag)
                        composer.n0(onDismiss)
                    }
                    val dismiss = onDismiss as Function0<*>
                    // Passed to h0.p_2.e below, so its value follows secondState on every pass.
                    val notDragging = !(secondState.value as Boolean)
                    val effectChanged = composer.i(coroutineScope) or composer.i(listState) or
                        composer.d(containerHeightPx) or composer.g(onDrag) or composer.i(navigator)
                    var effect = composer.Q()
                    if (effectChanged || effect === x2.o_2.a) {
                        // Also depends on containerHeightPx, so a size change replaces the
                        // handler. The new one then uses the new height.
                        effect = BackGestureHandler(
                            onDrag as (Boolean) -> Unit,
                            listState.real as Animatable<Float, AnimationVector1D>,
                            navigator.real as Animatable<Float, AnimationVector1D>,
                            containerHeightPx,
                            thirdState,
                            fourthState,
                            firstState as MutableState<Boolean>,
                            secondState as MutableState<Boolean>
                        )
                        composer.n0(effect)
                    }
                    h0.p_2.e(0, effect as Function2<*, *, *>, composer, notDragging)
                    val fillModifier = t1.d2_2.c
                    val layerChanged = composer.d(totalOffsetY) or composer.d(scale) or composer.h(active) or
                        composer.d(edgeOffsetPx) or composer.d(clampedTranslateY)
                    var layerBlock = composer.Q()
                    if (layerChanged || layerBlock === x2.o_2.a) {
                        // All five computed values are inputs. Any change in offset, scale, active
                        // state, edge offset or translation builds a new layer block.
                        layerBlock = app.navigation2.GraphicsLayerLambda(
                            totalOffsetY,
                            scale,
                            active,
                            edgeOffsetPx,
                            clampedTranslateY,
                            cornerSize,
                            fourthState,
                            2
                        )
                        composer.n0(layerBlock)
                    }
                    // The layer block is attached to the fill modifier before the node is built,
                    // so it covers the whole content.
                    val layeredModifier = s3.d0_2.s(fillModifier, layerBlock as Function1<*, *>)
                    val measurePolicy = t1.p_2.d(l3.c_2.a, false)
                    val compositeKeyHash = composer.T.hashCode()
                    val localMap = composer.m()
                    val renderModifier = l3.a_2.c(layeredModifier, composer)
                    val factory = l4.i_2.b
                    composer.g0()
                    if (composer.S) {
                        composer.l(factory)
                    } else {
                        composer.q0()
                    }
                    x2.j_2.B(measurePolicy, l4.i_2.f, composer)
                    x2.j_2.B(localMap, l4.i_2.e, composer)
                    x2.j_2.m(composer, compositeKeyHash, l4.i_2.g)
                    x2.j_2.x(l4.i_2.h, composer)
                    x2.j_2.B(renderModifier, l4.i_2.d, composer)
                    // The content lambda gets the dismiss callback as its first argument. It runs
                    // inside the open node, before q(true) closes it.
                    content.invoke(dismiss, composer, 0)
                    composer.q(true)
                } else {
                    composer.W()
                }
            }
        }
        // Every case returns Unit. The result is only for the Function3 contract.
        return Unit
    }
}

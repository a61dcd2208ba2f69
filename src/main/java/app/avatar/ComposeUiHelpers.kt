/*
 * Lays out a blurred, tinted panel and an upload progress dialog, both driven directly through a
 * composer and bit masks. HazeChildContent builds one or two nested boxes and runs the caller's
 * content inside them. A HazeChildUpdater carrying the tint, blur radius, overlay colour and noise
 * is passed to hh.b_2.b on the modifier chain. Both bit-mask functions read which arguments to
 * check from changed and duration, then either resolve defaults and emit nodes or call composer.W.
 * They finish by storing a restart object in the scope returned by composer.u, so the same
 * arguments can be replayed. Derived values are cached in composer slots, read with Q and written
 * with n0, and are rebuilt only when their inputs are reported or the slot still holds the empty
 * marker. The @Composable overloads convert Compose Shape, Modifier, Dp and Color values and call
 * the bit-mask version through x2.ComposeBridge.Lowered.
 */
@file:JvmName("ComposeUiHelpers")
package app.avatar

import composables.IndexedComposableLambda
import f3.s_2
import f3.t_2
import l3.r_2
import lambdas.IndexedLambda
import s3.d0_2
import s3.p0_2
import s3.u0_2
import s3.w_2
import t1.d2_2
import t1.l0_2
import t1.p_2
import t1.u_2
import app.state2.o_2

val DefaultHazeStyle: s_2 = s_2(IndexedComposableLambda(8), false, -52344893)

val AltHazeStyle: s_2 = s_2(IndexedComposableLambda(9), false, -1613238626)

/**
 * dirty gives each argument from hazeState to blurRadius a 3-bit slot starting at bit 1, and
 * dirty1 gives noiseFactor bits 1-2 and overlayShape bits 4-5. In duration, bits 0x20, 0x40, 0x80,
 * 0x100, 0x200, 0x400 and 0x800 mark tint, overlay tint, background, blur scale, blur radius,
 * noise and overlay shape as defaulted.
 */
@Suppress("UNCHECKED_CAST")
fun HazeChildContent(
    hazeState: hh.s_2,
    dark: Boolean,
    shape: u0_2,
    modifier: r_2,
    borderWidth: Float,
    tintColor: w_2?,
    overlayTint: w_2?,
    backgroundColor: Long,
    blurScale: Float,
    blurRadius: Float,
    noiseFactor: Float,
    overlayShape: p0_2?,
    content: s_2,
    composer: x2.s_2,
    changed: Int,
    changed1: Int,
    duration: Int
) {
    val contentChanged = 54
    composer.e0(1079394649)

    // Collect which parameters changed since the last composition; `duration` marks parameters left at their defaults.
    var dirty = if ((changed and 6) == 0) (if (composer.g(hazeState)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.h(dark)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.g(shape)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.g(modifier)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.d(borderWidth)) 16384 else 8192)
    }
    // A defaulted argument is not checked with the composer; both bits of its slot are set instead
    // (0x30000 for tint), so it can never read as the higher bit alone.
    val tintDefault = duration and 0x20
    var currentTint = tintColor
    if (tintDefault != 0) {
        dirty = dirty or 0x30000
    } else if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (composer.g(tintColor)) 131072 else 65536)
    }
    val overlayTintDefault = duration and 0x40
    var currentOverlayTint = overlayTint
    if (overlayTintDefault != 0) {
        dirty = dirty or 0x180000
    } else if ((changed and 0x180000) == 0) {
        dirty = dirty or (if (composer.g(overlayTint)) 1048576 else 524288)
    }
    val backgroundDefault = duration and 0x80
    if (backgroundDefault != 0) {
        dirty = dirty or 0xc00000
    } else if ((changed and 0xc00000) == 0) {
        dirty = dirty or (if (composer.f(backgroundColor)) 8388608 else 4194304)
    }
    val blurScaleDefault = duration and 0x100
    if (blurScaleDefault != 0) {
        dirty = dirty or 0x6000000
    } else if ((changed and 0x6000000) == 0) {
        dirty = dirty or (if (composer.d(blurScale)) 67108864 else 33554432)
    }
    val blurRadiusDefault = duration and 0x200
    if (blurRadiusDefault != 0) {
        dirty = dirty or 0x30000000
    } else if ((changed and 0x30000000) == 0) {
        dirty = dirty or (if (composer.d(blurRadius)) 536870912 else 268435456)
    }
    val noiseDefault = duration and 0x400
    // A defaulted noise gives 390, which sets both noise bits (0x6) plus 0x180; otherwise changed1
    // gains 4 when composer.d reports noiseFactor and 2 when it does not, unless changed1 already
    // fills the slot.
    val noiseDirty = if (noiseDefault != 0) {
        390
    } else if ((changed1 and 6) == 0) {
        changed1 or (if (composer.d(noiseFactor)) 4 else 2)
    } else {
        changed1
    }
    val overlayShapeDefault = duration and 0x800
    val dirty1 = if (overlayShapeDefault != 0) {
        noiseDirty or 0x30
    } else {
        noiseDirty or (if (composer.g(overlayShape)) 32 else 16)
    }

    var background = backgroundColor
    var currentBlurScale = blurScale
    var currentBlurRadius = blurRadius
    var currentNoise = noiseFactor
    val currentOverlayShape: p0_2?
    if (composer.T(dirty and 1, (dirty and 0x12492493) != 306783378 || (dirty1 and 0x93) != 146)) {
        // Defaults: tint and overlay tint null, background w_2.c(0.16f, w_2.d), blur scale 1, blur
        // radius 22, noise 0.025 and no overlay shape.
        if (tintDefault != 0) {
            currentTint = null
        }
        if (overlayTintDefault != 0) {
            currentOverlayTint = null
        }
        background = if (backgroundDefault != 0) w_2.c(0.16f, w_2.d) else background
        if (blurScaleDefault != 0) {
            currentBlurScale = 1f
        }
        currentBlurRadius = if (blurRadiusDefault != 0) 22f else currentBlurRadius
        if (noiseDefault != 0) {
            currentNoise = 0.025f
        }
        currentOverlayShape = if (overlayShapeDefault != 0) null else overlayShape

        // dark picks one of two fixed d0_2.d values, and a non-null currentTint replaces it with
        // its a field; overlay falls back to translucentOverlayColor only when currentOverlayTint
        // is null.
        var tint = if (dark) d0_2.d(4280167481L) else d0_2.d(4293981425L)
        val translucentOverlayColor = if (dark) {
            w_2.c(0.75f, d0_2.d(4280167481L))
        } else {
            w_2.c(0.84f, w_2.d)
        }
        if (currentTint != null) {
            tint = currentTint.a
        }
        val overlay = currentOverlayTint?.a ?: translucentOverlayColor
        val boxScope = u_2.a
        val contentAlignment = l3.c_2.a
        val emptyValue = o_2.a

        // With an overlay shape, an outer box on borderedModifier holds a p_2.a child carrying the
        // layer block and updater, then a panel box holding content; without one, a single box
        // holds everything.
        if (currentOverlayShape != null) {
            composer.c0(-173225520)
            val borderedModifier = p3.g_2.c(p3.g_2.k(modifier, borderWidth, shape, 0L, 0L, 24), shape)
            val measurePolicy = p_2.d(contentAlignment, false)
            // The key hash, local map and materialized modifier are read before g0 and applied
            // afterwards through the l4.i_2 updaters, in the same order for every box here.
            val compositeKeyHash = composer.T.hashCode()
            val localMap = composer.m()
            val materializedModifier = l3.a_2.c(borderedModifier, composer)
            val nodeFactory = l4.i_2.b
            composer.g0()
            // nodeFactory is used only when composer.S is true; otherwise q0 is called instead.
            if (composer.S) {
                composer.l(nodeFactory)
            } else {
                composer.q0()
            }
            val updateMeasurePolicy = l4.i_2.f
            x2.j_2.B(measurePolicy, updateMeasurePolicy, composer)
            val updateLocalMap = l4.i_2.e
            x2.j_2.B(localMap, updateLocalMap, composer)
            val updateKeyHash = l4.i_2.g
            x2.j_2.m(composer, compositeKeyHash, updateKeyHash)
            val nodeUpdate = l4.i_2.h
            x2.j_2.x(nodeUpdate, composer)
            val updateModifier = l4.i_2.d
            x2.j_2.B(materializedModifier, updateModifier, composer)

            val fillModifier = d2_2.c
            // True only when the overlay-shape slot is exactly 32, i.e. composer.g reported it; a
            // defaulted shape gives 48 and an unreported one 16, so the l0_2 block is otherwise
            // rebuilt only from an empty slot.
            val overlayShapeChanged = (dirty1 and 0x70) == 32
            var layerBlock = composer.Q()
            if (overlayShapeChanged || layerBlock === emptyValue) {
                layerBlock = l0_2(currentOverlayShape, 19)
                composer.n0(layerBlock)
            }
            val layeredModifier = d0_2.s(fillModifier, layerBlock as Function1<Any?, Unit>)
            // Rebuilt when the noise slot is 4, the blur-radius slot is 0x20000000, or composer.f
            // reports tint or overlay, the four values the updater copies. A defaulted radius
            // reads 0x30000000 and does not count, and because or does not short-circuit,
            // composer.f runs for both colours on every pass.
            val updaterChanged = ((dirty1 and 0xe) == 4) or
                (((dirty and 0x70000000) == 536870912) or composer.f(tint) or composer.f(overlay))
            var hazeBlock = composer.Q()
            if (updaterChanged || hazeBlock === emptyValue) {
                hazeBlock = HazeChildUpdater(tint, currentBlurRadius, overlay, currentNoise, 0)
                composer.n0(hazeBlock)
            }
            p_2.a(hh.b_2.b(layeredModifier, hazeState, hazeBlock as Function1<Any?, Unit>), composer, 0)

            // Blur scale, background and shape go to n1.m_2.i rather than the updater, so changing
            // them never rebuilds the cached updater.
            val panelModifier = n1.m_2.i(fillModifier, currentBlurScale, background, shape)
            val innerMeasurePolicy = p_2.d(contentAlignment, false)
            val innerKeyHash = composer.T.hashCode()
            val innerLocalMap = composer.m()
            val innerModifier = l3.a_2.c(panelModifier, composer)
            composer.g0()
            if (composer.S) {
                composer.l(nodeFactory)
            } else {
                composer.q0()
            }
            x2.j_2.B(innerMeasurePolicy, updateMeasurePolicy, composer)
            x2.j_2.B(innerLocalMap, updateLocalMap, composer)
            // This is the same key-hash and node-update step as for the outer box, done in one
            // kotlin.collections.c_2.v call.
            kotlin.collections.c_2.v(innerKeyHash, composer, updateKeyHash, composer, nodeUpdate)
            x2.j_2.B(innerModifier, updateModifier, composer)
            content.invoke(boxScope, composer, contentChanged)
            // The two q(true) calls match the two g0 openings, panel box first and then outer box,
            // and q(false) matches c0(-173225520).
            composer.q(true)
            composer.q(true)
            composer.q(false)
            // The restart receives the resolved values and the original masks, marked with variant
            // 0; returning here keeps the end of the function from setting the restart again.
            val scope = composer.u()
            if (scope != null) {
                scope.d = HazeChildContentRestart(
                    hazeState, dark, shape, modifier, borderWidth, currentTint, currentOverlayTint, background,
                    currentBlurScale, currentBlurRadius, currentNoise, currentOverlayShape, content,
                    changed, changed1, duration, 0
                )
            }
            return
        }

        // This branch's c0 group is closed before any node is emitted.
        composer.c0(-174915671)
        composer.q(false)
        val borderedModifier = p3.g_2.c(p3.g_2.k(modifier, borderWidth, shape, 0L, 0L, 24), shape)
        // These are the same four triggers as in the overlay-shape branch; all four are evaluated
        // on every pass.
        val updaterChanged = composer.f(tint) or ((dirty and 0x70000000) == 536870912) or
            composer.f(overlay) or ((dirty1 and 0xe) == 4)
        var hazeBlock = composer.Q()
        if (updaterChanged || hazeBlock === emptyValue) {
            hazeBlock = HazeChildUpdater(tint, currentBlurRadius, overlay, currentNoise, 1)
            composer.n0(hazeBlock)
        }
        // Here the updater wraps borderedModifier and n1.m_2.i goes on top, so one box carries
        // both the haze and the panel settings.
        val panelModifier = n1.m_2.i(
            hh.b_2.b(borderedModifier, hazeState, hazeBlock as Function1<Any?, Unit>),
            currentBlurScale,
            background,
            shape
        )
        val measurePolicy = p_2.d(contentAlignment, false)
        val compositeKeyHash = composer.T.hashCode()
        val localMap = composer.m()
        val materializedModifier = l3.a_2.c(panelModifier, composer)
        val nodeFactory = l4.i_2.b
        composer.g0()
        if (composer.S) {
            composer.l(nodeFactory)
        } else {
            composer.q0()
        }
        x2.j_2.B(measurePolicy, l4.i_2.f, composer)
        x2.j_2.B(localMap, l4.i_2.e, composer)
        x2.j_2.m(composer, compositeKeyHash, l4.i_2.g)
        x2.j_2.x(l4.i_2.h, composer)
        x2.j_2.B(materializedModifier, l4.i_2.d, composer)
        content.invoke(boxScope, composer, contentChanged)
        composer.q(true)
    } else {
        // On a skip nothing is resolved, so the restart gets the caller's raw arguments and masks,
        // and defaults are applied on the next pass that executes.
        composer.W()
        currentOverlayShape = overlayShape
    }
    val scope = composer.u()
    if (scope != null) {
        scope.d = HazeChildContentRestart(
            hazeState, dark, shape, modifier, borderWidth, currentTint, currentOverlayTint, background,
            currentBlurScale, currentBlurRadius, currentNoise, currentOverlayShape, content,
            changed, changed1, duration, 1
        )
    }
}

/**
 * progress is always checked with composer.d, because no bit of changed is tested for it; bit 2 of
 * duration marks label as defaulted.
 */
@Suppress("UNCHECKED_CAST")
fun UploadProgressIndicator(
    progress: Float,
    label: String?,
    composer: x2.s_2,
    changed: Int,
    duration: Int
) {
    composer.e0(-1008110461)
    var dirty = (if (composer.d(progress)) 4 else 2) or changed
    val labelDefault = duration and 2
    if (labelDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.g(label)) 32 else 16)
    }
    val currentLabel: String?
    if (composer.T(dirty and 1, (dirty and 0x13) != 18)) {
        currentLabel = if (labelDefault != 0) "Uploading display photo" else label
        // Example: 1.3 becomes 1.0 and -0.2 becomes 0.0; the restart still receives the unclamped
        // progress.
        val clampedProgress = progress.coerceIn(0.0f, 1.0f)
        val animatedProgress = l1.e_2.b(
            clampedProgress,
            l1.d_2.l(180, 0, null, 6),
            "dpUploadProgress",
            composer,
            3120,
            20
        )
        // onDismiss is built only when the slot is empty and is never rebuilt afterwards.
        var onDismiss = composer.Q()
        if (onDismiss === o_2.a) {
            onDismiss = IndexedLambda(19)
            composer.n0(onDismiss)
        }
        // The dialog content receives both the clamped target and the animated value.
        a.b_2.f(
            onDismiss as Function0<Unit>,
            m5.w_2(false, false, false),
            t_2.d(-2011929908, UploadProgressDialogContent(currentLabel, clampedProgress, animatedProgress, 0), composer),
            composer,
            438,
            0
        )
    } else {
        composer.W()
        currentLabel = label
    }
    val scope = composer.u()
    if (scope != null) {
        scope.d = UploadProgressIndicatorRestart(progress, currentLabel, changed, duration)
    }
}

/**
 * HazeChildContent as Kotlin composables call it (BoxConstraintsContent3): [tint] and [overlayTint] as colours,
 * the background, blur scale and overlay shape at their defaults.
 */
@androidx.compose.runtime.Composable
fun HazeChildContent(
    hazeState: hh.s_2,
    dark: Boolean,
    shape: androidx.compose.ui.graphics.Shape,
    modifier: androidx.compose.ui.Modifier,
    borderWidth: androidx.compose.ui.unit.Dp,
    tint: androidx.compose.ui.graphics.Color,
    overlayTint: androidx.compose.ui.graphics.Color,
    blurRadius: androidx.compose.ui.unit.Dp,
    noiseFactor: Float,
    content: @androidx.compose.runtime.Composable () -> Unit,
) = HazeChildContent(hazeState, dark, shape, modifier, borderWidth, tint, overlayTint, null, null, blurRadius, noiseFactor, content)

/**
 * HazeChildContent as Kotlin composables call it with every colour and size given (SendPanelContent's glass buttons):
 * [backgroundColor] and [blurScale] besides the nine above (null: their defaults), the overlay shape at its default.
 */
@androidx.compose.runtime.Composable
fun HazeChildContent(
    hazeState: hh.s_2,
    dark: Boolean,
    shape: androidx.compose.ui.graphics.Shape,
    modifier: androidx.compose.ui.Modifier,
    borderWidth: androidx.compose.ui.unit.Dp,
    tint: androidx.compose.ui.graphics.Color,
    overlayTint: androidx.compose.ui.graphics.Color,
    backgroundColor: androidx.compose.ui.graphics.Color?,
    blurScale: androidx.compose.ui.unit.Dp?,
    blurRadius: androidx.compose.ui.unit.Dp,
    noiseFactor: Float,
    content: @androidx.compose.runtime.Composable () -> Unit,
) {
    // content is bridged through x2.ComposeBridge.call into the s_2 form that the bit-mask
    // function invokes.
    val block = s_2({ _: Any?, c: x2.s_2, ch: Int -> x2.ComposeBridge.call(c, ch, content) }, true, -1207281743)
    // 0x800 always defaults the overlay shape, and 0x80 and 0x100 are added for a null
    // backgroundColor or blurScale. Example: both null gives 0x980, so the 0L and 0f passed below
    // become the default background and a blur scale of 1. Tint, overlay tint, blur radius and
    // noise are never defaulted here.
    val defaults = 0x800 or (if (backgroundColor == null) 0x80 else 0) or (if (blurScale == null) 0x100 else 0)
    // changed and changed1 are 0, so every argument that is not defaulted is checked through the
    // composer on each call.
    x2.ComposeBridge.Lowered { composer, _ ->
        HazeChildContent(
            hazeState, dark, s3.ShapeJoin.wrap(shape), l3.ModifierJoin.wrap(modifier), borderWidth.value,
            w_2(tint.value.toLong()), w_2(overlayTint.value.toLong()), backgroundColor?.value?.toLong() ?: 0L,
            blurScale?.value ?: 0f, blurRadius.value, noiseFactor, null, block, composer, 0, 0, defaults,
        )
    }
}

/*
 * Emits a box holding one button whose click runs an ImagePreviewTransitionAction built from the
 * wallpaper Uri, the animatable, input controllers and screen states. The button is enabled only
 * while ChatUtils2 reports the scan overlay, feedback type and feedback value all hidden. The
 * click action is stored in the composer and rebuilt when a check on its inputs returns true or
 * nothing is stored yet. The file-wide suppression covers the casts to Animatable and
 * MutableState, whose type arguments are not checked at runtime.
 */
@file:Suppress("UNCHECKED_CAST")

package app.chat

import android.net.Uri
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import bare.X2 as x2

class WallpaperGlassContent2(
    val defaultWallpaperUri: Uri,
    val transitionAnimatable: l1.c_2,
    val keyboardController: m4.t2_2,
    val focusManager: q3.l,
    val scanOverlayVisible: x2.c1_2,
    val feedbackVisualType: x2.c1_2,
    val feedbackVisualValue: x2.c1_2,
    val showBackdrop: x2.c1_2,
    val backdropHasContent: x2.c1_2,
    val backdropContent: x2.c1_2,
    val backdropInsets: x2.c1_2,
    val isDarkTheme: Boolean
) : (t1.t_2, x2.s_2, Int) -> Unit {
    override fun invoke(
        boxScope: t1.t_2,
        composer: x2.s_2,
        changed: Int
    ) {
        // It starts false, so a single visible overlay or feedback state is enough to pass false
        // to the button.
        var isEnabled = false
        // The body runs unless changed masked with 0x11 equals 16. For example, changed 16 goes to
        // composer.W(), while 0 or 17 runs.
        if (composer.T(changed and 1, (changed and 0x11) != 16)) {
            val fillModifier = t1.d2_2.c
            val measurePolicy = t1.p_2.d(l3.c_2.e, false)
            val compositeKeyHash = composer.T.hashCode()
            val localMap = composer.m()
            val boxModifier = l3.a_2.c(fillModifier, composer)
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
            x2.j_2.B(boxModifier, l4.i_2.d, composer)

            // For example, a hidden scan overlay with a visible feedback type leaves isEnabled
            // false, and the button is still emitted.
            if (!ChatUtils2.isScanOverlayVisible(scanOverlayVisible) &&
                !ChatUtils2.isFeedbackTypeVisible(feedbackVisualType) &&
                !ChatUtils2.isFeedbackValueVisible(feedbackVisualValue)
            ) {
                isEnabled = true
            }
            val buttonModifier = t1.d2_2.m(l3.o_2.a, 42f)
            // The checks are joined with the non-short-circuit or, so every one is evaluated on
            // each pass even after an earlier one returns true.
            val invalid = composer.h(isDarkTheme) or
                composer.g(scanOverlayVisible) or
                composer.g(feedbackVisualType) or
                composer.g(feedbackVisualValue) or
                composer.i(transitionAnimatable) or
                composer.g(showBackdrop) or
                composer.g(backdropHasContent) or
                composer.g(keyboardController) or
                composer.i(focusManager) or
                composer.i(defaultWallpaperUri)
            var currentContent = composer.Q()
            if (invalid || currentContent == x2.o_2.a) {
                // The action captures isDarkTheme and the state holders as they are now. A stored
                // action keeps its captured values until one of the checks above returns true.
                val action = ImagePreviewTransitionAction(
                    defaultWallpaperUri,
                    transitionAnimatable.real as Animatable<Float, AnimationVector1D>,
                    keyboardController,
                    focusManager,
                    scanOverlayVisible as MutableState<Boolean>,
                    feedbackVisualType as MutableState<Boolean>,
                    feedbackVisualValue as MutableState<Boolean>,
                    backdropContent as MutableState<Boolean>,
                    showBackdrop as MutableState<Float>,
                    backdropHasContent as MutableState<Float>,
                    backdropInsets as MutableState<Uri?>,
                    isDarkTheme
                )
                composer.n0(action)
                currentContent = action
            }
            u2.c5_2.g(
                currentContent as () -> Unit,
                buttonModifier,
                isEnabled,
                null,
                null,
                GlassButtonContent.icon,
                composer,
                196656,
                24
            )
            composer.q(true)
        } else {
            composer.W()
        }
    }
}

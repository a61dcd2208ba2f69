/*
 * Hosts and draws the full-screen display picture. avatarHost remembers one DisplayPictureState
 * and provides it through avatarLocal around its content. displayPicture reads the state's current
 * request and, when there is one, keeps a progress per request id, builds an original-size image
 * request, registers input, back, blur and animation effects, and hands the result to
 * AvatarBoxContent. updateWindowBlur keys a window effect on context, view, flag and colour, and
 * updatePlaceholder builds a modifier from a placeholder state with defaulted flags.
 */
package app.avatar

import app.ui.r_2
import android.content.Context
import android.view.View
import m4.AndroidCompositionLocals as AndroidCompositionLocals_androidKt
import f3.t_2
import h0.p_2
import m4.q1_2
import m4.t2_2
import s3.w_2
import app.navigation2.v0_2
import t1.d2_2
import app.call.p0_2
import app.chat.km
import app.chat.v50
import app.state2.a2_2
import app.state2.d0_2
import app.state2.m0
import app.state2.o_2
import app.state2.s_2

object AvatarComposables {

    /**
     * avatarLocal is created once from v50(17). avatarHost binds its remembered state to it
     * through avatarLocal.a.
     */
    @JvmField
    val avatarLocal: d0_2 = x2.j_2.g(v50(17))

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun updateWindowBlur(enabled: Boolean, scrimColor: Long, composer: s_2, changed: Int) {
        composer.e0(-1956477824)
        // Bits 4 or 2 record whether enabled changed, and 32 or 16 whether scrimColor changed.
        // These bits feed invalid below.
        val flags = changed or (if (composer.h(enabled)) 4 else 2) or (if (composer.f(scrimColor)) 32 else 16)
        if (composer.T(flags and 1, (flags and 0x13) != 18)) {
            val context = composer.k(AndroidCompositionLocals_androidKt.b) as Context
            val view = composer.k(AndroidCompositionLocals_androidKt.f) as View
            val keys = arrayOf<Any?>(context, view, enabled, w_2(scrimColor))
            // invalid is true when the colour bits equal 32, the flag bits equal 4, or the
            // composer reports context or view as changed. In those cases the effect lambda is
            // rebuilt with the new values.
            val invalid = ((flags and 0x70) == 32) or (composer.i(context) or composer.i(view)) or
                    ((flags and 0xe) == 4)
            var effect = composer.Q()
            if (invalid || effect === o_2.a) {
                effect = app.media.InsetsEffectLambda(context, view, scrimColor, enabled)
                composer.n0(effect)
            }
            // All four values are also passed to m0.d as keys, so the keys and the captured values
            // stay in step.
            m0.d(keys, effect as Function1<Any?, Any?>, composer)
        } else {
            composer.W()
        }
        // The restart entry keeps the caller's changed value, not the computed flags.
        val scope = composer.u()
        if (scope != null) {
            scope.d = r_2(changed, 14, scrimColor, enabled)
        }
    }

    @JvmStatic
    fun avatarHost(content: f3.s_2, composer: s_2, changed: Int) {
        composer.e0(318973385)
        if (composer.T(changed and 1, (changed and 3) != 2)) {
            // No key is compared here, so the state is created on the first pass only, and later
            // passes and the content all share that one DisplayPictureState.
            var remembered = composer.Q()
            if (remembered === o_2.a) {
                remembered = DisplayPictureState()
                composer.n0(remembered)
            }
            val pictureState = remembered as DisplayPictureState
            x2.j_2.a(
                avatarLocal.a(pictureState),
                t_2.d(1651276425, km(21, content, pictureState), composer),
                composer,
                56
            )
        } else {
            composer.W()
        }
        val scope = composer.u()
        if (scope != null) {
            scope.d = v0_2(content, changed, 13)
        }
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun displayPicture(state: DisplayPictureState, composer: s_2, changed: Int) {
        composer.e0(1419171090)
        if (composer.T(changed and 1, (changed and 3) != 2)) {
            val request = state.request.value as DisplayPictureRequest?
            if (request == null) {
                val scope = composer.u()
                if (scope != null) {
                    scope.d = DisplayPictureRestart(state, changed, 0)
                    return
                }
                return
            }
            val image = request.model
            val key = request.id
            p_2.f(6, composer)
            // Progress is keyed on request.id. A new id restarts it at 0f, while the same id keeps
            // the running value across passes.
            val keyChanged = composer.f(key)
            var rememberedProgress = composer.Q()
            val empty = o_2.a
            if (keyChanged || rememberedProgress === empty) {
                rememberedProgress = l1.d_2.a(0.0f)
                composer.n0(rememberedProgress)
            }
            val progress = rememberedProgress as l1.c_2
            val context = composer.k(AndroidCompositionLocals_androidKt.b) as Context
            val focusManager = composer.k(q1_2.i) as q3.l
            val keyboardController = composer.k(q1_2.p) as t2_2
            val darkTheme = app.theme.ChatTheme.isDark(composer)
            // scrimColor is a fixed colour in dark theme and w_2.d otherwise. It becomes the
            // scrim's contentColor and the colour given to updateWindowBlur.
            val scrimColor = if (darkTheme) s3.d0_2.d(4279244833L) else w_2.d
            val imageChanged = composer.g(image) or composer.g(context)
            var fullImageRequest = composer.Q()
            // The request is rebuilt when image or context changes. A null model stores null, and
            // AvatarBoxContent receives that null as imageRequest.
            if (imageChanged || fullImageRequest === empty) {
                if (image != null) {
                    // Loads the picture at its original size for the full-screen view.
                    val builder = qa.h_2(context)
                    builder.c = image
                    val originalSize = ra.g_2.c
                    builder.v = ra.e_2(originalSize)
                    builder.x = null
                    builder.y = null
                    builder.z = null
                    builder.h = ra.d_2.EXACT
                    // The cache key is the prefix plus the model's hash code. A model whose
                    // hashCode() is 42 gives display-picture-full:42.
                    builder.g("display-picture-full:" + image.hashCode())
                    val cacheEnabled = qa.b_2.ENABLED
                    builder.r = cacheEnabled
                    builder.s = cacheEnabled
                    builder.t = cacheEnabled
                    builder.p = true
                    builder.d(120)
                    fullImageRequest = builder.b()
                } else {
                    fullImageRequest = null
                }
                composer.n0(fullImageRequest)
            }
            val imageRequest = fullImageRequest as qa.i_2?
            val inputChanged = composer.i(focusManager) or composer.g(keyboardController)
            var hideInput = composer.Q()
            if (inputChanged || hideInput === empty) {
                // hideInput captures the focus manager and keyboard controller. m0.g receives it
                // with the request id as key.
                hideInput = androidx.lifecycle.r_2(focusManager, keyboardController, null, 18)
                composer.n0(hideInput)
            }
            m0.g(key, hideInput as Function2<Any?, Any?, Any?>, composer)
            var onBack = composer.Q()
            // onBack is stored once without keys and uses code 26 with state, the same code as
            // AvatarBoxContent's leading button.
            if (onBack === empty) {
                onBack = app.call.controls.CallActionReference(state, 26)
                composer.n0(onBack)
            }
            d0.c_2.a(false, onBack as Function0<Unit>, composer, 0, 1)
            // darkTheme is passed as enabled, so the window effect follows the theme.
            updateWindowBlur(darkTheme, scrimColor, composer, 0)
            val isOpen: Boolean = state.isOpen()
            val animationChanged = composer.i(progress) or composer.i(request)
            var animate = composer.Q()
            // animate captures state, progress and request and is rebuilt when progress or request
            // changes. m0.f receives it with key and isOpen.
            if (animationChanged || animate === empty) {
                animate = a2_2(state, progress, request, null, 4)
                composer.n0(animate)
            }
            m0.f(key, isOpen, animate as Function2<Any?, Any?, Any?>, composer)
            // AvatarBoxContent receives the request, progress, scrim colour, state, dark-theme
            // flag and image request for each pass.
            t1.d_2.a(
                l3.a_2.d(d2_2.c, Float.MAX_VALUE),
                null,
                t_2.d(
                    -1499883288,
                    AvatarBoxContent(request, progress, scrimColor, state, darkTheme, imageRequest),
                    composer
                ),
                composer,
                3078,
                6
            )
        } else {
            composer.W()
        }
        val scope = composer.u()
        if (scope != null) {
            // This end-of-body restart uses code 1, unlike the code 0 entry of the early return.
            scope.d = DisplayPictureRestart(state, changed, 1)
        }
    }

    @JvmStatic
    fun updatePlaceholder(
        state: Any?,
        fallbackName: String,
        isSelected: Boolean,
        autoHide: (() -> Unit)?,
        defaults: Int,
    ): l3.r_2 {
        // Bit 4 of defaults forces selected to true and bit 8 drops autoHide. For example,
        // defaults of 12 gives selected true and onHide null whatever was passed.
        val selected = if ((defaults and 4) != 0) true else isSelected
        val onHide = if ((defaults and 8) != 0) null else autoHide
        val modifier = l3.o_2.a
        return l3.a_2.a(modifier, p0_2(4, onHide, state, fallbackName, selected))
    }
}

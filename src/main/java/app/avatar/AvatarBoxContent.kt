/*
 * Draws the full-screen display picture for one request: a clickable scrim over the whole area,
 * the avatar moving from its source bounds toward a centred square, and two circular buttons at
 * the top corners. A single progress value drives the interpolated bounds, the button alpha and
 * whether the trailing action is enabled. The avatar shows the request's model image together with
 * a second image from imageRequest, or the fallback name's initials when there is no model. The
 * trailing button is emitted only while state.editAction holds a value, and both button clicks go
 * to pictureState through CallActionReference, with codes 26 and 27.
 */
package app.avatar

import g7.p1_2
import ga.q_2
import m4.q1_2
import s3.d0_2
import t1.d2_2
import t1.p_2
import t1.u_2
import t1.w_2
import u2.r7_2
import u2.z7_2
import app.call.s0_2
import app.chat.dh_2
import app.chat.e90
import app.chat.v50
import app.state2.o_2
import app.state2.s_2

/**
 * Every value a frame needs arrives through the constructor. displayPicture builds it with the
 * remembered progress, the scrim colour as contentColor and the dark-theme flag as isSelected, so
 * isSelected picks the button colour.
 */
class AvatarBoxContent(
    @JvmField val state: DisplayPictureRequest,
    @JvmField val progress: l1.c_2,
    @JvmField val contentColor: Long,
    @JvmField val pictureState: DisplayPictureState,
    @JvmField val isSelected: Boolean,
    @JvmField val imageRequest: qa.i_2?,
) : Function3<w_2, s_2, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: w_2, composer: s_2, changed: Int) {
        // flags starts from the caller's changed bits. When bits 1 and 2 carry nothing about
        // scope, composer.g(scope) decides whether 4 or 2 is added.
        var flags = changed
        if ((flags and 6) == 0) {
            flags = flags or if (composer.g(scope)) 4 else 2
        }
        // The body runs when composer.T allows it. Its second argument is false only when flags
        // masked with 0x13 equals 18, and in the other case the else branch calls composer.W()
        // instead of drawing.
        if (composer.T(flags and 1, (flags and 0x13) != 18)) {
            val width = i5.a_2.h(scope.b)
            val height = i5.a_2.g(scope.b)
            // The target square is limited by both width and height. For a 400 by 800 area, 0.72 *
            // 400 = 288 and 0.4 * 800 = 320, so size is 288 and left is (400 - 288) / 2 = 56.
            val size = Math.min(0.72f * width, 0.4f * height)
            val left = (width - size) / 2.0f
            // The square is centred on 45% of the height. With the numbers above, top is 360 - 144
            // = 216 and bottom is 504.
            val top = height * 0.45f - size / 2.0f
            val bottom = size + top
            val startBounds = state.sourceBounds
            val name = state.fallbackName
            // Moves the picture from its source bounds to a centred square as the progress goes to 1.
            val expansion = (progress.d() as Number).toFloat().coerceIn(0.0f, 1.0f)
            val startLeft = startBounds.a
            // Each edge passes its target, the matching source edge twice and the clamped
            // expansion to p1_2.a. Because expansion is clamped first, progress values outside
            // 0..1 cannot push the result past either end.
            val boundsLeft = p1_2.a(left, startLeft, expansion, startLeft)
            val startTop = startBounds.b
            val boundsTop = p1_2.a(top, startTop, expansion, startTop)
            val startRight = startBounds.c
            val boundsRight = p1_2.a(left + size, startRight, expansion, startRight)
            val startBottom = startBounds.d
            val boundsBottom = p1_2.a(bottom, startBottom, expansion, startBottom)
            val bounds = r3.c_2(boundsLeft, boundsTop, boundsRight, boundsBottom)
            val density = composer.k(q1_2.h) as i5.c_2
            // The box size comes from the differences of the interpolated edges, converted through
            // density.Z, so the avatar's size follows the same progress as its position.
            val boxWidth = density.Z(boundsRight - boundsLeft)
            val boxHeight = density.Z(boundsBottom - boundsTop)
            // The buttons fade in over the last part of the animation.
            val buttonAlpha = (((progress.d() as Number).toFloat() - 0.42f) / 0.58f).coerceIn(0.0f, 1.0f)
            val fillMaxSize = d2_2.c
            val rectangleShape = d0_2.b
            // The scrim fills the whole area with contentColor in a rectangle shape.
            val scrimModifier = n1.m_2.g(fillMaxSize, contentColor, rectangleShape)
            val rememberedSource = composer.Q()
            val empty = o_2.a
            val interactionSource =
                (if (rememberedSource === empty) kotlin.collections.c_2.t(composer) else rememberedSource) as r1.l
            // The scrim click lambda is compared with no key, so it is created on the first pass
            // only and reused afterwards.
            var onScrimClick = composer.Q()
            if (onScrimClick === empty) {
                onScrimClick = v50(18)
                composer.n0(onScrimClick)
            }
            // The scrim is emitted before the avatar box and the buttons.
            p_2.a(
                n1.w_2.a(scrimModifier, interactionSource, null, false, null, onScrimClick as Function0<Unit>, 28),
                composer,
                0
            )
            // The offset lambda captures bounds, so it is rebuilt whenever the composer reports
            // bounds as changed. Reusing the stored one would keep the old bounds.
            val boundsChanged = composer.g(bounds)
            var offsetLambda = composer.Q()
            if (boundsChanged || offsetLambda === empty) {
                offsetLambda = dh_2(bounds, 4)
                composer.n0(offsetLambda)
            }
            val offsetBlock = offsetLambda as Function1<Any?, Any?>
            val modifierCompanion = l3.o_2.a
            val sizedModifier = d2_2.n(t1.d_2.s(modifierCompanion, offsetBlock), boxWidth, boxHeight)
            // The same circle shape clips the avatar and both buttons.
            val circleShape = c2.g_2.a
            val avatarModifier = n1.m_2.f(p3.g_2.c(sizedModifier, circleShape), e90.a(name), null, 6)
            val measurePolicy = p_2.d(l3.c_2.e, false)
            val compositeKeyHash = composer.T.hashCode()
            val localMap = composer.m()
            val materialized = l3.a_2.c(avatarModifier, composer)
            val constructor = l4.i_2.b
            // g0 opens the avatar box, which is closed by q(true) after the picture branch. In
            // between, composer.S decides whether the node is created with constructor or q0 is
            // called. The measure policy, local map, key hash and materialized modifier are then
            // handed to x2.j_2 in that order.
            composer.g0()
            if (composer.S) {
                composer.l(constructor)
            } else {
                composer.q0()
            }
            x2.j_2.B(measurePolicy, l4.i_2.f, composer)
            x2.j_2.B(localMap, l4.i_2.e, composer)
            x2.j_2.m(composer, compositeKeyHash, l4.i_2.g)
            x2.j_2.x(l4.i_2.h, composer)
            x2.j_2.B(materialized, l4.i_2.d, composer)
            if (state.model != null) {
                // Each branch opens a group with its own c0 key and closes it with q(false). Keep
                // this pairing when changing either branch.
                composer.c0(-1683733807)
                val image = state.model
                val crop = j4.k_2.a
                q_2.c(image, "Display picture", fillMaxSize, crop, composer, 1573296)
                // The second image uses the original-size request that displayPicture built from
                // the same model, and it has no content description. It is emitted after the first
                // image in the same box, with the same fill and crop.
                q_2.c(imageRequest, null, fillMaxSize, crop, composer, 1573296)
                composer.q(false)
            } else {
                // The initials' font size is boxWidth * 0.34 kept within 18..104. A box width of
                // 100 gives 34, 40 gives 18 and 400 gives 104.
                composer.c0(-1683214805)
                // Without a picture the initials are shown, scaled to the avatar size.
                z7_2.b(
                    e90.b(name), null, s3.w_2.d, a.a_2.O((boxWidth * 0.34f).coerceIn(18.0f, 104.0f), 4294967296L),
                    null, a5.l.f, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 196992, 0, 131026
                )
                composer.q(false)
            }
            composer.q(true)
            val topStart = l3.c_2.a
            val boxScope = u_2.a
            // The leading button sits at the top start with 18 of horizontal and 16 of top padding
            // and a size of 34. The trailing button mirrors this on the end side.
            val startModifier = t1.d_2.C(boxScope.a(modifierCompanion, topStart))
            val horizontalPadding = 18f
            val topPadding = 16f
            val paddedStart = t1.d_2.B(startModifier, horizontalPadding, topPadding, 0.0f, 0.0f, 12)
            val buttonSize = 34f
            val sizedStart = d2_2.m(paddedStart, buttonSize)
            // buttonAlpha stays 0 until progress reaches 0.42 and then rises linearly: 0.71 gives
            // 0.5 and 1.0 gives 1. The alpha lambda captures that float, so it is rebuilt whenever
            // the value changes.
            val startAlphaChanged = composer.d(buttonAlpha)
            var startAlpha = composer.Q()
            if (startAlphaChanged || startAlpha === empty) {
                startAlpha = s0_2(buttonAlpha, 21)
                composer.n0(startAlpha)
            }
            val fadedStart = d0_2.s(sizedStart, startAlpha as Function1<Any?, Unit>)
            // The click lambda captures pictureState and is rebuilt when that state changes. Code
            // 26 is the same one displayPicture uses for its back handler.
            val leadingStateChanged = composer.g(pictureState)
            var onLeadingClick = composer.Q()
            if (leadingStateChanged || onLeadingClick === empty) {
                onLeadingClick = app.call.controls.CallActionReference(pictureState, 26)
                composer.n0(onLeadingClick)
            }
            val leadingModifier = n1.w_2.b(fadedStart, false, null, null, onLeadingClick as Function0<Unit>, 15)
            val darkTheme = isSelected
            // The colour depends on isSelected, which displayPicture fills with the dark-theme
            // flag.
            val buttonColor = if (darkTheme) d0_2.d(4287074973L) else d0_2.d(4288980132L)
            val noElevation = 0f
            r7_2.a(
                leadingModifier, circleShape, buttonColor, 0L, noElevation, noElevation, null,
                DisplayPictureButtons.leadingButtonContent, composer, 12804096, 72
            )
            // Without an edit action, an empty group with a different key is opened instead. The
            // single q(false) after the if closes whichever group was opened.
            if (state.editAction.value != null) {
                composer.c0(1819940359)
                val endModifier = d2_2.m(
                    t1.d_2.B(
                        t1.d_2.C(boxScope.a(modifierCompanion, l3.c_2.c)),
                        0.0f, topPadding, horizontalPadding, 0.0f, 9
                    ),
                    buttonSize
                )
                val endAlphaChanged = composer.d(buttonAlpha)
                var endAlpha = composer.Q()
                if (endAlphaChanged || endAlpha === empty) {
                    endAlpha = s0_2(buttonAlpha, 22)
                    composer.n0(endAlpha)
                }
                val fadedEnd = d0_2.s(endModifier, endAlpha as Function1<Any?, Unit>)
                // The action only reacts once the picture is fully open.
                val actionEnabled = pictureState.isOpen() && (progress.d() as Number).toFloat() >= 0.99f
                val buttonRole = t4.k_2(0)
                // This click lambda captures pictureState like the leading one but uses code 27.
                val trailingStateChanged = composer.g(pictureState)
                var onTrailingClick = composer.Q()
                if (trailingStateChanged || onTrailingClick === empty) {
                    onTrailingClick = app.call.controls.CallActionReference(pictureState, 27)
                    composer.n0(onTrailingClick)
                }
                // At progress 0.99, buttonAlpha is (0.99 - 0.42) / 0.58, about 0.98. The button
                // can therefore be almost fully visible and still disabled until both conditions
                // hold.
                r7_2.a(
                    n1.w_2.b(fadedEnd, actionEnabled, null, buttonRole, onTrailingClick as Function0<Unit>, 10),
                    circleShape,
                    if (darkTheme) d0_2.d(4287074973L) else d0_2.d(4288980132L),
                    0L, noElevation, noElevation, null,
                    DisplayPictureButtons.trailingButtonContent, composer, 12804096, 72
                )
            } else {
                composer.c0(1808518874)
            }
            composer.q(false)
        } else {
            composer.W()
        }
    }
}

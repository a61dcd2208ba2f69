/*
 * Dispatches five gesture or screen bodies by kind, each casting the four captured fields to its
 * own types. Kind 0 shows a restricted screen or a scaffolded destination, depending on the view
 * model's restrictedFlow. Kind 1 feeds the edit profile screen. Kind 2 maps the call phase to
 * conference content. Kind 3 applies a pinch and pan to an image. Any other kind moves and resizes
 * a sticker under a touch. In every composable branch the callbacks are kept through Q and n0 and
 * rebuilt only when their captured inputs are flagged by g or i or the x2.o_2.a sentinel appears.
 * Kinds 3 and up draw nothing and only write state.
 */
package app.navigation2

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import app.call.CallDirection
import app.call.ConferenceState
import app.call.ConferenceUiKt
import app.channel3.ChannelViewModel
import app.chat.ChatComposablesHolder as ChatComposables
import app.chat.DoodleOverlayKt
import app.chat.Sticker
import app.chat.StickerTextPointerHandler
import app.chat.ZoomMath
import app.screens.ComposableBodyLambda
import app.signin.SignInScreens
import app.story.PermissionRequestAction
import app.ui2.LambdaDispatcher2
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import m9.g
import bare.X2 as x2
import f4.n0
import x2.c1_2 as TypedState
import bare.J3 as j3

/**
 * Bodies for navigation destination content, the call phase switcher and the
 * zoom and sticker drag gesture handlers, selected by [kind].
 */
class ScreenContentLambda(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val empty = x2.o_2.a
        when (kind) {
            0 -> {
                val channelViewModel = first as ChannelViewModel
                val onBack = second as () -> Unit
                val navController = third as m9.h0_2
                val onSelect = fourth as Function1<*, *>
                val composer = p3 as x2.s_2
                // The Boolean read from restrictedFlow decides the branch on every call, so a
                // change swaps the whole screen.
                if (x2.j_2.f(channelViewModel.restrictedFlow, composer, 0).value as Boolean) {
                    // Each branch opens a distinct c0 key and closes it with q(false), keeping
                    // both alternatives paired the same way.
                    composer.c0(1138997410)
                    val changed = composer.g(onBack)
                    var backAction = composer.Q()
                    if (changed || backAction === empty) {
                        // The back action wraps the caller's onBack and is rebuilt only when
                        // composer.g flags a new onBack.
                        backAction = LambdaDispatcher2(onBack, 3)
                        composer.n0(backAction)
                    }
                    ChatComposables.restrictedScreen(0, backAction as () -> Unit, composer)
                    composer.q(false)
                } else {
                    composer.c0(1139248324)
                    val changed = composer.i(navController)
                    var backAction = composer.Q()
                    if (changed || backAction === empty) {
                        backAction = NavigationAction(navController, 8)
                        composer.n0(backAction)
                    }
                    // The scaffold body is a ComposableBodyLambda over onSelect and navController,
                    // wrapped by f3.t_2.d under a fixed key. The back action is a NavigationAction
                    // on the same controller.
                    ScreenScaffold.scaffold(
                        backAction as () -> Unit,
                        null,
                        false,
                        f3.t_2.d(201070008, ComposableBodyLambda(8, onSelect, navController), composer),
                        composer,
                        3072,
                        6
                    )
                    composer.q(false)
                }
            }
            1 -> {
                val auth = first as FirebaseAuth
                val firestore = second as FirebaseFirestore
                val navController = third as m9.h0_2
                val nameInput = fourth as x2.c1_2
                val composer = p3 as x2.s_2
                var name = nameInput.value as String
                // Falls back to the signed-in user's stored value when nothing was entered
                if (name.isBlank()) {
                    val user: qe.d_2? = auth.e()
                    // With no user, or a null stored value, the screen receives an empty name. The
                    // entered value in nameInput is left unchanged; only the shown name differs.
                    name = (if (user != null) user.b.c else null) ?: ""
                }
                val changed = composer.i(auth) or composer.i(firestore)
                var onSave = composer.Q()
                // The save callback captures auth, firestore and nameInput. It is rebuilt when
                // composer.i flags either auth or firestore.
                if (changed || onSave === empty) {
                    onSave = UpdateProfileLambda(auth, firestore, nameInput as TypedState<String?>)
                    composer.n0(onSave)
                }
                val saveAction = onSave as Function3<Any?, Any?, Any?, Any?>
                val backChanged = composer.i(navController)
                var backAction = composer.Q()
                if (backChanged || backAction === empty) {
                    backAction = NavigationAction(navController, 9)
                    composer.n0(backAction)
                }
                SignInScreens.editProfileScreen(name, saveAction, backAction as () -> Unit, composer, 0)
            }
            2 -> {
                val context = first as Context
                val permissionLauncher = second as e.m_2
                val activity = third as Activity
                val conferenceState: x2.d3_2 = fourth as x2.c1_2
                val phase = p2 as CallDirection
                val composer = p3 as x2.s_2
                // Phases are chosen by ordinal: 0 shows nothing, 1 ringing, 2 and 4 connecting, 3
                // in call, 5 permission, and 6 and 7 ended. Each branch reads the current
                // conference state value itself.
                when (phase.ordinal) {
                    0 -> {
                        composer.c0(-1502827985)
                        composer.q(false)
                    }
                    1 -> {
                        composer.c0(-1502863033)
                        ConferenceUiKt.ringingContent(conferenceState.value as ConferenceState, composer, 0)
                        composer.q(false)
                    }
                    2, 4 -> {
                        composer.c0(-1502856887)
                        ConferenceUiKt.connectingContent(conferenceState.value as ConferenceState, composer, 0)
                        composer.q(false)
                    }
                    3 -> {
                        composer.c0(-1502860694)
                        ConferenceUiKt.inCallContent(conferenceState.value as ConferenceState, composer, 0)
                        composer.q(false)
                    }
                    5 -> {
                        composer.c0(-1502853902)
                        val state = conferenceState.value as ConferenceState
                        // The permission request is rebuilt when either context or
                        // permissionLauncher is flagged. The activity action depends on the
                        // activity alone.
                        val changed = composer.i(context) or composer.i(permissionLauncher)
                        var onRequest = composer.Q()
                        if (changed || onRequest === empty) {
                            onRequest = PermissionRequestAction(context, permissionLauncher)
                            composer.n0(onRequest)
                        }
                        val requestAction = onRequest as () -> Unit
                        val activityChanged = composer.i(activity)
                        var onActivity = composer.Q()
                        if (activityChanged || onActivity === empty) {
                            onActivity = ActivityAction(activity, 3)
                            composer.n0(onActivity)
                        }
                        ConferenceUiKt.permissionContent(state, requestAction, onActivity as () -> Unit, composer, 0)
                        composer.q(false)
                    }
                    6, 7 -> {
                        composer.c0(-1502830200)
                        ConferenceUiKt.endedContent(conferenceState.value as ConferenceState, composer, 0)
                        composer.q(false)
                    }
                    else -> {
                        // An ordinal outside 0 to 7 still opens and closes its group before
                        // throwing, so the c0 and q calls stay balanced up to the failure.
                        composer.c0(-1502863683)
                        composer.q(false)
                        throw NoWhenBranchMatchedException()
                    }
                }
            }
            3 -> {
                val scale = first as x2.h1_2
                val pan = second as x2.c1_2
                val baseScale = third as x2.h1_2
                val bitmapState: x2.d3_2 = fourth as x2.c1_2
                val panChange = p2 as r3.b_2
                val zoom = p3 as Float
                // The new scale is the old one times the pinch factor, bounded to 1 to 3.2. For
                // example, 2.5 times 1.5 gives 3.75, kept at 3.2, and 0.8 times 1 is raised to 1.
                val newScale = (scale.g() * zoom).coerceIn(1.0f, 3.2f)
                // The gesture's pan change is combined with the current pan through r3.b_2.h
                // before any bound is applied.
                val moved = r3.b_2.h(ZoomMath.offsetOf(pan), panChange.a)
                // Scale is stored first, and clampPan then bounds the moved pan using the base
                // scale, the new scale and the nullable bitmap.
                scale.h(newScale)
                val clamped = ZoomMath.clampPan(moved, baseScale.g(), newScale, bitmapState.value as Bitmap?)
                pan.value = r3.b_2(clamped)
            }
            else -> {
                val stickers = first as app.snapshot.IdSet
                val coordinates = second as f4.b0
                val selectedIndex = third as x2.i1_2
                val hitState = fourth as x2.c1_2
                // Positions are packed longs: the upper 32 bits hold the x float bits and the
                // lower 32 bits the y float bits.
                val touch = p1 as r3.b_2
                val pan = p2 as r3.b_2
                val zoom = p3 as Float
                // The touch point is normalized against coordinates, so distances below are in
                // fractions of the measured size.
                val position = StickerTextPointerHandler.normalizeOffset(coordinates, touch.a)
                val presetColors = DoodleOverlayKt.presetColors
                val heldIndex = selectedIndex.g()
                var held: Int? = heldIndex
                val heldSticker = stickers.getOrNull(heldIndex) as? Sticker
                // The held sticker stays selected only while the touch is still close to its center
                if (heldSticker == null || !(Math.hypot(
                        (Float.fromBits((heldSticker.center shr 32).toInt()) -
                            Float.fromBits((position shr 32).toInt())).toDouble(),
                        (Float.fromBits((heldSticker.center and 0xffffffffL).toInt()) -
                            Float.fromBits((position and 0xffffffffL).toInt())).toDouble()
                    ).toFloat() <= 0.18f)
                ) {
                    // A center at (0.5, 0.5) and a touch at (0.6, 0.6) are about 0.141 apart,
                    // which keeps the held index. A touch at (0.8, 0.5) is 0.3 away and clears it.
                    // An index with no Sticker also clears it.
                    held = null
                }
                // Only when nothing is held does findNearestIndex search the stickers, using
                // hitState and the normalized position.
                val index = held ?: StickerTextPointerHandler.findNearestIndex(stickers, hitState, position)
                val sticker = stickers.getOrNull(index) as? Sticker
                // A negative index, or an entry that is not a Sticker, leaves every state
                // untouched.
                if (index >= 0 && sticker != null) {
                    val center = sticker.center
                    DoodleOverlayKt.setSelectedIndex(index, selectedIndex)
                    // Size scales by the pinch factor and is bounded to 0.13 to 0.5: 0.4 times 1.5
                    // gives 0.6, kept at 0.5, with a half of 0.25.
                    val size = (sticker.size * zoom).coerceIn(0.13f, 0.5f)
                    val half = size / 2.0f
                    val centerX = Float.fromBits((center shr 32).toInt())
                    val panX = Float.fromBits((pan.a shr 32).toInt())
                    // The node's n0 packs the measured width in its upper 32 bits and the height
                    // in its lower 32 bits as plain ints. Each is raised to at least 1 before
                    // dividing.
                    val node = coordinates as f4.s0_2
                    // Pan is in pixels, the center is normalized to the measured size
                    val x = panX / (node.n0 shr 32).toInt().coerceAtLeast(1) + centerX
                    // Bounding the center to half and 1 minus half keeps the whole sticker inside
                    // the area. With a width of 1000, a pan x of 50, a center x of 0.6 and a half
                    // of 0.25, x is 0.65, which already lies within 0.25 to 0.75.
                    val max = 1.0f - half
                    val newX = x.coerceIn(half, max)
                    val centerY = Float.fromBits((center and 0xffffffffL).toInt())
                    val newY = (Float.fromBits((pan.a and 0xffffffffL).toInt()) /
                        (node.n0 and 0xffffffffL).toInt().coerceAtLeast(1) + centerY).coerceIn(half, max)
                    // The bounded x and y are packed back into one long in the same upper x, lower
                    // y layout. The copy replaces the entry at the same index.
                    stickers[index] = Sticker.copyWith(
                        sticker,
                        (newX.toRawBits().toLong() shl 32) or (newY.toRawBits().toLong() and 0xffffffffL),
                        size,
                        3
                    )
                }
            }
        }
        return Unit
    }
}

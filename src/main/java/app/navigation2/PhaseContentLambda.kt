/*
 * Runs one of three bodies chosen by kind, reading host and state as a different type in each.
 * Kind 0 derives a Boolean from the view model's dialogFlow. It hands that Boolean and a
 * NavigationEffectLambda to x2.m0.g and shows the channel dialog while the Boolean is true. Kind 1
 * shows a ParticipantTile for a non-null target string, and the overview content otherwise. Any
 * other kind reads the third argument as a zoom factor rather than a composer, and writes a
 * clamped zoom ratio to both the stored state and the camera.
 */
package app.navigation2

import app.call.ConferenceState
import app.call.ConferenceUiKt
import app.channel3.ChannelViewModel
import app.chat.CameraViewState
import app.chat.ChatComposablesHolder as ChatComposables
import app.story.StateUpdater
import m9.g
import bare.X2 as x2

/**
 * Kind 0: channel destination content with its dialog, kind 1: conference content switched
 * on the selected target, otherwise: pinch zoom handler for the camera.
 */
class PhaseContentLambda(
    @JvmField val kind: Int,
    @JvmField val host: Any?,
    @JvmField val state: Any?,
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val empty = x2.o_2.a
        when (kind) {
            0 -> {
                val channelViewModel = host as ChannelViewModel
                val navController = state as m9.h0_2
                val composer = p3 as x2.s_2
                val dialogVisible = x2.j_2.f(channelViewModel.dialogFlow, composer, 0)
                val value = dialogVisible.value as Boolean
                // The effect is rebuilt when composer.g flags the dialog holder or composer.i
                // flags the controller. Without that, a kept effect would hold a stale holder or
                // controller.
                val changed = composer.g(dialogVisible) or composer.i(navController)
                var effect = composer.Q()
                if (changed || effect === empty) {
                    effect = NavigationEffectLambda(2, navController, dialogVisible, null)
                    composer.n0(effect)
                }
                x2.m0.g(value, effect as Function2<Any?, Any?, Any?>, composer)
                // The dismiss NavigationAction is keyed only on navController, so it survives the
                // dialog opening and closing.
                if (dialogVisible.value as Boolean) {
                    val navChanged = composer.i(navController)
                    var onDismiss = composer.Q()
                    if (navChanged || onDismiss === empty) {
                        onDismiss = NavigationAction(navController, 13)
                        composer.n0(onDismiss)
                    }
                    ChatComposables.channelDialog(channelViewModel, onDismiss as () -> Unit, composer, 0)
                }
            }
            1 -> {
                val conferenceState = host as ConferenceState
                val selection = state as x2.c1_2
                val target = p2 as String?
                val composer = p3 as x2.s_2
                val changed = p4 as Int
                if (target != null) {
                    composer.c0(-2122320768)
                    val participants = conferenceState.participants
                    val contacts = conferenceState.contacts
                    var onSelect = composer.Q()
                    // Both selection callbacks are stored on the sentinel check alone, with no
                    // input compared. They are built once and reused for the same selection state.
                    if (onSelect === empty) {
                        onSelect = StateUpdater(selection, 28)
                        composer.n0(onSelect)
                    }
                    // Incoming flag bits 4 to 6 land in the 0x380 mask, then 0x6000 is added:
                    // flags 0x10 become 0x6080.
                    ConferenceUiKt.ParticipantTile(
                        participants,
                        contacts,
                        target,
                        conferenceState,
                        onSelect as (Any?) -> Unit,
                        composer,
                        ((changed shl 3) and 0x380) or 0x6000
                    )
                    composer.q(false)
                } else {
                    composer.c0(-2121948551)
                    var onSelect = composer.Q()
                    if (onSelect === empty) {
                        onSelect = StateUpdater(selection, 29)
                        composer.n0(onSelect)
                    }
                    // The overview gets the fixed flag value 48 and does not use the incoming
                    // flags.
                    ConferenceUiKt.overviewContent(conferenceState, onSelect as (Any?) -> Unit, composer, 48)
                    composer.q(false)
                }
            }
            else -> {
                val cameraState = host as CameraViewState
                val zoomRatio = cameraState.zoomRatio
                val recording: x2.d3_2 = state as x2.c1_2
                val zoom = p3 as Float
                // A factor of exactly 1 changes nothing and is skipped, and so is every update
                // while the camera is not bound.
                if (zoom != 1.0f && cameraState.isBound()) {
                    // No zoom change is applied while the recording state holds true.
                    if (!(recording.value as Boolean)) {
                        // The factor scales the stored ratio, not the camera's live one. A stored
                        // 2.0 times 1.5 requests 3.0, and a reported range of 1.0 to 2.5 then
                        // clamps it to 2.5.
                        val scaled = zoomRatio.g() * zoom
                        val camera = cameraState.currentCamera()
                        // A missing camera or missing zoom info drops the gesture silently, and
                        // the stored ratio stays as it was.
                        if (camera != null) {
                            val zoomInfo = camera.b().r().d() as d0.o1_2?
                            if (zoomInfo != null) {
                                // Keep the ratio inside the range the camera reports
                                val clamped = scaled.coerceIn(zoomInfo.b(), zoomInfo.a())
                                // The stored ratio is written before the camera call, so the next
                                // pinch scales from the clamped value.
                                zoomRatio.h(clamped)
                                camera.a().f(clamped)
                            }
                        }
                    }
                }
            }
        }
        return Unit
    }
}

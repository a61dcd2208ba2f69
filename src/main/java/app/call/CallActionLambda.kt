/*
 * Turns one conference state into the content of several composable slots, chosen by mode. Modes 0
 * and 5 to 7 and the fallback check the composer with bits of the changed flag, then draw text, an
 * icon or a button driven by state. Modes 1 to 4 forward straight to a ConferenceScreen function.
 * Each call reads state afresh, so the output follows the current host, mute, screen share and
 * camera flags, and invoke returns Unit.
 */
package app.call

import u2.c5_2
import u2.z7_2

// Compose content lambdas for the conference screen: hint text, sections, toggle icons and the leave button.
class CallActionLambda(
    @JvmField val state: ConferenceState,
    @JvmField val mode: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * The changed argument is dropped and only state and mode are kept, so both constructors build
     * the same lambda.
     */
    constructor(state: ConferenceState, changed: Int, mode: Int) : this(state, mode)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Any mode outside 0 to 7, including negatives, falls to the camera icon branch.
        when (mode) {
            0 -> {
                val composer = p1 as x2.s_2
                val changed = p2 as Int
                // Content is emitted only when T answers true for bit 0 of changed and the test
                // that the low two bits are not 2; otherwise only W is called. For example,
                // changed = 2 gives the arguments 0 and false, while changed = 3 gives 1 and true.
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    // The host gets the message naming both options; any other participant is told
                    // the conference continues without them.
                    z7_2.b(
                        if (state.isHost()) "You can leave only yourself or end the conference for everyone."
                        else "The conference will continue for the other participants.",
                        null, s3.w_2.c(0.72f, s3.w_2.d), 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 384, 0, 131066
                    )
                } else {
                    composer.W()
                }
            }
            1 -> {
                val composer = p1 as x2.s_2
                // Modes 1 to 4 ignore the changed argument and pass the fixed value from
                // x2.j_2.G(1) instead.
                ConferenceScreen.ConferenceHeader(state, composer, x2.j_2.G(1))
            }
            2 -> {
                val composer = p1 as x2.s_2
                ConferenceScreen.ParticipantGrid(state, composer, x2.j_2.G(1))
            }
            3 -> {
                val composer = p1 as x2.s_2
                ConferenceScreen.ControlBar(state, composer, x2.j_2.G(1))
            }
            4 -> {
                val composer = p1 as x2.s_2
                ConferenceScreen.LeaveDialog(state, composer, x2.j_2.G(1))
            }
            5 -> {
                val composer = p1 as x2.s_2
                val changed = p2 as Int
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    // The icon depends only on isMuted: d0.c_2.w() when muted, h0.p_2.y()
                    // otherwise.
                    u2.c2_2.b(if (state.isMuted) d0.c_2.w() else h0.p_2.y(), null, null, 0L, composer, 48, 12)
                } else {
                    composer.W()
                }
            }
            6 -> {
                val composer = p1 as x2.s_2
                val changed = p2 as Int
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    // While sharing, the icon comes from the static r2.i_2.c field and is built
                    // only when that field is null, so later calls skip the path work. When not
                    // sharing, r2.i_2.n() supplies the icon.
                    val icon = if (state.isScreenSharing) {
                        val cached = r2.i_2.c
                        if (cached != null) {
                            cached
                        } else {
                            // Builds the "stop screen share" icon once and caches it.
                            val builder = y3.e_2("Filled.StopScreenShare", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                            val fill = s3.w0_2(s3.w_2.b)
                            // The outline is built in four groups, each ended by c(), from the
                            // coordinates exactly as given; changing any number changes the drawn
                            // shape.
                            val path = db.c_2(3)
                            path.j(21.22f, 18.02f)
                            path.i(2.0f, 2.0f)
                            path.h(24.0f, 20.02f)
                            path.n(-2.0f)
                            path.g(-2.78f)
                            path.c()
                            path.j(21.99f, 16.02f)
                            path.i(0.01f, -10.0f)
                            path.e(0.0f, -1.11f, -0.9f, -2.0f, -2.0f, -2.0f)
                            path.h(7.22f, 4.02f)
                            path.i(5.23f, 5.23f)
                            path.e(0.18f, -0.04f, 0.36f, -0.07f, 0.55f, -0.1f)
                            path.h(13.0f, 7.02f)
                            path.i(4.0f, 3.73f)
                            path.i(-1.58f, 1.47f)
                            path.i(5.54f, 5.54f)
                            path.e(0.61f, -0.33f, 1.03f, -0.99f, 1.03f, -1.74f)
                            path.c()
                            path.j(2.39f, 1.73f)
                            path.h(1.11f, 3.0f)
                            path.i(1.54f, 1.54f)
                            path.e(-0.4f, 0.36f, -0.65f, 0.89f, -0.65f, 1.48f)
                            path.n(10.0f)
                            path.e(0.0f, 1.1f, 0.89f, 2.0f, 2.0f, 2.0f)
                            path.h(0.0f, 18.02f)
                            path.n(2.0f)
                            path.g(18.13f)
                            path.i(2.71f, 2.71f)
                            path.i(1.27f, -1.27f)
                            path.h(2.39f, 1.73f)
                            path.c()
                            path.j(7.0f, 15.02f)
                            path.e(0.31f, -1.48f, 0.92f, -2.95f, 2.07f, -4.06f)
                            path.i(1.59f, 1.59f)
                            path.e(-1.54f, 0.38f, -2.7f, 1.18f, -3.66f, 2.47f)
                            path.c()
                            // The finished path is added to the builder with the fill made from
                            // s3.w_2.b before b() produces the icon.
                            y3.e_2.a(builder, path.b, 0, fill)
                            val built = builder.b()
                            // Storing the result here is what sends the next call down the cached
                            // branch above.
                            r2.i_2.c = built
                            built
                        }
                    } else {
                        r2.i_2.n()
                    }
                    u2.c2_2.b(icon, null, null, 0L, composer, 48, 12)
                } else {
                    composer.W()
                }
            }
            7 -> {
                val composer = p1 as x2.s_2
                val changed = p2 as Int
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    // isHost is read once. The two branches differ only in the key passed to c0,
                    // the controller method used as the click handler and the button content.
                    val isHost = state.isHost()
                    val empty = x2.o_2.a
                    if (isHost) {
                        composer.c0(-1435489974)
                        val controllerChanged = composer.i(ConferenceController)
                        // A new method reference is made and passed to n0 only when i reports true
                        // for ConferenceController or Q returns the x2.o_2.a sentinel; otherwise
                        // the value returned by Q is reused as the handler.
                        var onClick = composer.Q()
                        if (controllerChanged || onClick === empty) {
                            onClick = ConferenceController::endConferenceForAll
                            composer.n0(onClick)
                        }
                        c5_2.k(
                            onClick as Function0<*>, null, false, null, null, null,
                            ConferenceSingletons.endConferenceContent, composer, 805306368, 510
                        )
                        // Each c0 call is matched by q(false) before its branch ends.
                        composer.q(false)
                    } else {
                        composer.c0(-1435484774)
                        val controllerChanged = composer.i(ConferenceController)
                        var onClick = composer.Q()
                        if (controllerChanged || onClick === empty) {
                            onClick = ConferenceController::leaveConference
                            composer.n0(onClick)
                        }
                        c5_2.k(
                            onClick as Function0<*>, null, false, null, null, null,
                            ConferenceSingletons.leaveConferenceContent, composer, 805306368, 510
                        )
                        composer.q(false)
                    }
                } else {
                    composer.W()
                }
            }
            else -> {
                val composer = p1 as x2.s_2
                val changed = p2 as Int
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    // isCameraOff picks r2.f_2.f(); otherwise r2.g_2.i() is used.
                    u2.c2_2.b(if (state.isCameraOff) r2.f_2.f() else r2.g_2.i(), null, null, 0L, composer, 48, 12)
                } else {
                    composer.W()
                }
            }
        }
        return Unit
    }
}

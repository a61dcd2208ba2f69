/*
 * Provides three composable bodies in one Function3, picked by arity, and each branch reads the
 * captured fields as different types. The first is a "Post to channel" list of selectable
 * channels, the second a scroll modifier built from a scroller position, and the third a label
 * that switches to a progress indicator while loading. Every branch casts composerArg to x2.s_2
 * and opens and closes its composer groups in matching pairs. The list and label branches skip
 * their body through composer.W when composer.T returns false.
 */
package app.story

import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3
import d2.b
import d2.f

class MenuContentLambda5(
    val firstCapture: Any?,
    val leadingModifierSource: Boolean,
    val leadingTypeSource: Any?,
    val arity: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * The secondary constructor builds the channel-list variant with arity 0. The click callback
     * goes into leadingTypeSource and the dark-theme flag into leadingModifierSource.
     */
    constructor(
        capturedLeading: List<StoryChannel>,
        modifier: Function1<StoryChannel, Unit>,
        darkTheme: Boolean,
    ) : this(
        firstCapture = capturedLeading,
        leadingModifierSource = darkTheme,
        leadingTypeSource = modifier,
        arity = 0,
    )

    override fun invoke(
        receiver: Any?,
        composerArg: Any?,
        flags: Any?,
    ): Any? {
        when (arity) {
            0 -> {
                // items and onItemClick are the list and the callback given to the secondary
                // constructor.
                val items = firstCapture as List<StoryChannel>
                val onItemClick = leadingTypeSource as Function1<*, *>
                receiver as t1.z_2
                val composer = composerArg as x2.s_2
                val changed = flags as Int
                if (composer.T(changed and 1, (changed and 0x11) != 16)) {
                    val fontSize = a.a_2.A(14)
                    val fontWeight = a5.l.f
                    val dark = leadingModifierSource
                    // The dark flag picks the header color and is also passed to every
                    // ChannelLabelContent.
                    val headerColor = s3.d0_2.d(if (dark) 4290234325L else 4284839298L)
                    val modifier = l3.o_2.a
                    u2.z7_2.b(
                        "Post to channel", t1.d_2.y(modifier, 16f, 10f), headerColor, fontSize, null, fontWeight,
                        null, 0L, null, 0L, 0, false, 0, 0, null, composer, 199734, 0, 131024,
                    )
                    for (channel in items) {
                        val label = f3.t_2.d(-382362389, ChannelLabelContent(channel, dark, 0), composer)
                        val clickChanged = composer.g(onItemClick) or composer.g(channel)
                        var onClick = composer.Q()
                        val empty = x2.o_2.a
                        // A channel's click wrapper is rebuilt only when onItemClick or that
                        // channel changed, or when its slot is empty. Its semantics callback
                        // follows the same rule but depends on the channel alone.
                        if (clickChanged || onClick === empty) {
                            onClick = CallbackWithArgument(2, onItemClick, channel)
                            composer.n0(onClick)
                        }
                        val itemModifier = t1.d2_2.h(modifier, 48f, 0.0f, 2)
                        val channelChanged = composer.g(channel)
                        var semantics = composer.Q()
                        if (channelChanged || semantics === empty) {
                            semantics = a5.e_2(channel, 2)
                            composer.n0(semantics)
                        }
                        u2.q_2.b(
                            label, onClick as () -> Unit,
                            t4.s_2.b(itemModifier, false, semantics as (Any?) -> Unit),
                            null, false, null, null, composer, 6, 504,
                        )
                    }
                } else {
                    composer.W()
                }
                return Unit
            }

            1 -> {
                val scrollerPosition = firstCapture as d2.g2_2
                val orientationState = scrollerPosition.f
                val overscroll = leadingTypeSource as r1.l
                receiver as l3.r_2
                val composer = composerArg as x2.s_2
                composer.c0(-2137546592)
                val layoutDirection = composer.k(m4.q1_2.n)
                val isRtl = layoutDirection == i5.m_2.Rtl
                // reverseDirection is true for vertical orientation in any layout direction. For
                // horizontal orientation it is true only outside Rtl, so horizontal with Rtl gives
                // false.
                val reverseDirection = orientationState.value as p1.z1_2 == p1.z1_2.Vertical || !isRtl
                val positionChanged = composer.g(scrollerPosition)
                var deltaHandler = composer.Q()
                val empty = x2.o_2.a
                if (positionChanged || deltaHandler === empty) {
                    deltaHandler = a5.e_2(scrollerPosition, 6)
                    composer.n0(deltaHandler)
                }
                // The forwarder wraps the value returned by x2.j_2.A instead of deltaHandler. The
                // scrollable state that holds it is created only while its slot is empty, so a new
                // scrollerPosition does not rebuild that state.
                val latestHandler = x2.j_2.A(deltaHandler as Function1<*, *>, composer)
                var scrollableState = composer.Q()
                if (scrollableState === empty) {
                    val forwarder = ScrollDeltaForwarder(latestHandler, 16)
                    val state = p1.p_2(forwarder)
                    composer.n0(state)
                    scrollableState = state
                }
                val typedState = scrollableState as p1.a3_2
                val stateChanged = composer.g(typedState) or composer.g(scrollerPosition)
                var scrollModifierState = composer.Q()
                // The modifier state pairs the scrollable state with the position and is rebuilt
                // when either one changes.
                if (stateChanged || scrollModifierState === empty) {
                    scrollModifierState = d2.f2_2(typedState, scrollerPosition)
                    composer.n0(scrollModifierState)
                }
                // Scrolling is only enabled when requested and there is something to scroll.
                val result = p1.r2_2.b(
                    scrollModifierState as d2.f2_2,
                    orientationState.value as p1.z1_2,
                    if (!leadingModifierSource || scrollerPosition.b.g() == 0.0f) false else true,
                    reverseDirection,
                    overscroll,
                )
                // Closes the group opened with c0 before the result is returned.
                composer.q(false)
                return result
            }

            else -> {
                val label = firstCapture as String
                val loading = leadingTypeSource as x2.c1_2<*>
                receiver as t1.a2_2
                val composer = composerArg as x2.s_2
                val changed = flags as Int
                if (composer.T(changed and 1, (changed and 0x11) != 16)) {
                    // A true loading value replaces the label with an 18-size white indicator.
                    // Otherwise the label is drawn at size 13 when leadingModifierSource is true
                    // and at 14 when it is false.
                    if (loading.value as Boolean) {
                        composer.c0(-1187825123)
                        val white = s3.w_2.d
                        u2.v4_2.c(t1.d2_2.m(l3.o_2.a, 18f), white, 2f, 0L, 0, composer, 438, 24)
                        composer.q(false)
                    } else {
                        composer.c0(-1187612835)
                        u2.z7_2.b(
                            label, null, 0L, a.a_2.A(if (leadingModifierSource) 13 else 14), null, null, null, 0L,
                            null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131062,
                        )
                        composer.q(false)
                    }
                } else {
                    composer.W()
                }
                return Unit
            }
        }
    }
}

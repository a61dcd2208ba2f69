/*
 * Holds ten three-argument callback bodies picked by channel, each casting the captured color and
 * its arguments to its own types. Cases 0 and 5 are composable bodies that keep computed values in
 * composer slots and recompute one only when its tracked inputs change or the slot holds the empty
 * marker. Case 0 builds a d2.h2_2 holder and wraps it in a new SyncRunner with channel 1, whose
 * measure body reads the holder's packed f. Other cases forward to coroutine internals, move a
 * text selection, emit headers, rows or empty states, attach a video, or clip a layout's height.
 */
package app.ui2

import a5.b
import app.chat.ChatComposablesHolder
import app.reflect.LibraryPrivates
import b5.a
import b5.b
import d2.v
import j4.a
import j4.b
import j4.z
import w4.b
import app.screens.EmptyStates
import app.screens.RevealState
import app.screens.RowItem
import app.screens.RowItems
import app.viewmodels.PostViewModel
import kotlin.coroutines.CoroutineContext
import kotlin.math.roundToInt
import bare.X2 as x2

/**
 * Several three-argument lambda bodies grouped in one class; [channel] selects the body
 * and [color] is the value it captured.
 */
class SyncRunner(val color: Any?, val channel: Int) : Function3<Any?, Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(tooltipParameter: Any?, value: Any?, valueParameter: Any?): Any? {
        // Compared by identity with each composer.Q() result; a match forces the value to be
        // computed and passed to composer.n0.
        val empty = x2.o_2.a
        return when (channel) {
            0 -> {
                val style = color as w4.p0_2
                val composer = value as x2.s_2
                valueParameter as Int
                composer.c0(1582736677)
                val density = composer.k(m4.q1_2.h) as i5.c_2
                val resolver = composer.k(m4.q1_2.k) as a5.d_2
                val layoutDirection = composer.k(m4.q1_2.n) as i5.m_2
                val styleChanged = composer.g(style) or composer.e(layoutDirection.ordinal)
                var resolvedStyle = composer.Q()
                // The resolved style is rebuilt from style and the layout direction when either
                // changed or nothing is stored yet.
                if (styleChanged || resolvedStyle === empty) {
                    resolvedStyle = w4.f0_2.j(style, layoutDirection)
                    composer.n0(resolvedStyle)
                }
                val resolved = resolvedStyle as w4.p0_2
                val fontChanged = composer.g(resolver) or composer.g(resolved)
                var typefaceState = composer.Q()
                // A missing slant falls back to 0 and a missing synthesis to 65535 before the four
                // values go to resolver.b.
                if (fontChanged || typefaceState === empty) {
                    val attributes = resolved.a
                    val family = attributes.f
                    val weight = attributes.c ?: a5.l.d
                    val slant = attributes.d
                    val slantValue = slant?.a ?: 0
                    val synthesis = attributes.e
                    val synthesisValue = synthesis?.a ?: 65535
                    typefaceState = (resolver as a5.f_2).b(family, weight, slantValue, synthesisValue)
                    composer.n0(typefaceState)
                }
                val typeface = typefaceState as x2.d3_2
                var sizeState = composer.Q()
                // The holder is created only once; later passes update its fields in place below,
                // so the same object stays stored.
                if (sizeState === empty) {
                    val typefaceValue = typeface.value
                    val created = d2.h2_2()
                    sizeState = created
                    created.a = layoutDirection
                    created.b = density
                    created.c = resolver
                    created.d = style
                    created.e = typefaceValue
                    created.f = d2.w1_2.b(style, density, resolver)
                    composer.n0(sizeState)
                }
                val size = sizeState as d2.h2_2
                val currentTypeface = typeface.value
                // Any change in the five inputs rewrites all of them and recomputes f from the
                // resolved style, keeping f in step with what it was derived from.
                if (layoutDirection != size.a || density != size.b || resolver != size.c
                    || resolved != size.d || currentTypeface != size.e
                ) {
                    size.a = layoutDirection
                    size.b = density
                    size.c = resolver
                    size.d = resolved
                    size.e = currentTypeface
                    size.f = d2.w1_2.b(resolved, density, resolver)
                }
                val sizeChanged = composer.i(size)
                var measure = composer.Q()
                // A new channel-1 SyncRunner is made when composer.i reports the holder changed,
                // so the measure body always reads the current holder.
                if (sizeChanged || measure === empty) {
                    measure = SyncRunner(size, 1)
                    composer.n0(measure)
                }
                val function = measure as Function3<Any?, Any?, Any?, Any?>
                val result = j4.c0_2.j(l3.o_2.a, function)
                composer.q(false)
                result
            }
            1 -> {
                val size = color as d2.h2_2
                val scope = tooltipParameter as j4.w0_2
                val measurable = value as j4.t0_2
                val constraints = valueParameter as i5.a_2
                // f packs two ints: the high 32 bits give the first coerced value and the low 32
                // bits the second. For f = (100L shl 32) or 40 with i5.a_2.h(bounds) = 80, the
                // first becomes 80, and the second stays 40 if it lies in its range. coerceIn
                // throws when a range's lower end exceeds its upper end.
                val minSize = size.f
                val packed = constraints.a
                val minWidth = i5.a_2.j(packed)
                val bounds = constraints.a
                val placeable = measurable.z(
                    i5.a_2.a(
                        packed, (minSize shr 32).toInt().coerceIn(minWidth, i5.a_2.h(bounds)), 0,
                        (0xffffffffL and minSize).toInt().coerceIn(i5.a_2.i(bounds), i5.a_2.g(bounds)), 0, 10
                    )
                )
                scope.layout(placeable.a, placeable.b, emptyMap(), d2.j2_2(placeable, 0))
            }
            // The captured color goes first, then the three arguments unchanged, to the named
            // static method.
            2 -> LibraryPrivates.callStatic("kotlinx.coroutines.sync.MutexImpl", "onSelectCancellationUnlockConstructor\$lambda\$1",
                color, tooltipParameter, value, valueParameter)
            // Arguments are cast before the call, so a mismatched type fails with
            // ClassCastException here rather than inside the target.
            3 -> LibraryPrivates.callStatic("kotlinx.coroutines.sync.SemaphoreAndMutexImpl", "onCancellationRelease\$lambda\$2",
                color, tooltipParameter as Throwable, value as Unit,
                valueParameter as CoroutineContext
            )
            4 -> {
                val state = color as m2.g_2
                var start = tooltipParameter as Int
                var end = value as Int
                val isOriginal = valueParameter as Boolean
                // Offsets not flagged as original are first mapped through state.l0.k; original
                // ones are used as given.
                if (!isOriginal) {
                    start = state.l0.k(start)
                }
                if (!isOriginal) {
                    end = state.l0.k(end)
                }
                var handled = true
                // Returns true only when j0 holds, the pair differs from the packed g0.b selection
                // and both ends lie within 0 to the text length. With g0.b holding 3 and 5, a
                // request of (3, 5) returns false without touching anything. A request of (2, 9)
                // on a 6-character text resets the manager and returns false.
                if (state.j0) {
                    val selection = state.g0.b
                    if (start != (selection shr 32).toInt() || end != (0xffffffffL and selection).toInt()) {
                        if (Math.min(start, end) >= 0 && Math.max(start, end) <= state.g0.a.b.length) {
                            // A mapped, non-empty range sets m0.h(true); an original or collapsed
                            // one calls t(false) and q(None) instead.
                            if (!isOriginal && start != end) {
                                state.m0.h(true)
                            } else {
                                val manager = state.m0
                                manager.t(false)
                                manager.q(d2.w0_2.None)
                            }
                            // The callback receives a new value with the same text, the new range
                            // and null as the third argument.
                            val onValueChange: (b5.c0_2) -> Unit = state.h0.v
                            val text = state.g0.a
                            val range = w4.f0_2.b(start, end)
                            onValueChange.invoke(b5.c0_2(text, range, null))
                        } else {
                            val manager = state.m0
                            manager.t(false)
                            manager.q(d2.w0_2.None)
                            handled = false
                        }
                    } else {
                        handled = false
                    }
                } else {
                    handled = false
                }
                handled
            }
            5 -> {
                val manager = color as o2.a1_2
                val modifier = tooltipParameter as l3.r_2
                val composer = value as x2.s_2
                valueParameter as Int
                composer.c0(1980580247)
                val density = composer.k(m4.q1_2.h) as i5.c_2
                // Created once and shared by the position provider and the size callback, so both
                // work on the same object.
                var sizeState = composer.Q()
                if (sizeState === empty) {
                    sizeState = x2.j_2.s(i5.l(0L))
                    composer.n0(sizeState)
                }
                val handleSize = sizeState as x2.c1_2
                val managerChanged = composer.i(manager)
                var positionProvider = composer.Q()
                // The provider is rebuilt only when the manager changes, and the size callback
                // only when density changes.
                if (managerChanged || positionProvider === empty) {
                    positionProvider = bh.p2(21, manager, handleSize)
                    composer.n0(positionProvider)
                }
                val function = positionProvider as Function0<Any?>
                val densityChanged = composer.g(density)
                var onSize = composer.Q()
                if (densityChanged || onSize === empty) {
                    onSize = o2.e1_2(density, handleSize, 0)
                    composer.n0(onSize)
                }
                val function1 = onSize as Function1<Any?, Any?>
                val result = l3.a_2.a(modifier, d2.a2_2(function, function1, 5))
                composer.q(false)
                result
            }
            6 -> {
                val list = color as List<*>
                val composer = value as x2.s_2
                val changed = valueParameter as Int
                // The header is emitted only when composer.T accepts the bits of changed;
                // otherwise composer.W() runs instead, and cases 8 and 9 follow the same gate.
                if (composer.T(changed and 1, (changed and 0x11) != 16)) {
                    ChatComposablesHolder.SectionHeader(
                        "Administrators", list.size, t1.d_2.B(l3.o_2.a, 0.0f, 12.0f, 0.0f, 0.0f, 13),
                        composer, 390, 0
                    )
                } else {
                    composer.W()
                }
                Unit
            }
            7 -> {
                // Arguments are cast in the order post id, local video path and nullable extra,
                // then handed straight to attachVideo; the body returns Unit.
                val viewModel = color as PostViewModel
                val postId = tooltipParameter as String
                val localVideoPath = value as String
                val extra = valueParameter as String?
                viewModel.attachVideo(postId, localVideoPath, extra)
                Unit
            }
            8 -> {
                val set = color as Set<String>
                val composer = value as x2.s_2
                val changed = valueParameter as Int
                if (composer.T(changed and 1, (changed and 0x11) != 16)) {
                    // Sorting makes the text independent of set order, so {"b", "a"} shows "a /
                    // b". An empty set joins to "", which is blank, so "Selected filters" appears.
                    val joined = set.sorted().joinToString(" / ")
                    EmptyStates.emptyState(
                        "No matching events", if (joined.isBlank()) "Selected filters" else joined, composer, 6
                    )
                } else {
                    composer.W()
                }
                Unit
            }
            9 -> {
                val item = color as RowItem
                val composer = value as x2.s_2
                val changed = valueParameter as Int
                if (composer.T(changed and 1, (changed and 0x11) != 16)) {
                    RowItems.row(item, RowItems.format(item.value), composer, 0)
                } else {
                    composer.W()
                }
                Unit
            }
            else -> {
                val reveal = color as RevealState
                val scope = tooltipParameter as j4.w0_2
                val measurable = value as j4.t0_2
                val constraints = valueParameter as i5.a_2
                // Measured at the incoming constraints unchanged, and measured is set to true
                // before the height is scaled.
                val placeable = measurable.z(constraints.a)
                reveal.measured.value = true
                val height = placeable.b
                val fraction = reveal.progress.g()
                // Negative heights count as 0. A height of 200 with progress 0.25 gives 50, and
                // progress 1.4 is clamped to 1 and gives 200. The width stays at the placeable's
                // full a.
                val fullHeight = height.coerceAtLeast(0).toFloat()
                // Only the revealed fraction of the measured height is reported.
                val visibleHeight = (fraction.coerceIn(0.0f, 1.0f) * fullHeight).roundToInt()
                scope.layout(placeable.a, visibleHeight, emptyMap(), j3.t_2(placeable, visibleHeight, 2))
            }
        }
    }
}

// Stand-in: the pieces of foundation's LazyStaggeredGrid under minified names in y1, as its lowered copy
// (app.signal.keys.UiUtils.ValueBoundContent: vertical, not reversed) makes them: t_2 the slots provider
// (LazyGridStaggeredGridSlotsProvider); n_2 the measure policy rememberStaggeredGridMeasurePolicy remembers; s_2 the
// semantic state rememberLazyStaggeredGridSemanticState remembers; a_2 LazyStaggeredGridBeyondBoundsState; g_2 the
// restart lambda that calls ValueBoundContent again with the same values; scrollingContainer (n1.m_2.p) the
// grid's scrolling modifier. n_2 and s_2 are the library's own private classes (lambda, object), built with the values
// the lowered copy hands (LibraryPrivates.construct). d_2.b, its Intervals' a and c_2 are the interval list and
// LazyStaggeredGridInterval that lowered grid content adds its items with.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_SUPER_CLASS",
    "EXPOSED_SUPER_INTERFACE", "EXPOSED_PARAMETER_TYPE", "UNCHECKED_CAST")

package y1

import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lazy.layout.LazyLayoutBeyondBoundsState
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasurePolicy
import androidx.compose.foundation.lazy.layout.LazyLayoutSemanticState
import androidx.compose.foundation.lazy.staggeredgrid.LazyGridStaggeredGridSlotsProvider
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridBeyondBoundsState
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridInterval
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.scrollingContainer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsContext
import app.reflect.LibraryPrivates
import kotlinx.coroutines.CoroutineScope

/** The slots provider (LazyGridStaggeredGridSlotsProvider) the grid measures its lanes with. */
class t_2(@JvmField val real: LazyGridStaggeredGridSlotsProvider)

class n_2 private constructor(real: LazyLayoutMeasurePolicy) : LazyLayoutMeasurePolicy by real {
    constructor(
        state: v_2, slots: t_2, itemProviderLambda: Function0<*>, contentPadding: PaddingValues, mainAxisSpacing: Float,
        coroutineScope: CoroutineScope, graphicsContext: GraphicsContext,
    ) : this(
        LibraryPrivates.construct(
            "androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasurePolicyKt\$rememberStaggeredGridMeasurePolicy\$1\$1",
            state.real, Orientation.Vertical, slots.real, itemProviderLambda, contentPadding, false, mainAxisSpacing, coroutineScope,
            graphicsContext,
        ) as LazyLayoutMeasurePolicy,
    )
}

class s_2 private constructor(real: LazyLayoutSemanticState) : LazyLayoutSemanticState by real {
    constructor(state: v_2) : this(
        LibraryPrivates.construct(
            "androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridSemanticsKt\$rememberLazyStaggeredGridSemanticState\$1\$1",
            state.real,
        ) as LazyLayoutSemanticState,
    )
}

class a_2 private constructor(real: LazyLayoutBeyondBoundsState) : LazyLayoutBeyondBoundsState by real {
    constructor(state: v_2) : this(LazyStaggeredGridBeyondBoundsState(state.real))
}

class g_2(
    private val state: v_2, private val itemProvider: t_2, private val modifier: l3.r_2, private val contentPadding: t1.s1_2,
    private val behavior: p1.c1_2, private val scrollEnabled: Boolean, private val overscroll: n1.u1_2,
    private val spacing: Float, private val extraSpacing: Float, private val content: Function1<*, *>,
    private val changed: Int, private val changed2: Int,
) : Function2<Any?, Any?, Unit> {
    override fun invoke(composer: Any?, ignored: Any?) = app.signal.keys.UiUtils.ValueBoundContent(
        state, itemProvider, modifier, contentPadding, behavior, scrollEnabled, overscroll, spacing, extraSpacing, content,
        composer as x2.s_2, x2.j_2.G(changed or 1), x2.j_2.G(changed2),
    )
}

/** Modifier.scrollingContainer(state, orientation, enabled, reverseScrolling = false, flingBehavior, interactionSource, overscrollEffect). */
internal fun scrollingContainer(
    modifier: Modifier, state: v_2, orientation: p1.z1_2, overscrollEffect: OverscrollEffect?, enabled: Boolean,
    flingBehavior: FlingBehavior?, interactionSource: MutableInteractionSource?,
): Modifier = modifier.scrollingContainer(
    state.real, orientation.real, enabled, false, flingBehavior, interactionSource, false, overscrollEffect, null,
)

/**
 * LazyStaggeredGridIntervalContent.intervals under its minified name b (lowered grid content, app.chat.LiveGridContent,
 * adds its intervals with b.a(count, interval)).
 */
internal val d_2.b: Intervals get() = Intervals(intervals)

/** The grid's MutableIntervalList: a(count, interval) = addInterval(count, interval). */
internal class Intervals(private val list: androidx.compose.foundation.lazy.layout.MutableIntervalList<LazyStaggeredGridInterval>) {
    fun a(count: Int, interval: LazyStaggeredGridInterval) = list.addInterval(count, interval)
}

/**
 * LazyStaggeredGridInterval(key, type, span, item) under the minified name y1.c_2; [item] is lowered item content
 * (item scope, index, composer, $changed).
 */
internal fun c_2(key: Function1<*, *>?, type: Function1<*, *>, span: Function1<*, *>?, item: Any): LazyStaggeredGridInterval {
    // Called through t1.LoweredContent: no cast to a Kotlin function type (its arity check).
    val body = t1.LoweredContent(item)
    return LazyStaggeredGridInterval(
        key as Function1<Int, Any>?, type as Function1<Int, Any?>, span as Function1<Int, StaggeredGridItemSpan>?,
    ) { index -> body(this, index, androidx.compose.runtime.currentComposer, 0) }
}

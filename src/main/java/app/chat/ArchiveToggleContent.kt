/*
 * Builds one chat row as a full-width box filled with the track color, its size passed to a
 * SizeRecorder tied to _sliderPosition. When _onDragEnd is present, an action block goes into the
 * box first. That block is a colored layer shifted by $dpOffset, holding a column with an icon and
 * an Archive or Unarchive label whose layer is scaled by $elevation. A row surface, shifted by its
 * own OffsetLayerBlock over the same $dpOffset, follows inside the box and draws
 * ArchiveRowContent.
 */
package app.chat

import ui.OffsetLayerBlock
import ui.ScaledLayerBlock
import ui.SizeRecorder

/**
 * ArchiveRowContent receives every field except _sliderPosition and $thumb. _sliderPosition feeds
 * only the SizeRecorder, and $thumb goes only to the row surface call, in the slot where
 * WalletItemContent passes containerColor.
 */
class ArchiveToggleContent(
    val `$track`: Long,
    val _sliderPosition: x2.i1_2,
    val _onDragEnd: Function0<Unit>?,
    val `$thumb`: Long,
    val `$dpOffset`: x2.h1_2,
    val `$elevation`: Float,
    val _enabled: Boolean,
    val `$interactionSource`: p1.b1_2,
    val `$geminiHaptic`: a4.a_2,
    val `$parentDragWidth`: Float,
    val `$boxWidth`: x2.c1_2<*>,
    val `$decayAnimation`: SwipeState,
    val `$isSuccessState`: Function0<Unit>,
    val `$animatable`: r1.l,
    val `$alignment`: x2.c1_2<*>,
    val `$contentColor`: y3.f_2,
    val `$border`: String,
    val content: String,
    val `$forceBetter`: Boolean,
    val `$drawAnchor`: Boolean,
    val `$animateFloatAsState`: Boolean,
    val tintColor: s3.w_2?,
    val secondaryText: String,
    val secondaryTextColor: Long,
    val _backgroundColor: String,
    val tertiaryColor: Long,
    val highlighted: Boolean,
    val trailingText: String,
    val position: Int
) : Function3<k1.y_2, x2.s_2, Int, Unit> {

    /**
     * Each layout block is built in the same order. The modifier chain is finished before g0, then
     * l or q0 is called. After that the policy, local map, key hash, defaults and modifier are
     * handed to their l4.i_2 setters. The nested action blocks repeat this order.
     */
    override fun invoke(scope: k1.y_2, composer: x2.s_2, changed: Int) {
        val modifierCompanion = l3.o_2.a
        val fillWidth = t1.d2_2.d(modifierCompanion, 1.0f)
        var onSizeChanged = composer.Q()
        val empty = x2.o_2.a
        // The SizeRecorder is created only when the value read from the composer equals the empty
        // marker. Otherwise the value read back is used as is, with no check against the current
        // _sliderPosition.
        if (onSizeChanged == empty) {
            onSizeChanged = SizeRecorder(3, _sliderPosition)
            composer.n0(onSizeChanged)
        }
        val clipped = p3.g_2.d(j4.c0_2.m(fillWidth, onSizeChanged as Function1<Any?, Unit>))
        val trackColor = `$track`
        val rectangle = s3.d0_2.b
        // The background uses trackColor and the rectangle shape, applied on top of the
        // full-width, size-recording, clipped chain.
        val background = n1.m_2.g(clipped, trackColor, rectangle)
        val boxPolicy = t1.p_2.d(l3.c_2.a, false)
        val compositeKeyHash = java.lang.Long.hashCode(composer.T)
        val localMap = composer.m()
        val materialized = l3.a_2.c(background, composer)
        val nodeFactory = l4.i_2.b
        composer.g0()
        // composer.S decides between passing nodeFactory to l and calling q0. Every nested block
        // below makes the same choice with the same factory.
        if (composer.S) {
            composer.l(nodeFactory)
        } else {
            composer.q0()
        }
        val setMeasurePolicy = l4.i_2.f
        x2.j_2.B(boxPolicy, setMeasurePolicy, composer)
        val setLocalMap = l4.i_2.e
        x2.j_2.B(localMap, setLocalMap, composer)
        val setKeyHash = l4.i_2.g
        x2.j_2.m(composer, compositeKeyHash, setKeyHash)
        val applyDefaults = l4.i_2.h
        x2.j_2.x(applyDefaults, composer)
        val setModifier = l4.i_2.d
        x2.j_2.B(materialized, setModifier, composer)
        val onArchive = _onDragEnd
        val offset = `$dpOffset`
        val actionScale = `$elevation`
        val archived = _enabled
        // Archive action revealed behind the row, only when an archive handler is given
        if (onArchive != null) {
            // Each branch opens with its own c0 key. This branch ends with g7.p1_2.v, and the null
            // branch ends with q(false).
            composer.c0(1223075289)
            val matchParent = t1.u_2.a.b()
            var backgroundLayer = composer.Q()
            if (backgroundLayer == empty) {
                // This OffsetLayerBlock gets $dpOffset and 9, and the row layer further down gets
                // the same offset with 10, so both layers read one offset holder. Like the
                // SizeRecorder, it is built only when the read value is empty.
                backgroundLayer = OffsetLayerBlock(offset, 9)
                composer.n0(backgroundLayer)
            }
            // The action layer fills the box through t1.u_2.a.b(), then applies the offset block.
            // It is then painted with a fixed s3.d0_2.d color and the rectangle shape.
            val actionBackground = n1.m_2.g(s3.d0_2.s(matchParent, backgroundLayer as Function1<Any?, Unit>), s3.d0_2.d(4281569516L), rectangle)
            // The action box passes l3.c_2.f as its alignment, where the outer box passes
            // l3.c_2.a.
            val endPolicy = t1.p_2.d(l3.c_2.f, false)
            val actionKeyHash = java.lang.Long.hashCode(composer.T)
            val actionLocalMap = composer.m()
            val actionMaterialized = l3.a_2.c(actionBackground, composer)
            composer.g0()
            if (composer.S) {
                composer.l(nodeFactory)
            } else {
                composer.q0()
            }
            x2.j_2.B(endPolicy, setMeasurePolicy, composer)
            x2.j_2.B(actionLocalMap, setLocalMap, composer)
            // kotlin.collections.c_2.v receives the key hash, the composer twice, the key-hash
            // setter and the defaults setter. It stands in for the separate x2.j_2.m and x2.j_2.x
            // calls made for the outer box.
            kotlin.collections.c_2.v(actionKeyHash, composer, setKeyHash, composer, applyDefaults)
            x2.j_2.B(actionMaterialized, setModifier, composer)
            val actionWidth = t1.d2_2.q(modifierCompanion, 92f)
            // Unlike the offset layers, this one is rebuilt whenever composer.d(actionScale)
            // returns true, not only when the read value is empty. Each rebuild creates a
            // ScaledLayerBlock from the current $elevation and offset.
            val scaleChanged = composer.d(actionScale)
            var actionLayer = composer.Q()
            if (scaleChanged || actionLayer == empty) {
                actionLayer = ScaledLayerBlock(actionScale, offset, 3)
                composer.n0(actionLayer)
            }
            val actionModifier = s3.d0_2.s(actionWidth, actionLayer as Function1<Any?, Unit>)
            val centerHorizontally = l3.c_2.n
            val columnPolicy = t1.x_2.a(t1.j_2.e, centerHorizontally, composer, 54)
            val columnKeyHash = java.lang.Long.hashCode(composer.T)
            val columnLocalMap = composer.m()
            val columnMaterialized = l3.a_2.c(actionModifier, composer)
            composer.g0()
            if (composer.S) {
                composer.l(nodeFactory)
            } else {
                composer.q0()
            }
            x2.j_2.B(columnPolicy, setMeasurePolicy, composer)
            x2.j_2.B(columnLocalMap, setLocalMap, composer)
            kotlin.collections.c_2.v(columnKeyHash, composer, setKeyHash, composer, applyDefaults)
            x2.j_2.B(columnMaterialized, setModifier, composer)
            // archived (_enabled) picks both icon and text. True gives r2.d_2.i() with
            // "Unarchive", and false gives the other icon with "Archive".
            val actionIcon = if (archived) r2.d_2.i() else android.support.v4.media.session.c_2.q()
            val white = s3.w_2.d
            // The icon is white, with a null description and a size of 22f. A 2f spacer separates
            // it from the label.
            u2.c2_2.b(actionIcon, null, t1.d2_2.m(modifierCompanion, 22f), white, composer, 3504, 0)
            t1.d_2.f(t1.d2_2.f(modifierCompanion, 2f), composer)
            val label = if (archived) "Unarchive" else "Archive"
            val labelSize = a.a_2.A(11)
            val labelLineHeight = a.a_2.A(13)
            // The label shares the icon's white color, with a.a_2.A(11) as labelSize and
            // a.a_2.A(13) as labelLineHeight.
            u2.z7_2.b(label, null, white, labelSize, null, a5.l.f, null, 0L, null, labelLineHeight, 0, false, 0, 0, null, composer, 200064, 6, 130002)
            g7.p1_2.v(composer, true, true, false)
        } else {
            // Without a handler, this branch calls c0 with a different key and closes with
            // q(false), adding no action block.
            composer.c0(659317411)
            composer.q(false)
        }
        val rowModifier = t1.d2_2.d(modifierCompanion, 1.0f)
        var rowLayer = composer.Q()
        // Built once like the background layer, so the row and the action layer take their offset
        // from the same $dpOffset holder.
        if (rowLayer == empty) {
            rowLayer = OffsetLayerBlock(offset, 10)
            composer.n0(rowLayer)
        }
        val movableRow = s3.d0_2.s(rowModifier, rowLayer as Function1<Any?, Unit>)
        val noCorner = 0f
        // noCorner (0f) is used as the corner size and as both numeric arguments that follow
        // $thumb and 0L in the surface call.
        val rowShape = c2.g_2.a(noCorner)
        val rowContent = f3.t_2.d(
            1606063802,
            ArchiveRowContent(
                onArchive, `$interactionSource`, actionScale, `$geminiHaptic`, `$parentDragWidth`, `$boxWidth`,
                `$decayAnimation`, `$isSuccessState`, `$animatable`, `$alignment`, offset, `$contentColor`,
                `$border`, content, `$forceBetter`, `$drawAnchor`, `$animateFloatAsState`, tintColor, trackColor,
                secondaryText, secondaryTextColor, _backgroundColor, tertiaryColor, highlighted, trailingText,
                position, archived
            ),
            composer
        )
        // The row surface comes after the action block inside the outer box and draws
        // ArchiveRowContent, which also receives trackColor and the archived flag.
        u2.r7_2.a(movableRow, rowShape, `$thumb`, 0L, noCorner, noCorner, null, rowContent, composer, 12804102, 72)
        // q(true) is the last call, after every child of the outer box.
        composer.q(true)
    }
}

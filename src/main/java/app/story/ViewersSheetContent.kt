/*
 * Builds the story viewers sheet as a column that holds a header row with the title "Viewers" and
 * the viewer count, followed by either a "No views yet" box when the list is empty or a list
 * tagged "story-viewers-list". Every constructor input is passed through to a ViewersListContent
 * that serves as the list body. That content is rebuilt only when an input changed; otherwise it
 * is reused. The column, the row and the box are each set up by the same sequence of calls, and
 * they share one node factory and one set of l4.i_2 setters.
 */
package app.story

import app.haptics.HapticFeedback
import app.video.ChatRef

/**
 * The class implements Function3, so it can be passed where a three-argument function is expected.
 * Of its eleven fields, only viewers shapes this sheet directly, and all eleven are forwarded to
 * ViewersListContent.
 */
class ViewersSheetContent(
    private val ownerUserRef: Long,
    private val requestClaims: ChatRef,
    private val onDismiss: ViewerActions,
    private val viewers: List<*>,
    private val onViewerSelected: Function0<*>,
    private val onRemoveViewer: Function1<*, *>,
    private val onViewerClick: Function1<*, *>,
    private val onFollowClick: Function2<*, *, *>,
    private val onDismissSheet: HapticFeedback,
    private val showHeader: Boolean,
    private val showViewerClaims: Boolean,
) : Function3<t1.z_2, x2.s_2, Int, Unit> {

    /**
     * The suppression covers the cast of the stored content to Function1 before it goes to
     * r2.j_2.a.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        items: t1.z_2,
        composer: x2.s_2,
        invalid: Int,
    ) {
        // The second argument is true unless the 0x11 bits of invalid equal exactly 16: invalid 16
        // gives false, while 17 or 0 gives true. When the call returns false, control goes to
        // composer.W() and none of the sheet below is built.
        if (composer.T(invalid and 1, (invalid and 0x11) != 16)) {
            val modifier = l3.o_2.a
            // Outer column: full width, 82% of the sheet height
            val columnModifier = t1.d_2.r(t1.d2_2.b(t1.d2_2.d(modifier, 1.0f), 0.82f))
            val columnPolicy = t1.x_2.a(t1.j_2.c, l3.c_2.m, composer, 0)
            val columnHash = composer.T.hashCode()
            val columnLocals = composer.m()
            val columnMaterialized = l3.a_2.c(columnModifier, composer)
            // The node factory and the four setters fetched below are reused unchanged for the
            // header row and the empty-state box.
            val nodeFactory = l4.i_2.b
            composer.g0()
            if (composer.S) {
                composer.l(nodeFactory)
            } else {
                composer.q0()
            }
            val setMeasurePolicy = l4.i_2.f
            x2.j_2.B(columnPolicy, setMeasurePolicy, composer)
            val setLocals = l4.i_2.e
            x2.j_2.B(columnLocals, setLocals, composer)
            val setHash = l4.i_2.g
            // The column applies its hash in two calls, while the row and the box pass the same
            // hash, setter and update to kotlin.collections.c_2.v in one call.
            x2.j_2.m(composer, columnHash, setHash)
            val hashUpdate = l4.i_2.h
            x2.j_2.x(hashUpdate, composer)
            val setModifier = l4.i_2.d
            x2.j_2.B(columnMaterialized, setModifier, composer)

            // Header row with title and viewer count
            val headerModifier = t1.d_2.B(t1.d2_2.d(modifier, 1.0f), 20, 0.0f, 12, 10, 2)
            val rowPolicy = t1.y1_2.a(t1.j_2.a, l3.c_2.k, composer, 48)
            val rowHash = composer.T.hashCode()
            val rowLocals = composer.m()
            val rowMaterialized = l3.a_2.c(headerModifier, composer)
            composer.g0()
            if (composer.S) {
                composer.l(nodeFactory)
            } else {
                composer.q0()
            }
            x2.j_2.B(rowPolicy, setMeasurePolicy, composer)
            x2.j_2.B(rowLocals, setLocals, composer)
            kotlin.collections.c_2.v(rowHash, composer, setHash, composer, hashUpdate)
            x2.j_2.B(rowMaterialized, setModifier, composer)
            // Every text here starts from textColor: the count and the empty message pass it with
            // 0.62f, and the u2.c5_2.f call passes it with 0.08f.
            val textColor = s3.w_2.d
            val titleSize = a.a_2.A(20)
            val titleWeight = a5.l.f
            if (!(1.0f > 0.0)) {
                u1.a_2.a("invalid weight; must be greater than zero")
            }
            u2.z7_2.b(
                "Viewers", t1.h1_2(1.0f.coerceAtMost(Float.MAX_VALUE), true), textColor, titleSize, null,
                titleWeight, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 200070, 0, 131024,
            )
            // A local copy of the field is read once and used for both the count text and the
            // empty check, so three viewers show "3".
            val viewers = this.viewers
            u2.z7_2.b(
                viewers.size.toString(), null, s3.w_2.c(0.62f, textColor), a.a_2.A(14), null, null, null, 0L,
                null, 0L, 0, false, 0, 0, null, composer, 3456, 0, 131058,
            )
            composer.q(true)
            u2.c5_2.f(null, 0.0f, s3.w_2.c(0.08f, textColor), composer, 384, 3)

            // An empty list shows only the message box; any non-empty list takes the r2.j_2.a
            // branch.
            if (viewers.isEmpty()) {
                composer.c0(-1174280316)
                val boxModifier = t1.d2_2.c
                val boxPolicy = t1.p_2.d(l3.c_2.e, false)
                val boxHash = composer.T.hashCode()
                val boxLocals = composer.m()
                val boxMaterialized = l3.a_2.c(boxModifier, composer)
                composer.g0()
                if (composer.S) {
                    composer.l(nodeFactory)
                } else {
                    composer.q0()
                }
                x2.j_2.B(boxPolicy, setMeasurePolicy, composer)
                x2.j_2.B(boxLocals, setLocals, composer)
                kotlin.collections.c_2.v(boxHash, composer, setHash, composer, hashUpdate)
                x2.j_2.B(boxMaterialized, setModifier, composer)
                u2.z7_2.b(
                    "No views yet", null, s3.w_2.c(0.62f, textColor), a.a_2.A(15), null, null, null, 0L, null,
                    0L, 0, false, 0, 0, null, composer, 3462, 0, 131058,
                )
                composer.q(true)
                composer.q(false)
            } else {
                composer.c0(-1173861475)
                val listModifier = m4.w1_2.k(t1.d2_2.c, "story-viewers-list")
                val contentPadding = t1.d_2.c(0.0f, 6, 1)
                // Recreate the list content only when one of its inputs changed
                val changed = composer.i(viewers) or
                    // The non-short-circuit or evaluates every check, so each of the eleven inputs
                    // is compared on every pass, even after an earlier one is found changed.
                    composer.h(showHeader) or
                    composer.i(requestClaims) or
                    composer.g(onRemoveViewer) or
                    composer.f(ownerUserRef) or
                    composer.g(onDismiss) or
                    composer.g(onViewerSelected) or
                    composer.g(onDismissSheet) or
                    composer.g(onViewerClick) or
                    composer.g(onFollowClick) or
                    composer.h(showViewerClaims)
                // When nothing changed and the stored value is not x2.o_2.a, the
                // ViewersListContent from an earlier pass is used as it is.
                var content = composer.Q()
                if (changed || content == x2.o_2.a) {
                    val listContent = ViewersListContent(
                        ownerUserRef,
                        requestClaims,
                        onDismiss,
                        viewers,
                        onViewerSelected,
                        onRemoveViewer,
                        onViewerClick,
                        onFollowClick,
                        onDismissSheet,
                        showHeader,
                        showViewerClaims,
                    )
                    // The new content is passed to composer.n0 and is also used directly for this
                    // pass.
                    composer.n0(listContent)
                    content = listContent
                }
                // r2.j_2.a receives the tagged modifier, the padding built from 0.0f, 6 and 1, and
                // the content cast to Function1.
                r2.j_2.a(
                    listModifier, null, contentPadding, null, null, null, false, null,
                    content as Function1<Any?, Unit>, composer, 390, 506,
                )
                composer.q(false)
            }
            composer.q(true)
        } else {
            composer.W()
        }
    }
}

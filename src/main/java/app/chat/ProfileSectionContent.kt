/*
 * Composes a full-width profile card as a two-argument callback that takes a composer and flags.
 * Once composer.T allows emission, it opens an outer column and fills a header box with an image
 * from sheetState and an overlaid surface. It then closes the box and opens a text column with a
 * title, a subtitle and an optional description line. onClick feeds both the image callback and
 * the surface content. The closing q calls end the c0 group, the text column and the outer column,
 * in that order.
 */
package app.chat

class ProfileSectionContent(
    @JvmField val isDark: Boolean,
    @JvmField val sheetState: qa.i_2,
    @JvmField val onClick: Function0<*>,
    @JvmField val title: String,
    @JvmField val subtitle: String,
    @JvmField val subtitleColor: Long,
    @JvmField val details: app.emoji.LinkPreview,
    @JvmField val accentColor: Long
) : Function2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as x2.s_2
        val flags = p2 as Int
        // Only the low two bits matter here. Flags 2 gives false as the second argument, while
        // flags 0, 1 or 3 give true. When T returns false, W skips the card.
        if (composer.T(flags and 1, (flags and 3) != 2)) {
            val companion = l3.o_2.a
            val fillWidth = t1.d2_2.d(companion, 1.0f)
            val verticalArrangement = t1.j_2.c
            val horizontalAlignment = l3.c_2.m
            val columnPolicy = t1.x_2.a(verticalArrangement, horizontalAlignment, composer, 0)
            val compositeKey = composer.T.hashCode()
            val localMap = composer.m()
            val columnModifier = l3.a_2.c(fillWidth, composer)
            val nodeFactory = l4.i_2.b
            composer.g0()
            if (composer.S) {
                composer.l(nodeFactory)
            } else {
                composer.q0()
            }
            val setMeasurePolicy = l4.i_2.f
            x2.j_2.B(columnPolicy, setMeasurePolicy, composer)
            val setLocalMap = l4.i_2.e
            x2.j_2.B(localMap, setLocalMap, composer)
            val setCompositeKey = l4.i_2.g
            x2.j_2.m(composer, compositeKey, setCompositeKey)
            val applyLayoutHash = l4.i_2.h
            x2.j_2.x(applyLayoutHash, composer)
            val setModifier = l4.i_2.d
            x2.j_2.B(columnModifier, setModifier, composer)

            // Header image box with a theme-dependent background
            val backgroundModifier = n1.m_2.g(
                t1.d2_2.f(t1.d2_2.d(companion, 1.0f), 148f),
                s3.d0_2.d(if (isDark) 4280562754L else 4293455346L),
                s3.d0_2.b
            )
            val boxPolicy = t1.p_2.d(l3.c_2.a, false)
            val boxKey = composer.T.hashCode()
            val boxLocalMap = composer.m()
            val boxModifier = l3.a_2.c(backgroundModifier, composer)
            composer.g0()
            if (composer.S) {
                composer.l(nodeFactory)
            } else {
                composer.q0()
            }
            x2.j_2.B(boxPolicy, setMeasurePolicy, composer)
            x2.j_2.B(boxLocalMap, setLocalMap, composer)
            // This single call receives the key, key setter and hash setter that j_2.m and j_2.x
            // receive separately for the outer column.
            kotlin.collections.c_2.v(boxKey, composer, setCompositeKey, composer, applyLayoutHash)
            x2.j_2.B(boxModifier, setModifier, composer)
            val boxScope = t1.u_2.a
            val imageModifier = boxScope.b()
            val click = onClick
            // The wrapper is cached in the composer slot. It is rebuilt with
            // CallbackWrapper(click, 3) and stored with n0 only when click has changed or the slot
            // holds the x2.o_2.a sentinel, as on first composition.
            val changed = composer.g(click)
            var callback = composer.Q()
            if (changed || callback === x2.o_2.a) {
                callback = app.story.CallbackWrapper(click, 3)
                composer.n0(callback)
            }
            val imageCallback = callback as Function1<Any?, Unit>
            ga.q_2.b(sheetState, null, imageModifier, null, null, null, null, imageCallback, j4.k_2.a, composer, 48, 64248)
            // The surface sits at alignment l3.c_2.c inside the box, built with t1.d_2.x and 8f.
            // Its color applies 0.62 to s3.w_2.b, and its content wraps the same click in
            // ScreenContent4.
            val surfaceModifier = t1.d_2.x(boxScope.a(companion, l3.c_2.c), 8f)
            val shape = c2.g_2.a
            val surfaceColor = s3.w_2.c(0.62f, s3.w_2.b)
            val elevation = 0f
            u2.r7_2.a(
                surfaceModifier, shape, surfaceColor, 0L, elevation, elevation, null,
                f3.t_2.d(632908539, ScreenContent4(click, 4), composer), composer, 12804480, 72
            )
            // Closing the box here places the text column below the header inside the outer
            // column, rather than inside the image box.
            composer.q(true)

            // Text column below the image
            val textModifier = t1.d_2.y(companion, 14f, 10f)
            val textPolicy = t1.x_2.a(verticalArrangement, horizontalAlignment, composer, 0)
            val textKey = composer.T.hashCode()
            val textLocalMap = composer.m()
            val textColumnModifier = l3.a_2.c(textModifier, composer)
            composer.g0()
            if (composer.S) {
                composer.l(nodeFactory)
            } else {
                composer.q0()
            }
            x2.j_2.B(textPolicy, setMeasurePolicy, composer)
            x2.j_2.B(textLocalMap, setLocalMap, composer)
            kotlin.collections.c_2.v(textKey, composer, setCompositeKey, composer, applyLayoutHash)
            x2.j_2.B(textColumnModifier, setModifier, composer)
            // The title color is a fixed constant and does not follow isDark.
            val titleColor = s3.d0_2.d(4280986606L)
            val titleSize = a.a_2.A(13)
            val titleLineHeight = a.a_2.A(16)
            val titleWeight = a5.l.f
            val titleStyle = w4.p0_2(0L, 0L, null, null, null, 0L, 0, 0L, w4.y_2(), 0, 16252927)
            u2.z7_2.b(title, null, titleColor, titleSize, null, titleWeight, null, 0L, null, titleLineHeight, 2, false, 1, 0, titleStyle, composer, 200064, 3126, 54226)
            // The subtitle size comes from the shared fontSize helper with 2 and 15, while its
            // color is supplied by the caller.
            val subtitleSize = app.call.TextLayoutHelpers.fontSize(companion, 2, composer, 15)
            val subtitleLineHeight = a.a_2.A(19)
            val subtitleWeight = a5.l.e
            val subtitleStyle = w4.p0_2(0L, 0L, null, null, null, 0L, 0, 0L, w4.y_2(), 0, 16252927)
            val subtitleText = subtitle
            u2.z7_2.b(subtitleText, null, subtitleColor, subtitleSize, null, subtitleWeight, null, 0L, null, subtitleLineHeight, 2, false, 2, 0, subtitleStyle, composer, 199680, 3126, 54226)
            val preview = details
            // Extra line only when it adds something beyond the subtitle
            if (!preview.description.isBlank() && preview.description != subtitleText) {
                composer.c0(765876034)
                // t1.d_2.f with a 3f modifier is emitted between the subtitle and the extra line,
                // and the extra line is drawn in accentColor.
                t1.d_2.f(t1.d2_2.f(companion, 3f), composer)
                val extraText = preview.description
                val extraSize = a.a_2.A(13)
                val extraLineHeight = a.a_2.A(17)
                val extraStyle = w4.p0_2(0L, 0L, null, null, null, 0L, 0, 0L, w4.y_2(), 0, 16252927)
                u2.z7_2.b(extraText, null, accentColor, extraSize, null, null, null, 0L, null, extraLineHeight, 2, false, 2, 0, extraStyle, composer, 3072, 3126, 54258)
            } else {
                // The empty branch opens its own c0 group, so the q(false) after the if closes a
                // group either way.
                composer.c0(512422204)
            }
            composer.q(false)
            // The first q(true) ends the text column, and the second ends the outer column opened
            // at the top.
            composer.q(true)
            composer.q(true)
        } else {
            composer.W()
        }
        return Unit
    }
}

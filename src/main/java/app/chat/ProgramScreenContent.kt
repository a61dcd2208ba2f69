/*
 * Draws one of 29 numbered interface pieces, or a fallback for any other number, chosen by
 * screenIndex and tinted with color. invoke casts its two arguments to a composer object and an
 * Int flag word, may return early, and otherwise runs exactly one branch of the when. Most
 * branches make a single u2.c2_2.b call with an icon and an optional label. Others open one or
 * more layout nodes on the composer, fill them with icons, text or detail rows, and close each
 * node with composer.q(true). Cases 11 and 15 build new instances of this class, so those branches
 * nest the pieces drawn by cases 17 and 19.
 */
package app.chat

/**
 * Both fields are fixed at construction, so each instance always draws the same branch in the same
 * color. Cases 11 and 15 make new instances with indices 17 and 19 and pass their own color along
 * unchanged.
 */
class ProgramScreenContent(@JvmField val color: Long, @JvmField val screenIndex: Int) : Function2<Any?, Any?, Unit> {

    /**
     * A null or wrongly typed p1 or p2 makes the casts below throw before anything is drawn.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        // These four values are read once, whichever branch runs. rowAlignment is used only by
        // cases 6 and 15, columnAlignment only by 15 and 20, and boxAlignment only by the box
        // branches. modifier is the base that size and padding calls build on.
        val rowAlignment = l3.c_2.k
        val columnAlignment = l3.c_2.m
        val modifier = l3.o_2.a
        val boxAlignment = l3.c_2.e

        val composer = p1 as x2.s_2
        val changed = p2 as Int
        // Every branch uses this local copy of color, including the nested instances made in cases
        // 11 and 15.
        val color2 = color

        // Skip recomposition when nothing changed
        if (!composer.T(changed and 1, (changed and 3) != 2)) {
            // Worked example: changed = 2 gives arguments 0 and false, because (2 and 3) == 2.
            // changed = 3 gives 1 and true. W runs and the method returns without drawing only
            // when T returns false.
            composer.W()
            return
        }

        // Indices 0 to 28 have their own branches. Any other value, negative or above 28, falls to
        // else. Several branches share the icon d0.c_2.m() and differ only in label and size.
        // Cases 5 and 13 are identical, and so are cases 16 and 23.
        when (screenIndex) {
            0 -> {
                // The first entry does not use color. The other two pass color with the factors
                // 0.34 and 0.88, in that order.
                val colors = listOf(
                    s3.w_2(s3.w_2.k),
                    s3.w_2(s3.w_2.c(0.34f, color2)),
                    s3.w_2(s3.w_2.c(0.88f, color2))
                )
                // The gradient made from the three-entry list goes into the background call below,
                // together with the size modifier from t1.d2_2.c.
                val gradient = ud.e_2.G(colors, 0.0f, 0.0f, 14)
                val sizeModifier = t1.d2_2.c
                val backgroundModifier = n1.m_2.f(sizeModifier, gradient, null, 6)
                t1.p_2.a(backgroundModifier, composer, 0)
            }
            1 -> {
                // Delegates to ChatUtils.ColorIndicator with color and a modifier built from
                // modifier with 29.
                ChatUtils.ColorIndicator(color2, t1.d2_2.m(modifier, 29), composer, 48)
            }
            2 -> {
                // In every branch here, a u2.c2_2.b call with a null modifier ends with the pair
                // 48, 4. Calls that pass a modifier end with 0. Follow the same pattern when
                // adding a branch.
                u2.c2_2.b(android.support.v4.media.session.c_2.r(), "Close photo preview", t1.d2_2.m(modifier, 25), color2, composer, 432, 0)
            }
            3 -> {
                u2.c2_2.b(d0.c_2.m(), "Back", null, color2, composer, 48, 4)
            }
            4 -> {
                u2.c2_2.b(d0.c_2.m(), "Back to tools", t1.d2_2.m(modifier, 22), color2, composer, 432, 0)
            }
            5 -> {
                u2.c2_2.b(d0.c_2.m(), "Back", t1.d2_2.m(modifier, 22), color2, composer, 432, 0)
            }
            6 -> {
                // Horizontal and vertical arguments 14 and 10. Case 15 uses 13 and 11 for its row.
                val paddingModifier = t1.d_2.y(modifier, 14, 10)
                val rowMeasurePolicy = t1.y1_2.a(t1.j_2.a, rowAlignment, composer, 48)
                // The hash, the current slots and the materialized modifier are taken before
                // composer.g0() opens the node. The setter calls after the if/else write them into
                // that node.
                val hash = composer.T.hashCode()
                val currentSlots = composer.m()
                val materializedModifier = l3.a_2.c(paddingModifier, composer)
                val nodeFactory = l4.i_2.b
                // Insert a new layout node or reuse the existing one
                composer.g0()
                if (composer.S) {
                    composer.l(nodeFactory)
                } else {
                    composer.q0()
                }
                // The five setters run in the same order in every node block of this method:
                // measure policy (f), slots (e), hash (g), then h, then the modifier (d).
                x2.j_2.B(rowMeasurePolicy, l4.i_2.f, composer)
                x2.j_2.B(currentSlots, l4.i_2.e, composer)
                x2.j_2.m(composer, hash, l4.i_2.g)
                x2.j_2.x(l4.i_2.h, composer)
                x2.j_2.B(materializedModifier, l4.i_2.d, composer)

                // The row holds three children in this order: a search icon of size 20, a spacer
                // of width 9, and the "Search Chats" text at size 15.
                val searchIcon = r2.j_2.n()
                val iconModifier = t1.d2_2.m(modifier, 20)
                u2.c2_2.b(searchIcon, null, iconModifier, color2, composer, 432, 0)

                t1.d_2.f(t1.d2_2.q(modifier, 9), composer)
                u2.z7_2.b("Search Chats", null, color2, a.a_2.A(15), null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3078, 0, 131058)
                // Closes the row node opened by composer.g0() above. Every g0 in this method is
                // matched by exactly one q(true) in the same branch.
                composer.q(true)
            }
            7 -> {
                u2.c2_2.b(pc.f_2.n(), "Clear selection", null, color2, composer, 48, 4)
            }
            8 -> {
                u2.c2_2.b(ie.b_2.o(), "Delete selected chats for both sides", null, color2, composer, 48, 4)
            }
            9 -> {
                u2.c2_2.b(nc.a_2.x(), "Invest notifications", t1.d2_2.m(modifier, 24), color2, composer, 432, 0)
            }
            10 -> {
                u2.c2_2.b(ie.b_2.s(), "Wallpaper options", t1.d2_2.m(modifier, 23), color2, composer, 432, 0)
            }
            11 -> {
                val buttonSizeModifier = t1.d2_2.m(modifier, 19)
                val shape = c2.g_2.a
                // Factor 0.22 here, against 0.2 in case 15.
                val containerColor = s3.w_2.c(0.22f, color2)
                // The content lambda wraps a new ProgramScreenContent with index 17, so the button
                // draws case 17's box with the pc.f_2.n icon at size 14. The integer key passed to
                // f3.t_2.d differs from the one in case 15.
                u2.r7_2.a(buttonSizeModifier, shape, containerColor, 0L, 0.0f, 0.0f, null, f3.t_2.d(-1862577164, ProgramScreenContent(color2, 17), composer), composer, 12582918, 120)
            }
            12 -> {
                // Cases 12, 14, 17, 18, 19, 22, 24 and 25 repeat this same box block. They differ
                // only in the icon, the size argument and the trailing flag.
                val boxMeasurePolicy = t1.p_2.d(boxAlignment, false)
                val hash = composer.T.hashCode()
                val currentSlots = composer.m()
                val materializedModifier = l3.a_2.c(modifier, composer)
                val nodeFactory = l4.i_2.b
                composer.g0()
                if (composer.S) {
                    composer.l(nodeFactory)
                } else {
                    composer.q0()
                }
                x2.j_2.B(boxMeasurePolicy, l4.i_2.f, composer)
                x2.j_2.B(currentSlots, l4.i_2.e, composer)
                x2.j_2.m(composer, hash, l4.i_2.g)
                x2.j_2.x(l4.i_2.h, composer)
                x2.j_2.B(materializedModifier, l4.i_2.d, composer)
                // Uses the same icon as case 22, but with size 25 instead of 18 and trailing flag
                // 3504 instead of 432.
                u2.c2_2.b(r2.a_2.m(), null, t1.d2_2.m(modifier, 25), color2, composer, 3504, 0)
                composer.q(true)
            }
            13 -> {
                u2.c2_2.b(d0.c_2.m(), "Back", t1.d2_2.m(modifier, 22), color2, composer, 432, 0)
            }
            14 -> {
                val boxMeasurePolicy = t1.p_2.d(boxAlignment, false)
                val hash = composer.T.hashCode()
                val currentSlots = composer.m()
                val materializedModifier = l3.a_2.c(modifier, composer)
                val nodeFactory = l4.i_2.b
                composer.g0()
                if (composer.S) {
                    composer.l(nodeFactory)
                } else {
                    composer.q0()
                }
                x2.j_2.B(boxMeasurePolicy, l4.i_2.f, composer)
                x2.j_2.B(currentSlots, l4.i_2.e, composer)
                x2.j_2.m(composer, hash, l4.i_2.g)
                x2.j_2.x(l4.i_2.h, composer)
                x2.j_2.B(materializedModifier, l4.i_2.d, composer)
                u2.c2_2.b(nc.a_2.w(), null, t1.d2_2.m(modifier, 20), color2, composer, 3504, 0)
                composer.q(true)
            }
            15 -> {
                // Case 15 builds a row that holds a round button, a spacer, a weighted column of
                // two texts and a trailing icon.
                val paddingModifier = t1.d_2.y(modifier, 13, 11)
                val rowMeasurePolicy = t1.y1_2.a(t1.j_2.a, rowAlignment, composer, 48)
                val hash = composer.T.hashCode()
                val currentSlots = composer.m()
                val materializedModifier = l3.a_2.c(paddingModifier, composer)
                val nodeFactory = l4.i_2.b
                composer.g0()
                if (composer.S) {
                    composer.l(nodeFactory)
                } else {
                    composer.q0()
                }
                // The setters are kept in locals because the inner column node below reuses them,
                // along with nodeFactory.
                val setMeasurePolicy = l4.i_2.f
                x2.j_2.B(rowMeasurePolicy, setMeasurePolicy, composer)
                val setLocalMap = l4.i_2.e
                x2.j_2.B(currentSlots, setLocalMap, composer)
                val setCompositeHash = l4.i_2.g
                x2.j_2.m(composer, hash, setCompositeHash)
                val applyCompositeHash = l4.i_2.h
                x2.j_2.x(applyCompositeHash, composer)
                val setModifier = l4.i_2.d
                x2.j_2.B(materializedModifier, setModifier, composer)

                val buttonSizeModifier = t1.d2_2.m(modifier, 30)
                val shape = c2.g_2.a
                val containerColor = s3.w_2.c(0.2f, color2)
                // The nested instance with index 19 draws case 19's box with the r2.b_2.k icon at
                // size 17.
                u2.r7_2.a(buttonSizeModifier, shape, containerColor, 0L, 0.0f, 0.0f, null, f3.t_2.d(-962432552, ProgramScreenContent(color2, 19), composer), composer, 12583302, 120)

                // Spacer of width 10 between the button and the column.
                t1.d_2.f(t1.d2_2.q(modifier, 10), composer)

                if (!(1.0f > 0.0)) {
                    u1.a_2.a("invalid weight; must be greater than zero")
                }
                // The weight of 1.0 and the flag true make the column take the row's remaining
                // width.
                val weightModifier = t1.h1_2(1.0f.coerceAtMost(Float.MAX_VALUE), true)
                val columnMeasurePolicy = t1.x_2.a(t1.j_2.c, columnAlignment, composer, 0)
                val columnHash = composer.T.hashCode()
                val columnSlots = composer.m()
                val columnModifier = l3.a_2.c(weightModifier, composer)
                // Opens a second node inside the row node that is still open. It uses the same
                // if/else on composer.S as the outer node.
                composer.g0()
                if (composer.S) {
                    composer.l(nodeFactory)
                } else {
                    composer.q0()
                }
                x2.j_2.B(columnMeasurePolicy, setMeasurePolicy, composer)
                x2.j_2.B(columnSlots, setLocalMap, composer)
                // Performs, in one call, the hash and apply steps done separately by x2.j_2.m and
                // x2.j_2.x in the other blocks.
                kotlin.collections.c_2.v(columnHash, composer, setCompositeHash, composer, applyCompositeHash)
                x2.j_2.B(columnModifier, setModifier, composer)

                val colorScheme = u2.z0_2.a
                // The title color comes from field q of the object that composer.k returns for
                // colorScheme. The subtitle below reads field s of the same object.
                val titleColor = (composer.k(colorScheme) as u2.x0_2).q
                val titleSize = a.a_2.A(13)
                val titleLineHeight = a.a_2.A(17)
                u2.z7_2.b("View 10X program details", null, titleColor, titleSize, null, a5.l.v, null, 0L, null, titleLineHeight, 0, false, 0, 0, null, composer, 199686, 6, 130002)
                u2.z7_2.b("Fee, capital split, payout flow, and reviews", null, (composer.k(colorScheme) as u2.x0_2).s, a.a_2.A(11), null, null, null, 0L, null, a.a_2.A(15), 0, false, 0, 0, null, composer, 3078, 6, 130034)
                // This first q(true) closes the inner column. The icon that follows is therefore
                // placed in the row, and the last q(true) closes the row. Swapping these steps
                // would put the icon inside the column.
                composer.q(true)

                // Trailing icon of size 22, placed to the right of the column.
                u2.c2_2.b(android.support.v4.media.session.c_2.x(), null, t1.d2_2.m(modifier, 22), color2, composer, 3504, 0)
                composer.q(true)
            }
            16 -> {
                u2.c2_2.b(d0.c_2.m(), null, null, color2, composer, 48, 4)
            }
            17 -> {
                val boxMeasurePolicy = t1.p_2.d(boxAlignment, false)
                val hash = composer.T.hashCode()
                val currentSlots = composer.m()
                val materializedModifier = l3.a_2.c(modifier, composer)
                val nodeFactory = l4.i_2.b
                composer.g0()
                if (composer.S) {
                    composer.l(nodeFactory)
                } else {
                    composer.q0()
                }
                x2.j_2.B(boxMeasurePolicy, l4.i_2.f, composer)
                x2.j_2.B(currentSlots, l4.i_2.e, composer)
                x2.j_2.m(composer, hash, l4.i_2.g)
                x2.j_2.x(l4.i_2.h, composer)
                x2.j_2.B(materializedModifier, l4.i_2.d, composer)
                u2.c2_2.b(pc.f_2.n(), null, t1.d2_2.m(modifier, 14), color2, composer, 432, 0)
                composer.q(true)
            }
            18 -> {
                val boxMeasurePolicy = t1.p_2.d(boxAlignment, false)
                val hash = composer.T.hashCode()
                val currentSlots = composer.m()
                val materializedModifier = l3.a_2.c(modifier, composer)
                val nodeFactory = l4.i_2.b
                composer.g0()
                if (composer.S) {
                    composer.l(nodeFactory)
                } else {
                    composer.q0()
                }
                x2.j_2.B(boxMeasurePolicy, l4.i_2.f, composer)
                x2.j_2.B(currentSlots, l4.i_2.e, composer)
                x2.j_2.m(composer, hash, l4.i_2.g)
                x2.j_2.x(l4.i_2.h, composer)
                x2.j_2.B(materializedModifier, l4.i_2.d, composer)
                u2.c2_2.b(r2.e_2.f(), null, t1.d2_2.m(modifier, 14), color2, composer, 432, 0)
                composer.q(true)
            }
            19 -> {
                val boxMeasurePolicy = t1.p_2.d(boxAlignment, false)
                val hash = composer.T.hashCode()
                val currentSlots = composer.m()
                val materializedModifier = l3.a_2.c(modifier, composer)
                val nodeFactory = l4.i_2.b
                composer.g0()
                if (composer.S) {
                    composer.l(nodeFactory)
                } else {
                    composer.q0()
                }
                x2.j_2.B(boxMeasurePolicy, l4.i_2.f, composer)
                x2.j_2.B(currentSlots, l4.i_2.e, composer)
                x2.j_2.m(composer, hash, l4.i_2.g)
                x2.j_2.x(l4.i_2.h, composer)
                x2.j_2.B(materializedModifier, l4.i_2.d, composer)
                u2.c2_2.b(r2.b_2.k(), null, t1.d2_2.m(modifier, 17), color2, composer, 3504, 0)
                composer.q(true)
            }
            20 -> {
                val paddingModifier = t1.d_2.x(modifier, 16)
                // A column with padding 16 and spacing argument 12. It holds a title, a body text
                // and four detail rows, in that order.
                val columnMeasurePolicy = t1.x_2.a(t1.j_2.g(12), columnAlignment, composer, 6)
                val hash = composer.T.hashCode()
                val currentSlots = composer.m()
                val materializedModifier = l3.a_2.c(paddingModifier, composer)
                val nodeFactory = l4.i_2.b
                composer.g0()
                if (composer.S) {
                    composer.l(nodeFactory)
                } else {
                    composer.q0()
                }
                x2.j_2.B(columnMeasurePolicy, l4.i_2.f, composer)
                x2.j_2.B(currentSlots, l4.i_2.e, composer)
                x2.j_2.m(composer, hash, l4.i_2.g)
                x2.j_2.x(l4.i_2.h, composer)
                x2.j_2.B(materializedModifier, l4.i_2.d, composer)

                val colorScheme = u2.z0_2.a
                val titleColor = (composer.k(colorScheme) as u2.x0_2).q
                val titleSize = a.a_2.A(16)
                val titleLineHeight = a.a_2.A(21)
                // Title at size 16 with line height 21. The body text uses size 12 with line
                // height 18.
                u2.z7_2.b("What happens after joining", null, titleColor, titleSize, null, a5.l.v, null, 0L, null, titleLineHeight, 0, false, 0, 0, null, composer, 199686, 6, 130002)
                u2.z7_2.b(
                    "The program is handled from the investment wallet. Payment links are not needed here; users deposit in the app wallet and the joining amount is deducted after the deposit is finished.",
                    null, (composer.k(colorScheme) as u2.x0_2).s, a.a_2.A(12), null, null, null, 0L, null, a.a_2.A(18), 0,
                    false, 0, 0, null, composer, 3078, 6, 130034
                )
                val loginIcon = r2.e_2.h()
                // Each AppActions.DetailRow call takes an icon, color, a title, a body text,
                // composer and 3504. The rows appear in the order of these calls.
                AppActions.DetailRow(loginIcon, color2, "Investor login on request", "After joining, users can ask for 10X account investor login details to monitor trading activity.", composer, 3504)
                AppActions.DetailRow(r2.d_2.e(), color2, "Regular trading updates", "If investor login is not requested, regular updates and screenshots are provided through community app DM.", composer, 3504)
                AppActions.DetailRow(r2.b_2.k(), color2, "Risk level selection", "Choose Low (~15%), Moderate (~30%), or High (~300%) approximate weekly growth target when creating the 10X deposit.", composer, 3504)
                AppActions.DetailRow(r2.a_2.m(), color2, "Withdrawal method rule", "The withdrawal method must match the deposit method.", composer, 3504)
                // Closes the column opened in this branch.
                composer.q(true)
            }
            21 -> {
                u2.c2_2.b(jg.a0_2.M(), null, null, color2, composer, 48, 4)
            }
            22 -> {
                val boxMeasurePolicy = t1.p_2.d(boxAlignment, false)
                val hash = composer.T.hashCode()
                val currentSlots = composer.m()
                val materializedModifier = l3.a_2.c(modifier, composer)
                val nodeFactory = l4.i_2.b
                composer.g0()
                if (composer.S) {
                    composer.l(nodeFactory)
                } else {
                    composer.q0()
                }
                x2.j_2.B(boxMeasurePolicy, l4.i_2.f, composer)
                x2.j_2.B(currentSlots, l4.i_2.e, composer)
                x2.j_2.m(composer, hash, l4.i_2.g)
                x2.j_2.x(l4.i_2.h, composer)
                x2.j_2.B(materializedModifier, l4.i_2.d, composer)
                // Same icon as case 12 but smaller, at size 18.
                u2.c2_2.b(r2.a_2.m(), null, t1.d2_2.m(modifier, 18), color2, composer, 432, 0)
                composer.q(true)
            }
            23 -> {
                u2.c2_2.b(d0.c_2.m(), null, null, color2, composer, 48, 4)
            }
            24 -> {
                val boxMeasurePolicy = t1.p_2.d(boxAlignment, false)
                val hash = composer.T.hashCode()
                val currentSlots = composer.m()
                val materializedModifier = l3.a_2.c(modifier, composer)
                val nodeFactory = l4.i_2.b
                composer.g0()
                if (composer.S) {
                    composer.l(nodeFactory)
                } else {
                    composer.q0()
                }
                x2.j_2.B(boxMeasurePolicy, l4.i_2.f, composer)
                x2.j_2.B(currentSlots, l4.i_2.e, composer)
                x2.j_2.m(composer, hash, l4.i_2.g)
                x2.j_2.x(l4.i_2.h, composer)
                x2.j_2.B(materializedModifier, l4.i_2.d, composer)
                // Box wrapping the pc.f_2.r icon at size 20.
                u2.c2_2.b(pc.f_2.r(), null, t1.d2_2.m(modifier, 20), color2, composer, 432, 0)
                composer.q(true)
            }
            25 -> {
                val boxMeasurePolicy = t1.p_2.d(boxAlignment, false)
                val hash = composer.T.hashCode()
                val currentSlots = composer.m()
                val materializedModifier = l3.a_2.c(modifier, composer)
                val nodeFactory = l4.i_2.b
                composer.g0()
                if (composer.S) {
                    composer.l(nodeFactory)
                } else {
                    composer.q0()
                }
                x2.j_2.B(boxMeasurePolicy, l4.i_2.f, composer)
                x2.j_2.B(currentSlots, l4.i_2.e, composer)
                x2.j_2.m(composer, hash, l4.i_2.g)
                x2.j_2.x(l4.i_2.h, composer)
                x2.j_2.B(materializedModifier, l4.i_2.d, composer)
                // Box wrapping the ie.b_2.m icon at size 18.
                u2.c2_2.b(ie.b_2.m(), null, t1.d2_2.m(modifier, 18), color2, composer, 432, 0)
                composer.q(true)
            }
            26 -> {
                // Same icon as case 2, with no label and size 24.
                u2.c2_2.b(android.support.v4.media.session.c_2.r(), null, t1.d2_2.m(modifier, 24), color2, composer, 432, 0)
            }
            27 -> {
                // Same icon as cases 7 and 17, with no label and size 21.
                u2.c2_2.b(pc.f_2.n(), null, t1.d2_2.m(modifier, 21), color2, composer, 432, 0)
            }
            28 -> {
                // Build the "open in browser" icon once and cache it
                val image = r2.b_2.a ?: run {
                    // The builder gets the name "Filled.OpenInBrowser", four dimensions of 24 and
                    // the trailing argument 96.
                    val builder = y3.e_2(
                        "Filled.OpenInBrowser",
                        24.0f,
                        24.0f,
                        24.0f,
                        24.0f,
                        0L,
                        0,
                        false,
                        96
                    )
                    // Only the first call ever builds the image. After that, r2.b_2.a is non-null
                    // and the run block is skipped. Any code that reads that field sees the same
                    // built image.
                    val color3 = s3.w0_2(s3.w_2.b)
                    // The path has two closed subpaths, each ended by path.c(). The first starts
                    // from the points given to pb.a_2.f, the second at the j(12, 10) call.
                    val path = pb.a_2.f(19.0f, 4.0f, 5.0f, 4.0f)
                    path.e(-1.11f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                    path.n(12.0f)
                    path.e(0.0f, 1.1f, 0.89f, 2.0f, 2.0f, 2.0f)
                    path.g(4.0f)
                    path.n(-2.0f)
                    path.h(5.0f, 18.0f)
                    path.h(5.0f, 8.0f)
                    path.g(14.0f)
                    path.n(10.0f)
                    path.g(-4.0f)
                    path.n(2.0f)
                    path.g(4.0f)
                    path.e(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                    path.h(21.0f, 6.0f)
                    path.e(0.0f, -1.1f, -0.89f, -2.0f, -2.0f, -2.0f)
                    path.c()
                    path.j(12.0f, 10.0f)
                    path.i(-4.0f, 4.0f)
                    path.g(3.0f)
                    path.n(6.0f)
                    path.g(2.0f)
                    path.n(-6.0f)
                    path.g(3.0f)
                    path.i(-4.0f, -4.0f)
                    path.c()
                    // The finished path data in path.b is added to the builder with color3 before
                    // builder.b() produces the image.
                    y3.e_2.a(builder, path.b, 0, color3)
                    val built = builder.b()
                    // The image is stored before it is returned, so case 28 never builds it a
                    // second time.
                    r2.b_2.a = built
                    built
                }
                // Draws the icon, whether it was just built or came from the stored field, at size
                // 20 with no label.
                u2.c2_2.b(image, null, t1.d2_2.m(modifier, 20), color2, composer, 432, 0)
            }
            else -> {
                // The fallback for any unlisted index: a "Back" icon of size 23. No other branch
                // uses size 23 with this icon.
                u2.c2_2.b(d0.c_2.m(), "Back", t1.d2_2.m(modifier, 23), color2, composer, 432, 0)
            }
        }
    }
}

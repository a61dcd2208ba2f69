/*
 * Supplies small pieces of composable content for a profile-editing area, chosen by the index the
 * instance is built with; each invoke call runs exactly one branch of a when on that index. Most
 * branches either emit one fixed text through u2.z7_2.b or wrap one icon in a node built from
 * boxAlignment and the shared base modifier. Branch 10 nests a box, a column and a row to build a
 * program card. Branch 17 builds an icon once and stores it in h0.p_2.l_2 for later calls. Every
 * branch first asks __composer.T whether to render and calls __composer.W when it declines.
 */
package app.chat

/**
 * Composable content lambdas, selected by [index].
 */
class ProfileEditContent(@JvmField val index: Int) : Function2<x2.s_2, Int, Unit> {
    /**
     * Called with the composer and the changed bit mask. index is a val, so one instance renders
     * the same branch on every call. Every branch gates on the same two values: changed and 1, and
     * whether the low two bits of changed differ from 2. For changed = 2 that gives 0 and false;
     * for changed = 3 it gives 1 and true; for changed = 0 it gives 0 and true.
     */
    override fun invoke(__composer: x2.s_2, changed: Int) {
        // This alignment goes to t1.p_2.d in every single-icon box branch. Branch 10 uses l3.c_2.a
        // for its outer box and branch 21 builds a row with l3.c_2.k, so changing this value
        // leaves those two branches untouched.
        val boxAlignment = l3.c_2.e
        // Base modifier that most branches chain a size, padding or shape onto. It is also passed
        // unchanged to l3.a_2.c for the node modifier of each box branch and of the inner column
        // and row in branch 10.
        val modifier = l3.o_2.a
        // Indices 0 to 28 each have their own branch. Any other value, negative ones included,
        // falls to the else branch at the end.
        when (index) {
            // The render path runs only when T returns true for these two arguments; otherwise the
            // branch ends in W. Branches 0, 2 and 7 differ only in the size passed to t1.d2_2.m:
            // 14f for 0 and 2, and 16f for 7.
            0 -> if (__composer.T(changed and 1, (changed and 3) != 2)) {
                // The measure policy, key hash, local map and node modifier are all computed
                // before g0, so they are ready for the five setter calls that follow the node
                // step.
                val measurePolicy = t1.p_2.d(boxAlignment, false)
                // keyHash is the hashCode of __composer.T read at this point. It is handed to
                // x2.j_2.m below together with l4.i_2.g.
                val keyHash = __composer.T.hashCode()
                val localMap = __composer.m()
                val nodeModifier = l3.a_2.c(modifier, __composer)
                val factory = l4.i_2.b
                // Each g0 in a box branch is matched by exactly one q(true) before that branch
                // ends, and the content calls sit between the two.
                __composer.g0()
                // S chooses between two paths: when it is true the factory is passed to l,
                // otherwise q0 is called. Either way the setter calls below run next, so they must
                // stay after this if.
                if (__composer.S) {
                    __composer.l(factory)
                } else {
                    __composer.q0()
                }
                // These five calls pair each computed value with its own l4.i_2 target, in the
                // order f, e, g, h, d. Every node-building branch in this file uses this same
                // order.
                x2.j_2.B(measurePolicy, l4.i_2.f, __composer)
                x2.j_2.B(localMap, l4.i_2.e, __composer)
                x2.j_2.m(__composer, keyHash, l4.i_2.g)
                x2.j_2.x(l4.i_2.h, __composer)
                x2.j_2.B(nodeModifier, l4.i_2.d, __composer)
                // pc.f_2.n() is the icon source shared by branches 0, 2, 6, 7, 14 and 16.
                val icon = pc.f_2.n()
                // The tint is looked up on __composer through k(u2.z0_2.a) and cast to u2.x0_2.
                // The cast throws ClassCastException if the lookup returns any other type.
                val tint = (__composer.k(u2.z0_2.a) as u2.x0_2).s
                // The icon is sized 14f through t1.d2_2.m on the base modifier. It carries the
                // text "Close" as its second argument, where branches 1 and 6 pass null.
                u2.c2_2.b(icon, "Close", t1.d2_2.m(modifier, 14f), tint, __composer, 432, 0)
                // Ends the node opened by g0 above, after the icon has been emitted inside it.
                __composer.q(true)
            } else {
                // Reached when T returns false; nothing else is emitted for this index.
                __composer.W()
            }
            // Differs from branch 0 in four ways: the icon comes from r2.b_2.k(), the tint is a
            // fixed literal through s3.d0_2.d rather than the composer lookup, the size is 19f,
            // and the description is null.
            1 -> if (__composer.T(changed and 1, (changed and 3) != 2)) {
                val measurePolicy = t1.p_2.d(boxAlignment, false)
                val keyHash = __composer.T.hashCode()
                val localMap = __composer.m()
                val nodeModifier = l3.a_2.c(modifier, __composer)
                val factory = l4.i_2.b
                __composer.g0()
                if (__composer.S) {
                    __composer.l(factory)
                } else {
                    __composer.q0()
                }
                x2.j_2.B(measurePolicy, l4.i_2.f, __composer)
                x2.j_2.B(localMap, l4.i_2.e, __composer)
                x2.j_2.m(__composer, keyHash, l4.i_2.g)
                x2.j_2.x(l4.i_2.h, __composer)
                x2.j_2.B(nodeModifier, l4.i_2.d, __composer)
                val icon = r2.b_2.k()
                val tint = s3.d0_2.d(4294946848L)
                u2.c2_2.b(icon, null, t1.d2_2.m(modifier, 19f), tint, __composer, 3504, 0)
                __composer.q(true)
            } else {
                __composer.W()
            }
            // An exact copy of branch 0, so both indices render the same icon at 14f with the
            // composer-supplied tint.
            2 -> if (__composer.T(changed and 1, (changed and 3) != 2)) {
                val measurePolicy = t1.p_2.d(boxAlignment, false)
                val keyHash = __composer.T.hashCode()
                val localMap = __composer.m()
                val nodeModifier = l3.a_2.c(modifier, __composer)
                val factory = l4.i_2.b
                __composer.g0()
                if (__composer.S) {
                    __composer.l(factory)
                } else {
                    __composer.q0()
                }
                x2.j_2.B(measurePolicy, l4.i_2.f, __composer)
                x2.j_2.B(localMap, l4.i_2.e, __composer)
                x2.j_2.m(__composer, keyHash, l4.i_2.g)
                x2.j_2.x(l4.i_2.h, __composer)
                x2.j_2.B(nodeModifier, l4.i_2.d, __composer)
                val icon = pc.f_2.n()
                val tint = (__composer.k(u2.z0_2.a) as u2.x0_2).s
                u2.c2_2.b(icon, "Close", t1.d2_2.m(modifier, 14f), tint, __composer, 432, 0)
                __composer.q(true)
            } else {
                __composer.W()
            }
            // Heading text at size a.a_2.A(20) with weight a5.l.v, the same weight used by the
            // program title in branch 10. Every other optional slot is null, 0L, 0 or false.
            3 -> if (__composer.T(changed and 1, (changed and 3) != 2)) {
                val fontWeight = a5.l.v
                u2.z7_2.b(
                    "Reject withdrawal",
                    null,
                    0L,
                    a.a_2.A(20),
                    null,
                    fontWeight,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    __composer,
                    199686,
                    0,
                    131030
                )
            } else {
                __composer.W()
            }
            4 -> if (__composer.T(changed and 1, (changed and 3) != 2)) {
                // Plain text with every optional slot left empty. Branches 12, 13, 18, 19, 24 and
                // 28 make the same call with the same trailing 6, 0, 131070; only the string
                // changes.
                u2.z7_2.b("Reason for rejection", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, __composer, 6, 0, 131070)
            } else {
                __composer.W()
            }
            // Branches 5 and 25 emit nothing when T returns true. The condition is negated so that
            // only the declining path calls W.
            5 -> if (!__composer.T(changed and 1, (changed and 3) != 2)) {
                __composer.W()
            }
            // Same box shape as branch 0, but with a fixed tint literal, size 28f and a null
            // description.
            6 -> if (__composer.T(changed and 1, (changed and 3) != 2)) {
                val measurePolicy = t1.p_2.d(boxAlignment, false)
                val keyHash = __composer.T.hashCode()
                val localMap = __composer.m()
                val nodeModifier = l3.a_2.c(modifier, __composer)
                val factory = l4.i_2.b
                __composer.g0()
                if (__composer.S) {
                    __composer.l(factory)
                } else {
                    __composer.q0()
                }
                x2.j_2.B(measurePolicy, l4.i_2.f, __composer)
                x2.j_2.B(localMap, l4.i_2.e, __composer)
                x2.j_2.m(__composer, keyHash, l4.i_2.g)
                x2.j_2.x(l4.i_2.h, __composer)
                x2.j_2.B(nodeModifier, l4.i_2.d, __composer)
                val icon = pc.f_2.n()
                val tint = s3.d0_2.d(4294929259L)
                u2.c2_2.b(icon, null, t1.d2_2.m(modifier, 28f), tint, __composer, 3504, 0)
                __composer.q(true)
            } else {
                __composer.W()
            }
            // Same as branch 0 except the icon size, which is 16f here.
            7 -> if (__composer.T(changed and 1, (changed and 3) != 2)) {
                val measurePolicy = t1.p_2.d(boxAlignment, false)
                val keyHash = __composer.T.hashCode()
                val localMap = __composer.m()
                val nodeModifier = l3.a_2.c(modifier, __composer)
                val factory = l4.i_2.b
                __composer.g0()
                if (__composer.S) {
                    __composer.l(factory)
                } else {
                    __composer.q0()
                }
                x2.j_2.B(measurePolicy, l4.i_2.f, __composer)
                x2.j_2.B(localMap, l4.i_2.e, __composer)
                x2.j_2.m(__composer, keyHash, l4.i_2.g)
                x2.j_2.x(l4.i_2.h, __composer)
                x2.j_2.B(nodeModifier, l4.i_2.d, __composer)
                val icon = pc.f_2.n()
                val tint = (__composer.k(u2.z0_2.a) as u2.x0_2).s
                u2.c2_2.b(icon, "Close", t1.d2_2.m(modifier, 16f), tint, __composer, 432, 0)
                __composer.q(true)
            } else {
                __composer.W()
            }
            8 -> if (__composer.T(changed and 1, (changed and 3) != 2)) {
                // There is no box here: the icon from ie.b_2.l() is drawn directly at 29f with 0L
                // in the tint slot. The last argument is 8, where the boxed icons pass 0.
                u2.c2_2.b(ie.b_2.l(), "New message", t1.d2_2.m(modifier, 29f), 0L, __composer, 432, 8)
            } else {
                __composer.W()
            }
            // Wraps the cover drawable in a box. The image modifier starts from t1.d2_2.c rather
            // than the base modifier and is shaped with c2.g_2.a(18f).
            9 -> if (__composer.T(changed and 1, (changed and 3) != 2)) {
                val measurePolicy = t1.p_2.d(boxAlignment, false)
                val keyHash = __composer.T.hashCode()
                val localMap = __composer.m()
                val nodeModifier = l3.a_2.c(modifier, __composer)
                val factory = l4.i_2.b
                __composer.g0()
                if (__composer.S) {
                    __composer.l(factory)
                } else {
                    __composer.q0()
                }
                x2.j_2.B(measurePolicy, l4.i_2.f, __composer)
                x2.j_2.B(localMap, l4.i_2.e, __composer)
                x2.j_2.m(__composer, keyHash, l4.i_2.g)
                x2.j_2.x(l4.i_2.h, __composer)
                x2.j_2.B(nodeModifier, l4.i_2.d, __composer)
                // Loads the same drawable resource as branch 15. Here the description is null and
                // the scale argument is j4.k_2.a, where branch 15 passes j4.k_2.c.
                n1.m_2.c(
                    r2.b_2.l(com.quatetix.messenger.R.drawable.tenx_program_cover, 0, __composer),
                    null,
                    p3.g_2.c(t1.d2_2.c, c2.g_2.a(18f)),
                    null,
                    j4.k_2.a,
                    0.0f,
                    __composer,
                    24632,
                    104
                )
                __composer.q(true)
            } else {
                __composer.W()
            }
            // Builds the program card from three nested nodes. The outer box carries the
            // background and padding. Inside it, a column spaced by t1.j_2.g(13f) holds a logo, a
            // title and a description. At the bottom of the column, a row spaced by 9f holds two
            // chips.
            10 -> if (__composer.T(changed and 1, (changed and 3) != 2)) {
                // t1.d2_2.d with 1.0f comes first, then the c2.g_2.a(28f) shape. The background
                // and padding below are chained onto this result.
                val cardModifier = p3.g_2.c(t1.d2_2.d(modifier, 1.0f), c2.g_2.a(28f))
                // Three fixed literals, each wrapped in s3.w_2. Their list order is kept as given
                // to s3.h0_2.
                val gradientColors = listOf(
                    s3.w_2(s3.d0_2.d(4278533446L)),
                    s3.w_2(s3.d0_2.d(4278745448L)),
                    s3.w_2(s3.d0_2.d(4279882886L))
                )
                // gradientColors go to s3.h0_2 together with null, 0L and a fixed long. The result
                // becomes the background of cardModifier before padding is added to the chain.
                val backgroundModifier = n1.m_2.f(cardModifier, s3.h0_2(gradientColors, null, 0L, 9187343241974906880L), null, 6)
                // padding is used twice: as the card's inner padding through t1.d_2.x, and below
                // as the argument to c2.g_2.a for the logo shape. Changing it alters both.
                val padding = 18f
                val paddedModifier = t1.d_2.x(backgroundModifier, padding)
                // The outer box aligns with l3.c_2.a rather than the shared boxAlignment, and its
                // node modifier comes from paddedModifier.
                val boxPolicy = t1.p_2.d(l3.c_2.a, false)
                val boxKeyHash = __composer.T.hashCode()
                val boxLocalMap = __composer.m()
                val boxModifier = l3.a_2.c(paddedModifier, __composer)
                // factory is declared once and reused for the column and row nodes below.
                val factory = l4.i_2.b
                __composer.g0()
                if (__composer.S) {
                    __composer.l(factory)
                } else {
                    __composer.q0()
                }
                // The l4.i_2 targets are held in named locals here because the column and row
                // reuse each of them. The call order still matches the single-icon branches.
                val setMeasurePolicy = l4.i_2.f
                x2.j_2.B(boxPolicy, setMeasurePolicy, __composer)
                val setLocalMap = l4.i_2.e
                x2.j_2.B(boxLocalMap, setLocalMap, __composer)
                val setKeyHash = l4.i_2.g
                x2.j_2.m(__composer, boxKeyHash, setKeyHash)
                val initNode = l4.i_2.h
                x2.j_2.x(initNode, __composer)
                val setModifier = l4.i_2.d
                x2.j_2.B(boxModifier, setModifier, __composer)
                // Column inside the card
                val columnPolicy = t1.x_2.a(t1.j_2.g(13f), l3.c_2.m, __composer, 6)
                // The column reads a fresh key hash after the outer box has opened, rather than
                // reusing boxKeyHash.
                val columnKeyHash = __composer.T.hashCode()
                val columnLocalMap = __composer.m()
                val columnModifier = l3.a_2.c(modifier, __composer)
                __composer.g0()
                if (__composer.S) {
                    __composer.l(factory)
                } else {
                    __composer.q0()
                }
                x2.j_2.B(columnPolicy, setMeasurePolicy, __composer)
                x2.j_2.B(columnLocalMap, setLocalMap, __composer)
                // kotlin.collections.c_2.v takes the key hash, setKeyHash and initNode in one
                // call, where the single-icon branches make separate x2.j_2.m and x2.j_2.x calls.
                // Its position between the local-map and modifier setters is the same.
                kotlin.collections.c_2.v(columnKeyHash, __composer, setKeyHash, __composer, initNode)
                x2.j_2.B(columnModifier, setModifier, __composer)
                // The logo is 52f through t1.d2_2.m and is shaped by c2.g_2.a(padding). Its inner
                // content is ProfileEditLambdas.programLogoContent.
                val logoModifier = t1.d2_2.m(modifier, 52f)
                val logoShape = c2.g_2.a(padding)
                // textColor is s3.w_2.d. It feeds two logo colors derived through s3.w_2.c with
                // 0.16f and 0.22f, the title, the description (derived with 0.86f) and both chips,
                // so changing it shifts all of them.
                val textColor = s3.w_2.d
                u2.r7_2.a(
                    logoModifier,
                    logoShape,
                    s3.w_2.c(0.16f, textColor),
                    0L,
                    0.0f,
                    0.0f,
                    n1.m_2.a(1f, s3.w_2.c(0.22f, textColor)),
                    ProfileEditLambdas.programLogoContent,
                    __composer,
                    14156166,
                    56
                )
                // The title uses size 25 with line height 30, both through a.a_2.A, plus the
                // weight a5.l.v.
                val titleSize = a.a_2.A(25)
                val titleLineHeight = a.a_2.A(30)
                u2.z7_2.b("Orbitly 10X Program", null, textColor, titleSize, null, a5.l.v, null, 0L, null, titleLineHeight, 0, false, 0, 0, null, __composer, 200070, 6, 130002)
                // The description uses size 13 with line height 19 and no explicit weight.
                u2.z7_2.b(
                    "Join with 800 USDT, get a 10X Exness account flow, and follow the trading updates from the team.",
                    null,
                    s3.w_2.c(0.86f, textColor),
                    a.a_2.A(13),
                    null,
                    null,
                    null,
                    0L,
                    null,
                    a.a_2.A(19),
                    0,
                    false,
                    0,
                    0,
                    null,
                    __composer,
                    3462,
                    6,
                    130034
                )
                // Row of chips
                val rowPolicy = t1.y1_2.a(t1.j_2.g(9f), l3.c_2.j, __composer, 6)
                // The row uses t1.j_2.g(9f) with l3.c_2.j and repeats the column's setter sequence
                // for its own node.
                val rowKeyHash = __composer.T.hashCode()
                val rowLocalMap = __composer.m()
                val rowModifier = l3.a_2.c(modifier, __composer)
                __composer.g0()
                if (__composer.S) {
                    __composer.l(factory)
                } else {
                    __composer.q0()
                }
                x2.j_2.B(rowPolicy, setMeasurePolicy, __composer)
                x2.j_2.B(rowLocalMap, setLocalMap, __composer)
                kotlin.collections.c_2.v(rowKeyHash, __composer, setKeyHash, __composer, initNode)
                x2.j_2.B(rowModifier, setModifier, __composer)
                // Both chips go to HashUtils.programChip with textColor and the same trailing 54,
                // and they are emitted in the order written.
                HashUtils.programChip("800 USDT join", textColor, __composer, 54)
                // After this chip, the number of true arguments passed to g7.p1_2.v equals the
                // number of g0 calls opened in this branch, which is three.
                HashUtils.programChip("50/50 profit share", textColor, __composer, 54)
                // Closes the row, column and box nodes
                g7.p1_2.v(__composer, true, true, true)
            } else {
                __composer.W()
            }
            // Icon from jg.a0_2.M() with a fixed tint at 19f. Branches 20, 22 and 23 use the same
            // icon source at 20f, 22f and 17f.
            11 -> if (__composer.T(changed and 1, (changed and 3) != 2)) {
                val measurePolicy = t1.p_2.d(boxAlignment, false)
                val keyHash = __composer.T.hashCode()
                val localMap = __composer.m()
                val nodeModifier = l3.a_2.c(modifier, __composer)
                val factory = l4.i_2.b
                __composer.g0()
                if (__composer.S) {
                    __composer.l(factory)
                } else {
                    __composer.q0()
                }
                x2.j_2.B(measurePolicy, l4.i_2.f, __composer)
                x2.j_2.B(localMap, l4.i_2.e, __composer)
                x2.j_2.m(__composer, keyHash, l4.i_2.g)
                x2.j_2.x(l4.i_2.h, __composer)
                x2.j_2.B(nodeModifier, l4.i_2.d, __composer)
                val icon = jg.a0_2.M()
                val tint = s3.d0_2.d(4278240396L)
                u2.c2_2.b(icon, null, t1.d2_2.m(modifier, 19f), tint, __composer, 3504, 0)
                __composer.q(true)
            } else {
                __composer.W()
            }
            12 -> if (__composer.T(changed and 1, (changed and 3) != 2)) {
                u2.z7_2.b("Passcode", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, __composer, 6, 0, 131070)
            } else {
                __composer.W()
            }
            13 -> if (__composer.T(changed and 1, (changed and 3) != 2)) {
                u2.z7_2.b("Confirm passcode", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, __composer, 6, 0, 131070)
            } else {
                __composer.W()
            }
            14 -> if (__composer.T(changed and 1, (changed and 3) != 2)) {
                // Drawn with a null size modifier and the s3.w_2.d tint. Branch 16 is identical
                // except for its description.
                u2.c2_2.b(pc.f_2.n(), "Exit fullscreen", null, s3.w_2.d, __composer, 3120, 4)
            } else {
                __composer.W()
            }
            15 -> if (__composer.T(changed and 1, (changed and 3) != 2)) {
                // Cover image at t1.d2_2.d(modifier, 1.0f), shaped with c2.g_2.a(24f) and given a
                // text description, unlike branch 9, which passes null.
                n1.m_2.c(
                    r2.b_2.l(com.quatetix.messenger.R.drawable.tenx_program_cover, 0, __composer),
                    "Orbitly 10X Program",
                    p3.g_2.c(t1.d2_2.d(modifier, 1.0f), c2.g_2.a(24f)),
                    null,
                    j4.k_2.c,
                    0.0f,
                    __composer,
                    24632,
                    104
                )
            } else {
                __composer.W()
            }
            16 -> if (__composer.T(changed and 1, (changed and 3) != 2)) {
                u2.c2_2.b(pc.f_2.n(), "Close preview", null, s3.w_2.d, __composer, 3120, 4)
            } else {
                __composer.W()
            }
            17 -> if (__composer.T(changed and 1, (changed and 3) != 2)) {
                // The icon is kept in h0.p_2.l_2 outside this instance. The path below is built
                // only by a call that finds that field null; later calls from any instance reuse
                // the stored value.
                var icon = h0.p_2.l_2
                if (icon == null) {
                    // Builds the fullscreen icon once and caches it
                    val builder = y3.e_2("Filled.Fullscreen", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val fill = s3.w0_2(s3.w_2.b)
                    // The path is made of four groups of calls, each starting with j and ending
                    // with c(). Their coordinates are used exactly as written.
                    val path = db.c_2(3)
                    path.j(7.0f, 14.0f)
                    path.h(5.0f, 14.0f)
                    path.n(5.0f)
                    path.g(5.0f)
                    path.n(-2.0f)
                    path.h(7.0f, 17.0f)
                    path.n(-3.0f)
                    path.c()
                    path.j(5.0f, 10.0f)
                    path.g(2.0f)
                    path.h(7.0f, 7.0f)
                    path.g(3.0f)
                    path.h(10.0f, 5.0f)
                    path.h(5.0f, 5.0f)
                    path.n(5.0f)
                    path.c()
                    path.j(17.0f, 17.0f)
                    path.g(-3.0f)
                    path.n(2.0f)
                    path.g(5.0f)
                    path.n(-5.0f)
                    path.g(-2.0f)
                    path.n(3.0f)
                    path.c()
                    path.j(14.0f, 5.0f)
                    path.n(2.0f)
                    path.g(3.0f)
                    path.n(3.0f)
                    path.g(2.0f)
                    path.h(19.0f, 5.0f)
                    path.g(-5.0f)
                    path.c()
                    // path.b is added to the builder with fill, and only then does builder.b()
                    // produce the icon. The icon is stored in the shared field before it is drawn.
                    y3.e_2.a(builder, path.b, 0, fill)
                    icon = builder.b()
                    h0.p_2.l_2 = icon
                }
                // Drawn with no size modifier and the s3.w_2.d tint, like branches 14 and 16.
                u2.c2_2.b(icon, "Fullscreen", null, s3.w_2.d, __composer, 3120, 4)
            } else {
                __composer.W()
            }
            18 -> if (__composer.T(changed and 1, (changed and 3) != 2)) {
                u2.z7_2.b("Comment", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, __composer, 6, 0, 131070)
            } else {
                __composer.W()
            }
            19 -> if (__composer.T(changed and 1, (changed and 3) != 2)) {
                u2.z7_2.b("Tell us what to fix, improve, or add", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, __composer, 6, 0, 131070)
            } else {
                __composer.W()
            }
            20 -> if (__composer.T(changed and 1, (changed and 3) != 2)) {
                // Same box shape as branch 11, but at 20f with tint s3.w_2.b.
                val measurePolicy = t1.p_2.d(boxAlignment, false)
                val keyHash = __composer.T.hashCode()
                val localMap = __composer.m()
                val nodeModifier = l3.a_2.c(modifier, __composer)
                val factory = l4.i_2.b
                __composer.g0()
                if (__composer.S) {
                    __composer.l(factory)
                } else {
                    __composer.q0()
                }
                x2.j_2.B(measurePolicy, l4.i_2.f, __composer)
                x2.j_2.B(localMap, l4.i_2.e, __composer)
                x2.j_2.m(__composer, keyHash, l4.i_2.g)
                x2.j_2.x(l4.i_2.h, __composer)
                x2.j_2.B(nodeModifier, l4.i_2.d, __composer)
                val icon = jg.a0_2.M()
                val tint = s3.w_2.b
                u2.c2_2.b(icon, null, t1.d2_2.m(modifier, 20f), tint, __composer, 3504, 0)
                __composer.q(true)
            } else {
                __composer.W()
            }
            21 -> if (__composer.T(changed and 1, (changed and 3) != 2)) {
                // A row rather than a box: t1.d_2.y adds 16f and 11f to the base modifier, and the
                // row uses t1.j_2.a with l3.c_2.k.
                val rowModifier = t1.d_2.y(modifier, 16f, 11f)
                val rowPolicy = t1.y1_2.a(t1.j_2.a, l3.c_2.k, __composer, 48)
                val keyHash = __composer.T.hashCode()
                val localMap = __composer.m()
                val nodeModifier = l3.a_2.c(rowModifier, __composer)
                val factory = l4.i_2.b
                __composer.g0()
                if (__composer.S) {
                    __composer.l(factory)
                } else {
                    __composer.q0()
                }
                x2.j_2.B(rowPolicy, l4.i_2.f, __composer)
                x2.j_2.B(localMap, l4.i_2.e, __composer)
                x2.j_2.m(__composer, keyHash, l4.i_2.g)
                x2.j_2.x(l4.i_2.h, __composer)
                x2.j_2.B(nodeModifier, l4.i_2.d, __composer)
                // The badge is 30f with shape c2.g_2.a, read as a property rather than called. Its
                // content is ProfileEditLambdas.birthdayIconContent.
                val badgeModifier = t1.d2_2.m(modifier, 30f)
                val badgeShape = c2.g_2.a
                val accentColor = s3.w_2.d
                // elevation is 0f and is passed to both the fifth and sixth slots of u2.r7_2.a.
                val elevation = 0f
                u2.r7_2.a(badgeModifier, badgeShape, accentColor, 0L, elevation, elevation, null, ProfileEditLambdas.birthdayIconContent, __composer, 12804486, 72)
                // Emitted between the badge and the text, using t1.d2_2.q(modifier, 12f).
                t1.d_2.f(t1.d2_2.q(modifier, 12f), __composer)
                // The text reuses accentColor from the badge, so the two change together. Size 16
                // and line height 19 go through a.a_2.A, and the weight is a5.l.e.
                val fontSize = a.a_2.A(16)
                val lineHeight = a.a_2.A(19)
                u2.z7_2.b(
                    "Birthday added.",
                    null,
                    accentColor,
                    fontSize,
                    null,
                    a5.l.e,
                    null,
                    0L,
                    null,
                    lineHeight,
                    0,
                    false,
                    0,
                    0,
                    null,
                    __composer,
                    200070,
                    6,
                    130002
                )
                // Ends the row node opened by g0 earlier in this branch, after the badge, the
                // element between them and the text.
                __composer.q(true)
            } else {
                __composer.W()
            }
            22 -> if (__composer.T(changed and 1, (changed and 3) != 2)) {
                // Same as branch 20, but sized 22f.
                val measurePolicy = t1.p_2.d(boxAlignment, false)
                val keyHash = __composer.T.hashCode()
                val localMap = __composer.m()
                val nodeModifier = l3.a_2.c(modifier, __composer)
                val factory = l4.i_2.b
                __composer.g0()
                if (__composer.S) {
                    __composer.l(factory)
                } else {
                    __composer.q0()
                }
                x2.j_2.B(measurePolicy, l4.i_2.f, __composer)
                x2.j_2.B(localMap, l4.i_2.e, __composer)
                x2.j_2.m(__composer, keyHash, l4.i_2.g)
                x2.j_2.x(l4.i_2.h, __composer)
                x2.j_2.B(nodeModifier, l4.i_2.d, __composer)
                val icon = jg.a0_2.M()
                val tint = s3.w_2.b
                u2.c2_2.b(icon, null, t1.d2_2.m(modifier, 22f), tint, __composer, 3504, 0)
                __composer.q(true)
            } else {
                __composer.W()
            }
            23 -> if (__composer.T(changed and 1, (changed and 3) != 2)) {
                // Same icon source as branch 11, at 17f with its own fixed tint literal.
                val measurePolicy = t1.p_2.d(boxAlignment, false)
                val keyHash = __composer.T.hashCode()
                val localMap = __composer.m()
                val nodeModifier = l3.a_2.c(modifier, __composer)
                val factory = l4.i_2.b
                __composer.g0()
                if (__composer.S) {
                    __composer.l(factory)
                } else {
                    __composer.q0()
                }
                x2.j_2.B(measurePolicy, l4.i_2.f, __composer)
                x2.j_2.B(localMap, l4.i_2.e, __composer)
                x2.j_2.m(__composer, keyHash, l4.i_2.g)
                x2.j_2.x(l4.i_2.h, __composer)
                x2.j_2.B(nodeModifier, l4.i_2.d, __composer)
                val icon = jg.a0_2.M()
                val tint = s3.d0_2.d(4280759360L)
                u2.c2_2.b(icon, null, t1.d2_2.m(modifier, 17f), tint, __composer, 3504, 0)
                __composer.q(true)
            } else {
                __composer.W()
            }
            24 -> if (__composer.T(changed and 1, (changed and 3) != 2)) {
                u2.z7_2.b("USDT amount", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, __composer, 6, 0, 131070)
            } else {
                __composer.W()
            }
            25 -> if (!__composer.T(changed and 1, (changed and 3) != 2)) {
                __composer.W()
            }
            26 -> if (__composer.T(changed and 1, (changed and 3) != 2)) {
                // The only label branch here with an explicit size, a.a_2.A(12). Its trailing
                // arguments differ from the plain-text branches.
                u2.z7_2.b("Display name", null, 0L, a.a_2.A(12), null, null, null, 0L, null, 0L, 0, false, 0, 0, null, __composer, 3078, 0, 131062)
            } else {
                __composer.W()
            }
            27 -> if (__composer.T(changed and 1, (changed and 3) != 2)) {
                // Size 18 with line height 23, both through a.a_2.A.
                u2.z7_2.b("Add bio, links, or a short status", null, 0L, a.a_2.A(18), null, null, null, 0L, null, a.a_2.A(23), 0, false, 0, 0, null, __composer, 3078, 6, 130038)
            } else {
                __composer.W()
            }
            28 -> if (__composer.T(changed and 1, (changed and 3) != 2)) {
                u2.z7_2.b("Location", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, __composer, 6, 0, 131070)
            } else {
                __composer.W()
            }
            else -> if (__composer.T(changed and 1, (changed and 3) != 2)) {
                // The only text branch with a non-null modifier: t1.d_2.y with 18f for both
                // values, plus a fixed color literal and size 16. Any index of 29 or more, or
                // below 0, lands here.
                val color = s3.d0_2.d(4290984506L)
                val fontSize = a.a_2.A(16)
                val padding = 18f
                u2.z7_2.b("Remove Location", t1.d_2.y(modifier, padding, padding), color, fontSize, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, __composer, 3510, 0, 131056)
            } else {
                __composer.W()
            }
        }
    }
}

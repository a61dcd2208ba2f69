/*
 * Packs many unrelated two-argument callbacks into one Function2 object: the $id chosen at
 * construction picks a branch in invoke, the two stored values become that branch's typed inputs,
 * and the two call arguments supply the rest. Most branches receive a composer as obj and either
 * emit UI (an image, a deposit-success screen, a sticker grid, an avatar box) or pass their inputs
 * on to AppActions, InfoRows, RectOverlays or AvatarComposables. Other branches launch coroutines,
 * split a grid width into columns, route slot values or track consumed scroll. Branches 14, 17 and
 * 20 return a computed value, and every other branch returns Unit.
 */
package app.chat

import android.content.Context
import app.avatar.AvatarComposables
import app.avatar.AvatarInfo
import app.common.Dimens
import app.content.ContentLambda
import app.download.FullscreenMediaItem
import app.state.ReadableStateLambda
import app.emoji.AnimatedSticker
import app.text.TextBuilder
import app.ui.LayoutScope
import app.util2.MathHelpers
import com.quatetix.messenger.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import bare.X2 as x2

/**
 * Holds no mutable state of its own, so a single instance can be invoked repeatedly. The stored
 * pair is cast again on every call, and a $id whose casts do not match the stored values fails
 * with ClassCastException at the first cast.
 */
@Suppress("UNCHECKED_CAST")
class ComposeLambda2(
    @JvmField val `$id`: Int,
    @JvmField val `$receiver`: Any?,
    @JvmField val `$failureMessageProvider`: Any?,
) : Function2<Any?, Any?, Any> {
    /**
     * Sets $id from the fourth argument, i2, and ignores i, so the same two values can be routed
     * to any branch.
     */
    constructor(`$visibleConfig`: Any?, `$onVisibleConfigChange`: Any?, i: Int, i2: Int) : this(
        i2,
        `$visibleConfig`,
        `$onVisibleConfigChange`
    )

    /**
     * Always selects branch 20, storing the padding values as the receiver and the category as the
     * second value that branch 20 casts to t1.g_2.
     */
    constructor(
        `$onNext`: t1.s1_2,
        `$maxItemsInEachRow`: y1.w_2,
        `$category`: t1.g_2
    ) : this(20, `$onNext`, `$category`)

    /**
     * Always selects branch 2. The arguments arrive as (uiState, screen) but are stored as
     * (screen, uiState), which matches branch 2 casting first to InvestDepositSuccess and second
     * to x2.d3_2.
     */
    constructor(`$uiState`: x2.d3_2, `$screen`: InvestDepositSuccess) : this(
        2,
        `$screen`,
        `$uiState`
    )

    /**
     * The meaning of obj and obj2 depends on the branch. They may be a composer and a changed-flag
     * Int, a pair of Longs, a density and constraints, or a slot index and a slot value. Any $id
     * outside 0..21, negative ids included, reaches the scroll branch at the end.
     */
    override fun invoke(obj: Any?, obj2: Any?): Any {
        val id: Int = `$id`
        val modifier = l3.o_2.a
        val empty: x2.f_2 = x2.o_2.a
        // z is never set to true, so in branches 8 and 11 the expression "if (...) true else z"
        // has the same value as (changed and 3) != 2.
        var z = false
        // The property names do not describe the stored data; each branch casts first and second
        // to its own types.
        val second = `$failureMessageProvider`
        val first = `$receiver`
        when (id) {
            0 -> {
                val model = first as String?
                val urlState = second as x2.d3_2
                val composer = obj as x2.s_2
                val changed = obj2 as Int
                // The second argument is false only when the two low bits of changed equal 2. For
                // example, changed = 6 gives 6 and 3 = 2, so the argument is false, while changed
                // = 5 gives 1, so it is true. T's result chooses between drawing and calling W.
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    // The state's current value is read at the time of each draw. A non-null url
                    // wins, then the model string, then the logo resource id, so url = null and
                    // model = "a" shows "a", and both null fall back to R.drawable.ic_logo.
                    val url = urlState.value as String?
                    ga.q_2.b(
                        url ?: model ?: R.drawable.ic_logo,
                        null,
                        t1.d2_2.c,
                        r2.b_2.l(R.drawable.ic_logo, 0, composer),
                        r2.b_2.l(R.drawable.ic_logo, 0, composer),
                        null,
                        null,
                        null,
                        j4.k_2.a,
                        composer,
                        37296,
                        64480
                    )
                } else {
                    // Reached when T returns false; nothing is emitted in that case.
                    composer.W()
                }
                return Unit
            }
            1 -> {
                val coroutineScope = first as CoroutineScope
                val context = second as Context
                val flag = obj as Boolean
                val value = obj2 as Int
                // Fires and forgets: invoke returns Unit at once without waiting for
                // ContextWarmupLambda to run.
                coroutineScope.launch(block = ContextWarmupLambda(value, context, null, flag))
                return Unit
            }
            2 -> {
                val uiState = second as x2.d3_2
                val investDepositSuccess = first as InvestDepositSuccess
                val composer = obj as x2.s_2
                val changed = obj2 as Int
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    val columnModifier = t1.d2_2.d(modifier, 1.0f)
                    val columnPolicy = t1.x_2.a(t1.j_2.c, l3.c_2.n, composer, 48)
                    // Long.hashCode folds the 64-bit T into an Int by xor-ing its high and low
                    // halves. The result goes to the hash setter passed to m.
                    val columnHash: Int = java.lang.Long.hashCode(composer.T)
                    val columnLocals = composer.m()
                    val columnMaterialized = l3.a_2.c(columnModifier, composer)
                    val nodeFactory = l4.i_2.b
                    // Starts the column node. The same sequence appears in branches 12 and 21: g0,
                    // then l(nodeFactory) when S is true or q0 otherwise, then the policy, locals,
                    // hash, applier and materialized modifier in that order. The column is closed
                    // by the final q(true) of this branch.
                    composer.g0()
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.q0()
                    }
                    val measureSetter = l4.i_2.f
                    x2.j_2.B(columnPolicy, measureSetter, composer)
                    val localsSetter = l4.i_2.e
                    x2.j_2.B(columnLocals, localsSetter, composer)
                    val hashSetter = l4.i_2.g
                    x2.j_2.m(composer, columnHash, hashSetter)
                    val hashApplier = l4.i_2.h
                    x2.j_2.x(hashApplier, composer)
                    val modifierSetter = l4.i_2.d
                    x2.j_2.B(columnMaterialized, modifierSetter, composer)
                    val iconSize = t1.d2_2.m(modifier, 104f)
                    // layerBlock is replaced with a new ReadableStateLambda, and handed to n0,
                    // when g reports uiState as changed or when Q returned the same instance as
                    // empty. In every other case the object Q returned is reused.
                    val stateChanged = composer.g(uiState)
                    var layerBlock = composer.Q()
                    if (stateChanged || layerBlock === empty) {
                        layerBlock = ReadableStateLambda(uiState, 17)
                        composer.n0(layerBlock)
                    }
                    val clipped = p3.g_2.c(
                        s3.d0_2.s(iconSize, layerBlock as Function1<Any?, Unit>),
                        c2.g_2.a
                    )
                    // Both entries are built from fixed Long constants through s3.d0_2.d. The
                    // two-element list is passed to s3.n0_2 for the background below.
                    val gradient = listOf(
                        s3.w_2(s3.d0_2.d(4281455211L)),
                        s3.w_2(s3.d0_2.d(4278429290L))
                    )
                    val background = n1.m_2.f(clipped, s3.n0_2(gradient), null, 6)
                    val boxPolicy = t1.p_2.d(l3.c_2.e, false)
                    val boxHash: Int = java.lang.Long.hashCode(composer.T)
                    val boxLocals = composer.m()
                    val boxMaterialized = l3.a_2.c(background, composer)
                    // Opens the inner box node with the same g0, then l-or-q0 sequence as the
                    // column. The q(true) directly after the image closes it, so the title and
                    // label are emitted as siblings of the box inside the column.
                    composer.g0()
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.q0()
                    }
                    x2.j_2.B(boxPolicy, measureSetter, composer)
                    x2.j_2.B(boxLocals, localsSetter, composer)
                    // Receives the box hash along with the same hashSetter and hashApplier that
                    // the column passed separately to m and x.
                    kotlin.collections.c_2.v(boxHash, composer, hashSetter, composer, hashApplier)
                    x2.j_2.B(boxMaterialized, modifierSetter, composer)
                    n1.m_2.c(
                        r2.b_2.l(R.drawable.ic_usdt_3d, 0, composer),
                        "USDT",
                        t1.d2_2.m(modifier, 144f),
                        null,
                        j4.k_2.a,
                        0.0f,
                        composer,
                        25016,
                        104
                    )
                    composer.q(true)
                    // spacing is used twice: as the height of the spacer under the box and as the
                    // argument to c2.g_2.a for the extra-amount panel. Changing it changes both.
                    val spacing = 18f
                    t1.d_2.f(t1.d2_2.f(modifier, spacing), composer)
                    val localColors = u2.z0_2.a
                    val titleColor = (composer.k(localColors) as u2.x0_2).q
                    val titleSize = Dimens.sp(22)
                    val titleLineHeight = Dimens.sp(26)
                    u2.z7_2.b(
                        "Deposit successful", null, titleColor, titleSize, null, a5.l.v, null, 0L,
                        h5.k_2(3), titleLineHeight, 0, false, 0, 0, null, composer, 199686, 6, 129490
                    )
                    t1.d_2.f(t1.d2_2.f(modifier, 6f), composer)
                    // Produces text of the form "<formatted amount> USDT received on
                    // <receivedOn>", with the amount formatted by AppActions.formatAmount.
                    val usdtLabel = TextBuilder.concat(
                        AppActions.formatAmount(investDepositSuccess.amount),
                        " USDT received on ",
                        investDepositSuccess.receivedOn
                    )
                    val labelColor = (composer.k(localColors) as u2.x0_2).s
                    val labelSize = Dimens.sp(14)
                    val labelLineHeight = Dimens.sp(19)
                    u2.z7_2.b(
                        usdtLabel, null, labelColor, labelSize, null, null, null, 0L,
                        h5.k_2(3), labelLineHeight, 0, false, 0, 0, null, composer, 3072, 6, 129522
                    )
                    // The panel appears only for a strictly positive extraAmount; zero, negative
                    // values and NaN all take the else branch. Each branch calls c0 with its own
                    // key, and q(false) closes whichever one ran.
                    if (investDepositSuccess.extraAmount > 0.0) {
                        composer.c0(1641523906)
                        u2.r7_2.a(
                            MathHelpers.addAndDistribute(modifier, 12f, composer, modifier, 1.0f),
                            c2.g_2.a(spacing),
                            s3.w_2.c(0.1f, s3.d0_2.d(4278240396L)),
                            0L,
                            0.0f,
                            0.0f,
                            n1.m_2.a(1f, s3.w_2.c(0.2f, s3.d0_2.d(4278240396L))),
                            f3.t_2.d(678041880, ContentLambda(investDepositSuccess, 25), composer),
                            composer,
                            14156166,
                            56
                        )
                    } else {
                        composer.c0(1393582868)
                    }
                    // Closes the c0 group opened in the if/else above. The q(true) after it closes
                    // the column opened at the start of the branch.
                    composer.q(false)
                    composer.q(true)
                } else {
                    composer.W()
                }
                return Unit
            }
            3 -> {
                val investDepositSuccess = first as InvestDepositSuccess
                val onDismiss = second as Function0<Unit>
                val composer = obj as x2.s_2
                // obj2 is not read here. The last argument comes from x2.j_2.G with a fixed value,
                // as in branches 4 through 7 and 10.
                AppActions.DepositSuccessContent(investDepositSuccess, onDismiss, composer, x2.j_2.G(1))
                return Unit
            }
            4 -> {
                val investTransactionRow = first as InvestTransactionRow
                val onClick = second as Function0<Unit>
                val composer = obj as x2.s_2
                AppActions.TransactionRow(investTransactionRow, onClick, composer, x2.j_2.G(49))
                return Unit
            }
            5 -> {
                val onDismiss = first as Function0<Unit>
                val content = second as f3.s_2
                val composer = obj as x2.s_2
                AppActions.DismissibleContent(onDismiss, content, composer, x2.j_2.G(49))
                return Unit
            }
            6 -> {
                val paymentType = first as PaymentType
                val onSelect = second as Function1<Any?, Unit>
                val composer = obj as x2.s_2
                AppActions.PaymentTypeSelector(paymentType, onSelect, composer, x2.j_2.G(1))
                return Unit
            }
            7 -> {
                val network = first as Network2
                val onSelect = second as Function1<Any?, Unit>
                val composer = obj as x2.s_2
                AppActions.NetworkRow(network, onSelect, composer, x2.j_2.G(1))
                return Unit
            }
            8 -> {
                val hapticFeedback = first as a4.a_2
                val state = second as x2.c1_2
                val composer = obj as x2.s_2
                val changed = obj2 as Int
                if (composer.T(changed and 1, if ((changed and 3) != 2) true else z)) {
                    // Uses the non-short-circuit or, so both i(hapticFeedback) and g(state) are
                    // called on every pass even when the first already reports a change.
                    val inputsChanged = composer.i(hapticFeedback) or composer.g(state)
                    var onClick = composer.Q()
                    if (inputsChanged || onClick === empty) {
                        // The click lambda is rebuilt only when either input changed or Q returned
                        // empty. Otherwise the object from Q is passed to u2.c5_2.g unchanged.
                        onClick = HapticClickLambda(hapticFeedback, state, 3)
                        composer.n0(onClick)
                    }
                    u2.c5_2.g(
                        onClick as Function0<Unit>, null, false, null, null,
                        IconLambdas.buttonIcon, composer, 196608, 30
                    )
                } else {
                    composer.W()
                }
                return Unit
            }
            9 -> {
                val coroutineScope = first as CoroutineScope
                val progressState = second as x2.h1_2
                val done = obj as Long
                val total = obj2 as Long
                // A total of zero or less launches nothing, so ProgressReporter always receives a
                // positive total. done is passed through without any check against total.
                if (total > 0L) {
                    // Like branch 1, this launches and returns without waiting for the coroutine.
                    coroutineScope.launch(block = ProgressReporter(done, total, progressState, null))
                }
                return Unit
            }
            10 -> {
                val rect = first as r3.c_2
                val rectModifier = second as l3.r_2
                val composer = obj as x2.s_2
                RectOverlays.RectOverlay(rect, rectModifier, composer, x2.j_2.G(1))
                return Unit
            }
            11 -> {
                val columnScope = first as LayoutScope
                val mutableState = second as x2.c1_2
                val composer = obj as x2.s_2
                val changed = obj2 as Int
                if (composer.T(changed and 1, if ((changed and 3) != 2) true else z)) {
                    val icon = nc.a_2.w()
                    var onClick = composer.Q()
                    // Unlike branches 8 and 12, no input is compared here. The MutableStateLambda
                    // is created only when Q returns empty, so the same click lambda is kept
                    // across later passes even if a different mutableState arrives.
                    if (onClick === empty) {
                        onClick = MutableStateLambda(mutableState, 2)
                        composer.n0(onClick)
                    }
                    InfoRows.InfoRow(columnScope, icon, "Saved Messages info", onClick as Function0<Unit>, composer, 3462)
                } else {
                    composer.W()
                }
                return Unit
            }
            12 -> {
                val list = first as List<*>
                val onPick = second as Function1<Any?, Unit>
                val composer = obj as x2.s_2
                val changed = obj2 as Int
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    val columnModifier = t1.d_2.y(modifier, 9f, 7f)
                    val columnPolicy = t1.x_2.a(t1.j_2.c, l3.c_2.m, composer, 0)
                    val columnHash: Int = java.lang.Long.hashCode(composer.T)
                    val columnLocals = composer.m()
                    val columnMaterialized = l3.a_2.c(columnModifier, composer)
                    val nodeFactory = l4.i_2.b
                    composer.g0()
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.q0()
                    }
                    x2.j_2.B(columnPolicy, l4.i_2.f, composer)
                    x2.j_2.B(columnLocals, l4.i_2.e, composer)
                    x2.j_2.m(composer, columnHash, l4.i_2.g)
                    x2.j_2.x(l4.i_2.h, composer)
                    x2.j_2.B(columnMaterialized, l4.i_2.d, composer)
                    // Opens a keyed group around the rows. An empty list produces no rows, but the
                    // column and this group are still emitted and closed.
                    composer.c0(1565518403)
                    // Six stickers per row
                    for (row in list.chunked(6)) {
                        // Each chunk gets its own row node. For example, 14 stickers form rows of
                        // 6, 6 and 2, and the last row is simply shorter.
                        val rowPolicy = t1.y1_2.a(t1.j_2.g(4f), l3.c_2.j, composer, 6)
                        val rowHash: Int = java.lang.Long.hashCode(composer.T)
                        val rowLocals = composer.m()
                        val rowMaterialized = l3.a_2.c(modifier, composer)
                        val rowNodeFactory = l4.i_2.b
                        composer.g0()
                        if (composer.S) {
                            composer.l(rowNodeFactory)
                        } else {
                            composer.q0()
                        }
                        x2.j_2.B(rowPolicy, l4.i_2.f, composer)
                        x2.j_2.B(rowLocals, l4.i_2.e, composer)
                        x2.j_2.m(composer, rowHash, l4.i_2.g)
                        x2.j_2.x(l4.i_2.h, composer)
                        x2.j_2.B(rowMaterialized, l4.i_2.d, composer)
                        composer.c0(2139180713)
                        for (animatedSticker in row as List<AnimatedSticker>) {
                            // Both g calls always run because or does not short-circuit. The
                            // lambda is rebuilt when either onPick or this sticker changed, or
                            // when Q returned empty.
                            val inputsChanged = composer.g(onPick) or composer.g(animatedSticker)
                            var onClick = composer.Q()
                            if (inputsChanged || onClick === empty) {
                                // ValueForwarder captures this sticker, so each cell reports its
                                // own sticker to onPick when clicked.
                                onClick = ValueForwarder(onPick, animatedSticker, 2)
                                composer.n0(onClick)
                            }
                            u2.r7_2.b(
                                onClick as Function0<Unit>,
                                t1.d2_2.m(modifier, 38f),
                                false,
                                c2.g_2.a(12f),
                                s3.w_2.k,
                                0L,
                                0.0f,
                                0.0f,
                                null,
                                null,
                                f3.t_2.d(2005970488, ContentLambda(animatedSticker, 28), composer),
                                composer,
                                24624,
                                996
                            )
                        }
                        // Closes the per-row c0 group and then the row node, in reverse order of
                        // opening. The two closes after the loop do the same for the outer group
                        // and the column.
                        composer.q(false)
                        composer.q(true)
                    }
                    composer.q(false)
                    composer.q(true)
                } else {
                    composer.W()
                }
                return Unit
            }
            13 -> {
                val onFraction = first as Function1<Any?, Unit>
                val node = second as f4.b0
                val change = obj as f4.x_2
                // a() is called on the change before its position is read.
                change.a()
                // Low 32 bits of the packed position and size hold the vertical part;
                // reports how far up the node the pointer is, clamped to 0..1.
                onFraction.invoke(
                    (1.0f - Float.fromBits((change.c and 0xffffffffL).toInt()) /
                        ((node as f4.s0_2).n0 and 0xffffffffL).toInt().coerceAtLeast(1)).coerceIn(0.0f, 1.0f)
                )
                return Unit
            }
            14 -> {
                val cells = first as w1.a_2
                val arrangement = second as t1.g_2
                val density = obj as i5.c_2
                val constraints = obj2 as i5.a_2
                // An unbounded width (Int.MAX_VALUE) cannot be split into columns, so that case is
                // reported to s1.a_2.a with a message before the split is computed.
                if (i5.a_2.h(constraints.a) == Int.MAX_VALUE) {
                    s1.a_2.a("LazyVerticalGrid's width should be bound by parent.")
                }
                // Splits the width evenly across the columns, the first ones taking the remainder
                val width = i5.a_2.h(constraints.a)
                val spacing = density.t0(arrangement.a())
                val columns = cells.a
                // Worked example: width 1000, spacing 10 and 3 columns give available 1000 - 20 =
                // 980 and columnWidth 326 with remainder 2. The sizes become 327, 327 and 326,
                // which sum exactly to 980.
                val available = width - (columns - 1) * spacing
                val columnWidth = available / columns
                val remainder = available % columns
                val sizeList = ArrayList<Int>(columns)
                for (column in 0 until columns) {
                    sizeList.add((if (column < remainder) 1 else 0) + columnWidth)
                }
                val sizes = sizeList.toIntArray()
                val positions = IntArray(sizes.size)
                // positions is filled in place by the arrangement using Ltr direction; the
                // returned object pairs it with the sizes.
                arrangement.b(density, width, sizes, i5.m_2.Ltr, positions)
                return w1.s_2(sizes, positions)
            }
            15 -> {
                val onOpen = first as Function3<Any?, Any?, Any?, Any?>
                val boundsState: x2.d3_2 = second as x2.c1_2
                val fullscreenMediaItem = obj as FullscreenMediaItem
                val source = obj2 as String
                onOpen.invoke(fullscreenMediaItem.mediaItem, source, boundsState.value as r3.c_2)
                return Unit
            }
            16 -> {
                val itemsHolder = first as x1.a0_2
                val stickyItem = second as x1.z_2
                val composer = obj as x2.s_2
                val changed = obj2 as Int
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    // The item list is fetched anew on every pass through b, so the cached index
                    // on stickyItem may be stale.
                    val listItems = itemsHolder.b.invoke() as x1.b0
                    var index = stickyItem.c
                    val key = stickyItem.a
                    // Look the key up again when the cached index no longer points at it
                    if (index >= listItems.a() || listItems.b(index) != key) {
                        index = listItems.d(key)
                        if (index != -1) {
                            stickyItem.c = index
                        }
                    }
                    if (index != -1) {
                        // The two c0 keys keep the draw and no-draw paths in separate groups, and
                        // the q(false) that follows closes whichever one was opened.
                        composer.c0(-1664741271)
                        x1.n_2.d(listItems, itemsHolder.a, index, stickyItem.a, composer, 0)
                    } else {
                        composer.c0(-1668376610)
                    }
                    composer.q(false)
                    val itemChanged = composer.i(stickyItem)
                    var effect = composer.Q()
                    // The effect lambda is rebuilt when i reports stickyItem as changed or when Q
                    // returned empty. It is then passed to x2.m0.c together with the key.
                    if (itemChanged || effect === empty) {
                        effect = t1.l0_2(stickyItem, 11)
                        composer.n0(effect)
                    }
                    x2.m0.c(key, effect as Function1<Any?, Nothing>, composer)
                } else {
                    composer.W()
                }
                return Unit
            }
            17 -> {
                val itemsHolder = first as x1.a0_2
                val spanProvider = second as x1.f0_2
                val measureScope = obj as j4.x1_2
                val constraints = obj2 as i5.a_2
                // Builds the provider's input from the items holder and the measure scope, and
                // returns whatever spanProvider.a produces for those constraints.
                return spanProvider.a(x1.g0(itemsHolder, measureScope), constraints.a)
            }
            18 -> {
                val content = first as f3.s_2
                val scope = second as x1.a1_2
                val composer = obj as x2.s_2
                val changed = obj2 as Int
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    // The scope is forwarded unchanged, with 0 as the last argument.
                    content.invoke(scope, composer, 0)
                } else {
                    composer.W()
                }
                return Unit
            }
            19 -> {
                val applyContext = first as f3.z_2
                val slots = second as x2.r2_2
                val slotIndex = obj as Int
                // Dispatches on the runtime type of obj2. An x2.k_2 goes to applyContext.f.b, an
                // x2.k2_2 is deliberately left alone, x2.g2_2 and x2.w1_2 are each passed to
                // x2.t_2.e with the slot first and then handed on, and any other type is ignored.
                if (obj2 is x2.k_2) {
                    applyContext.f.b(obj2)
                } else if (obj2 !is x2.k2_2) {
                    if (obj2 is x2.g2_2) {
                        // x2.t_2.e receives the slot table and index before applyContext.e sees
                        // the value; the w1_2 path follows the same order before calling d.
                        x2.t_2.e(slots, slotIndex, obj2)
                        applyContext.e(obj2)
                    } else if (obj2 is x2.w1_2) {
                        x2.t_2.e(slots, slotIndex, obj2)
                        obj2.d()
                    }
                }
                return Unit
            }
            20 -> {
                val paddingValues = first as t1.s1_2
                val arrangement = second as t1.g_2
                val density = obj as i5.c_2
                val constraints = obj2 as i5.a_2
                if (i5.a_2.h(constraints.a) == Int.MAX_VALUE) {
                    s1.a_2.a("LazyVerticalStaggeredGrid's width should be bound by parent.")
                }
                val layoutDirection = i5.m_2.Ltr
                // The start and end padding are resolved for Ltr and subtracted from the
                // constraint width before the lanes are sized.
                val start = t1.d_2.m(paddingValues, layoutDirection)
                val horizontalPadding = t1.d_2.l(paddingValues, layoutDirection) + start
                val width = i5.a_2.h(constraints.a) - density.t0(horizontalPadding)
                val spanCount = 3
                // The lane count is fixed at 3. Worked example: if t0 gives 16 for the padding, a
                // 1016 width leaves 1000, and a spacing of 0 gives 333 per lane with remainder 1,
                // so the sizes are 334, 333, 333.
                val available = width - density.t0(arrangement.a()) * (spanCount - 1)
                val laneWidth = available / spanCount
                val remainder = available % spanCount
                val sizes = IntArray(spanCount)
                for (lane in 0 until spanCount) {
                    // A negative laneWidth, which happens when padding and spacing exceed the
                    // width, makes every lane 0 instead of a negative size.
                    sizes[lane] = if (laneWidth < 0) 0 else (if (lane < remainder) 1 else 0) + laneWidth
                }
                val positions = IntArray(spanCount)
                arrangement.b(density, width, sizes, i5.m_2.Ltr, positions)
                return w1.s_2(sizes, positions)
            }
            21 -> {
                val content = first as f3.s_2
                val avatarInfo = second as AvatarInfo
                val composer = obj as x2.s_2
                val changed = obj2 as Int
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    val boxModifier = t1.d2_2.c
                    val boxPolicy = t1.p_2.d(l3.c_2.a, false)
                    val boxHash = java.lang.Long.hashCode(composer.T)
                    val boxLocals = composer.m()
                    val boxMaterialized = l3.a_2.c(boxModifier, composer)
                    val nodeFactory = l4.i_2.b
                    composer.g0()
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.q0()
                    }
                    x2.j_2.B(boxPolicy, l4.i_2.f, composer)
                    x2.j_2.B(boxLocals, l4.i_2.e, composer)
                    x2.j_2.m(composer, boxHash, l4.i_2.g)
                    x2.j_2.x(l4.i_2.h, composer)
                    x2.j_2.B(boxMaterialized, l4.i_2.d, composer)
                    // content is emitted before the avatar, so both appear as children of this box
                    // in that order. The q(true) that follows closes the box.
                    content.invoke(composer, 0)
                    AvatarComposables.AvatarContent(avatarInfo, composer, 6)
                    composer.q(true)
                } else {
                    composer.W()
                }
                return Unit
            }
            else -> {
                val consumed = first as Ref.FloatRef
                val scrollMetrics = second as v1.w_2
                val value = obj as Float
                // consumed holds the total already applied. Only the difference from the new value
                // is requested, and whatever b.a accepts is added back.
                val delta = value - consumed.element
                val applied = scrollMetrics.b.a(delta)
                // Worked example: consumed 10 and value 25 give delta 15. If b.a accepts 12,
                // consumed becomes 22, so a repeated call with 25 asks for only 3 more.
                consumed.element += applied
                return Unit
            }
        }
    }
}

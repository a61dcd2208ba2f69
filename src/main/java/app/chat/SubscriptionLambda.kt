/*
 * Holds the arguments of one of six UI bodies in seven untyped fields plus readOnly, and invoke
 * casts them back according to kindField. Each constructor sets kindField and puts its arguments
 * into the fields in its own order, so a field's meaning depends on the kind and must match the
 * casts in invoke. Kinds 0, 2, 3 and 4 forward the fields to InfoCard, ImageCard, ItemGrid and
 * ActionBar with p1 as the composer. Kind 1 lays out a deduct form from p1, with changed flags in
 * p2. Any other kind treats p1 as a FullscreenMediaItem and p2 as a source string and selects the
 * matching gallery entry.
 */
package app.chat

import android.net.Uri
import app.story.ActionButtonLambda
import app.story.SwitchLambda
import kotlinx.coroutines.CoroutineScope
import app.download.FullscreenMediaItem
import util.Helpers
import bare.X2 as x2
import bare.J3 as j3

/**
 * Several composable lambdas merged into one class; [kindField] selects the body that [invoke] runs.
 */
class SubscriptionLambda : Function2<Any?, Any?, Any> {

    /**
     * Only the constructors set it, to values 0 to 5. invoke sends any value outside 0 to 4 to the
     * media-selection branch.
     */
    @JvmField val kindField: Int
    /**
     * By kind, label holds the first text (0), the service name (1), the bitmap (2), the item map
     * (3), the fifth action (4) or the entries state (5). holder, scope, wallet, callback and
     * extra are reused across kinds in the same way.
     */
    @JvmField val label: Any?
    @JvmField val holder: Any?
    @JvmField val scope: Any?
    @JvmField val readOnly: Boolean
    @JvmField val wallet: Any?
    @JvmField val callback: Any?
    @JvmField val extra: Any?

    constructor(
        serviceName: String?,
        bringIntoView: a2.d_2?,
        coroutineScope: CoroutineScope?,
        isLoading: Boolean,
        amountState: x2.c1_2?,
        onDeduct: Function1<*, *>?,
        extraState: x2.c1_2?
    ) {
        // Kind 1 needs amountState to be non-null, because invoke casts wallet to a non-null type.
        // extraState, coroutineScope and bringIntoView are dereferenced with !! when the field
        // callback is built.
        kindField = 1
        label = serviceName
        holder = bringIntoView
        scope = coroutineScope
        readOnly = isLoading
        wallet = amountState
        callback = onDeduct
        extra = extraState
    }

    constructor(
        items: List<*>?,
        itemMap: Map<*, *>?,
        flag: Boolean,
        firstAction: Function0<*>?,
        secondAction: Function1<*, *>?,
        thirdAction: Function1<*, *>?,
        fourthAction: Function1<*, *>?,
        changed: Int
    ) {
        // Kind 3 stores secondAction in scope and thirdAction in callback. ItemGrid receives
        // wallet, scope, callback and extra, which restores the first-to-fourth order.
        kindField = 3
        holder = items
        label = itemMap
        readOnly = flag
        wallet = firstAction
        scope = secondAction
        callback = thirdAction
        extra = fourthAction
    }

    constructor(
        info: InfoCardData?,
        firstText: String?,
        secondText: String?,
        flag: Boolean,
        firstAction: Function0<*>?,
        secondAction: Function0<*>?,
        thirdAction: Function0<*>?,
        changed: Int
    ) {
        kindField = 0
        holder = info
        label = firstText
        scope = secondText
        readOnly = flag
        wallet = firstAction
        callback = secondAction
        extra = thirdAction
    }

    constructor(
        data: ImageCardData?,
        bitmap: r3.c_2?,
        flag: Boolean,
        modifier: l3.r_2?,
        firstAction: Function0<*>?,
        secondAction: Function0<*>?,
        thirdAction: Function1<*, *>?,
        changed: Int
    ) {
        kindField = 2
        holder = data
        label = bitmap
        readOnly = flag
        scope = modifier
        wallet = firstAction
        callback = secondAction
        extra = thirdAction
    }

    constructor(
        flag: Boolean,
        firstAction: Function0<*>?,
        secondAction: Function0<*>?,
        thirdAction: Function0<*>?,
        fourthAction: Function0<*>?,
        fifthAction: Function0<*>?,
        sixthAction: Function0<*>?,
        changed: Int
    ) {
        // The six actions go into wallet, callback, extra, holder, label and scope in that order,
        // and invoke hands them to ActionBar in the same order.
        kindField = 4
        readOnly = flag
        wallet = firstAction
        callback = secondAction
        extra = thirdAction
        holder = fourthAction
        label = fifthAction
        scope = sixthAction
    }

    constructor(
        flag: Boolean,
        busyState: x2.c1_2?,
        entriesState: x2.c1_2?,
        bitmaps: j3.y_2?,
        selectedEntry: x2.c1_2?,
        selectedUri: x2.c1_2?,
        selectedBitmap: x2.c1_2?
    ) {
        // Kind 5 keeps states. invoke writes wallet, callback and extra and only reads holder and
        // label.
        kindField = 5
        readOnly = flag
        holder = busyState
        label = entriesState
        scope = bitmaps
        wallet = selectedEntry
        callback = selectedUri
        extra = selectedBitmap
    }

    /**
     * p1 is the composer for kinds 0 to 4. p2 is read only by kind 1, as changed flags, and by
     * kind 5, as a source string. Kinds 0, 2, 3 and 4 pass fixed values through x2.j_2.G instead
     * of p2.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        when (kindField) {
            0 -> {
                val composer = p1 as x2.s_2
                InfoCards.InfoCard(
                    holder as InfoCardData?, label as String?, scope as String?, readOnly,
                    wallet as Function0<*>?, callback as Function0<*>?, extra as Function0<*>?,
                    composer, x2.j_2.G(1)
                )
            }
            1 -> {
                // Deduct form: title, description, amount field and confirm button.
                val serviceName = label as String?
                val bringIntoView = holder as a2.d_2?
                val coroutineScope = scope as CoroutineScope?
                val amountState = wallet as x2.c1_2
                val onDeduct = callback as Function1<*, *>?
                val extraState = extra as x2.c1_2?
                val composer = p1 as x2.s_2
                val changed = p2 as Int
                // The second argument is false when bit 0 of changed is clear and its low two bits
                // equal 2. In that case the form is not built and composer.W() runs instead.
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    val base = l3.o_2.a
                    val paddedModifier = t1.d_2.x(base, 10)
                    val columnPolicy = t1.x_2.a(t1.j_2.g(7), l3.c_2.m, composer, 6)
                    val keyHash = java.lang.Long.hashCode(composer.T)
                    val localMap = composer.m()
                    val materialized = l3.a_2.c(paddedModifier, composer)
                    val nodeFactory = l4.i_2.b
                    composer.g0()
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.q0()
                    }
                    x2.j_2.B(columnPolicy, l4.i_2.f, composer)
                    x2.j_2.B(localMap, l4.i_2.e, composer)
                    x2.j_2.m(composer, keyHash, l4.i_2.g)
                    x2.j_2.x(l4.i_2.h, composer)
                    x2.j_2.B(materialized, l4.i_2.d, composer)
                    val titleColor = u2.c5_2.n(composer).q
                    val titleSize = a.a_2.A(14)
                    val titleLineHeight = a.a_2.A(18)
                    u2.z7_2.b(
                        "Deduct for service", null, titleColor, titleSize, null, a5.l.v, null, 0L, null,
                        titleLineHeight, 0, false, 0, 0, null, composer, 199686, 6, 130002
                    )
                    u2.z7_2.b(
                        Helpers.concat("Deduct USDT from this subscriber wallet to use the funds for ", serviceName, "."),
                        null, u2.c5_2.n(composer).s, a.a_2.A(12), null, null, null, 0L, null, a.a_2.A(16), 0, false,
                        0, 0, null, composer, 3072, 6, 130034
                    )
                    val amount = amountState.value as String?
                    val fieldModifier = a2.e_2.a(t1.d2_2.h(t1.d2_2.d(base, 1.0f), 64, 0.0f, 2), bringIntoView)
                    val focusKeyChanged = composer.i(coroutineScope) or composer.i(bringIntoView)
                    var fieldCallback = composer.Q()
                    val empty = x2.o_2.a
                    // The field callback is rebuilt only when the identity of the coroutine scope
                    // or of bringIntoView changes, or when nothing is stored yet. extraState is
                    // not part of this key.
                    if (focusKeyChanged || fieldCallback === empty) {
                        fieldCallback = LoadingStateObserver(extraState!!, coroutineScope!!, bringIntoView!!, 1)
                        composer.n0(fieldCallback)
                    }
                    val callbackModifier = q3.d_2.i(fieldModifier, fieldCallback as Function1<*, *>)
                    val enabled = !readOnly
                    val keyboardOptions = d2.h1_2(0, 9, 0, 123)
                    val textStyle = w4.p0_2.a(
                        u2.c5_2.o(composer).j, u2.c5_2.n(composer).q, a.a_2.A(17), null, null, 0L,
                        a.a_2.A(22), null, null, 16646140
                    )
                    val fieldShape = c2.g_2.a(16)
                    val fieldColors = u2.a4_2.c(
                        u2.c5_2.n(composer).q, u2.c5_2.n(composer).q, s3.w_2.c(0.55f, u2.c5_2.n(composer).q), 0L,
                        0L, 0L, s3.d0_2.d(4286356735L), s3.d0_2.d(4286356735L), s3.w_2.c(0.6f, u2.c5_2.n(composer).A),
                        0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, composer, 2147477240, 4095
                    )
                    val changeKeyChanged = composer.g(amountState) or composer.i(coroutineScope) or composer.i(bringIntoView)
                    var onValueChange = composer.Q()
                    if (changeKeyChanged || onValueChange === empty) {
                        val changeLambda = SwitchLambda(
                            amountState as Any, extraState as Any?, coroutineScope!!, bringIntoView as Any?, 21
                        )
                        composer.n0(changeLambda)
                        onValueChange = changeLambda
                    }
                    u2.h4.a(
                        amount, onValueChange as Function1<*, *>, callbackModifier, enabled, textStyle,
                        AnimationUtils.amountLabel, null, null, null, null, false, null, keyboardOptions,
                        null, true, 0, 0, fieldShape, fieldColors, composer, 1572864, 12779520, 1933200
                    )
                    val parsedAmount = if (readOnly) null else (amountState.value as String).toDoubleOrNull()
                    val canDeduct = parsedAmount != null && parsedAmount > 0.0
                    val buttonModifier = t1.d2_2.f(t1.d2_2.d(base, 1.0f), 46)
                    val buttonShape = c2.g_2.a(15)
                    val buttonColors = u2.e0_2.a(s3.d0_2.d(4281569516L), 0L, 0L, 0L, composer, 14)
                    // The click action captures onDeduct and amountState, so it is rebuilt when
                    // either of them reports a change.
                    val clickKeyChanged = composer.g(onDeduct) or composer.g(amountState)
                    var onClick = composer.Q()
                    if (clickKeyChanged || onClick === empty) {
                        onClick = ClearQueryAction(onDeduct, amountState, 6)
                        composer.n0(onClick)
                    }
                    // canDeduct is the button's enabled flag, and the label lambda receives
                    // readOnly as well.
                    u2.c5_2.b(
                        onClick as Function0<*>, buttonModifier, canDeduct, buttonShape, buttonColors, null, null,
                        null, null, f3.t_2.d(8327375, ActionButtonLambda(19, readOnly), composer), composer,
                        805306416, 480
                    )
                    composer.q(true)
                } else {
                    composer.W()
                }
            }
            2 -> {
                val composer = p1 as x2.s_2
                ImageCards.ImageCard(
                    holder as ImageCardData?, label as r3.c_2?, readOnly, scope as l3.r_2?,
                    wallet as Function0<*>?, callback as Function0<*>?, extra as Function1<*, *>?,
                    composer, x2.j_2.G(1)
                )
            }
            3 -> {
                val composer = p1 as x2.s_2
                ItemGrids.ItemGrid(
                    holder as List<*>?, label as Map<*, *>?, readOnly, wallet as Function0<*>?,
                    scope as Function1<*, *>?, callback as Function1<*, *>?, extra as Function1<*, *>?,
                    composer, x2.j_2.G(24577)
                )
            }
            4 -> {
                val composer = p1 as x2.s_2
                ActionBars.ActionBar(
                    readOnly, wallet as Function0<*>?, callback as Function0<*>?, extra as Function0<*>?,
                    holder as Function0<*>?, label as Function0<*>?, scope as Function0<*>?,
                    composer, x2.j_2.G(1)
                )
            }
            else -> {
                val busyState: x2.d3_2 = holder as x2.c1_2
                val entriesState: x2.d3_2 = label as x2.c1_2
                val bitmaps = scope as j3.y_2
                val selectedEntry = wallet as x2.c1_2
                val selectedUri = callback as x2.c1_2
                val selectedBitmap = extra as x2.c1_2
                val item = p1 as FullscreenMediaItem
                val source = p2 as String
                // Taps are ignored while busyState is true or readOnly is set.
                if (!(busyState.value as Boolean) && !readOnly) {
                    // Takes the first entry whose id equals the item's id. If there is no match,
                    // none of the three selection states changes.
                    val match = (entriesState.value as List<*>).firstOrNull { (it as GalleryEntry).id == item.id } as GalleryEntry?
                    if (match != null) {
                        selectedEntry.value = match
                        selectedUri.value = Uri.parse(source)
                        // The bitmap is looked up by the same id. Because the cast is nullable, if
                        // get returns null then selectedBitmap becomes null.
                        selectedBitmap.value = bitmaps.get(item.id) as r3.c_2?
                    }
                }
            }
        }
        return Unit
    }
}

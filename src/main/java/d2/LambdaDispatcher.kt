/*
 * Implements one Function3 whose behaviour is fixed by the integer kind given at construction,
 * with two closed-over values held in captured and extra. Each invoke call casts those fields and
 * its three arguments to the types the chosen branch expects, so every kind must be paired with
 * values of matching types or a ClassCastException follows. Most branches take a composer as arg2
 * and an integer bit set as arg3, store callbacks or helper objects between calls, and then emit
 * UI. Branch 1 instead puts a typeface span on a Spannable, branch 2 forwards to
 * BufferedChannel.c, and every kind outside 0..20, negative values included, computes a pager snap
 * bound from three floats.
 */
package d2

import android.graphics.Typeface
import android.text.Spannable
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import app.story.ComposeLambda2
import app.story.StateSetter
import app.chat.StateUpdateLambda2
import app.ui2.ChatJoinCoordinator
import app.story.StateValueSupplier
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import app.signin.UsernameDialogKt
import app.call.CallActionLambda
import app.call.ConferenceInvitee
import app.call.ConferenceState
import app.call.ConferenceUiKt
import app.chat.AdminManagementColors
import app.chat.InputSheet
import app.chat.ChannelEditorKt
import app.chat.ChannelTitlePage
import a5.b
import n1.b
import cf.b
import e5.e
import e5.y
import a5.a
import w4.c
import w4.d
import w4.e
import w4.f
import app.chat.ChatComposablesHolder as ChatComposables
import app.chat.FlagSetter
import app.chat.ImageUtils2
import app.chat.SliderSheetKt
import app.chat.StateActionCallback
import app.chat.SurfaceContentLambda
import app.channel3.ChannelViewModel
import androidx.lifecycle.g
import androidx.lifecycle.m
import androidx.lifecycle.y
import m9.g
import m9.l
import m9.w
import bare.X2 as x2
import x2.getValue

/**
 * Several three-argument lambda bodies in one class; [kind] selects the body,
 * [captured] and [extra] are the values it closes over.
 */
class LambdaDispatcher(
    @JvmField val kind: Int,
    @JvmField val captured: Any?,
    @JvmField val extra: Any?
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Takes the same three values in reverse order, with captured narrowed to a Function1, and
     * only forwards them to the primary constructor, so kind alone still picks the branch.
     */
    constructor(
        extra: Any?,
        captured: Function1<*, *>?,
        kind: Int
    ) : this(kind, captured, extra)

    /**
     * Branches only read the three fields and never reassign them, so a given instance runs the
     * same branch on every call. Results differ by branch: a modifier or element for 0, 3 and 5,
     * the forwarded value for 2, a Float for the default branch, and Unit elsewhere.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        return when (kind) {
            0 -> {
                val onDrag = captured as Function1<*, *>?
                val interactionSource = extra as r1.l?
                val composer = arg2 as x2.s_2
                // The composer.c0 call with a fixed integer is closed by the composer.q(false)
                // just before the return, so any new early exit in this branch must keep that pair
                // balanced.
                composer.c0(-102778667)
                var scopeValue = composer.Q()
                val empty = x2.o_2.a
                // The scope is created only when composer.Q() returns the sentinel x2.o_2.a and is
                // then handed to composer.n0; otherwise whatever composer.Q() returned is used.
                if (scopeValue === empty) {
                    scopeValue = x2.m0.j(EmptyCoroutineContext, composer)
                    composer.n0(scopeValue)
                }
                val coroutineScope = scopeValue as CoroutineScope
                var pointerValue = composer.Q()
                if (pointerValue === empty) {
                    // The pointer position state starts as null and uses the same sentinel-only
                    // check, so no input change replaces it.
                    pointerValue = x2.j_2.s(null)
                    composer.n0(pointerValue)
                }
                val pointerPosState = pointerValue as x2.c1_2
                val rememberedState = x2.j_2.A(onDrag, composer)
                // The dispose callback is rebuilt when composer.g reports a different
                // interactionSource, so the callback passed to x2.m0.c is bound to the current
                // source together with the same pointerPosState.
                val sourceChanged = composer.g(interactionSource)
                var disposeCallback = composer.Q()
                if (sourceChanged || disposeCallback === empty) {
                    disposeCallback = b5.j_2(10, pointerPosState, interactionSource)
                    composer.n0(disposeCallback)
                }
                x2.m0.c(interactionSource, disposeCallback as Function1<*, *>, composer)
                // Kotlin's infix or on Booleans does not short-circuit, so all three checks run on
                // every call; switching to || would skip the later checks as soon as an earlier
                // one returns true.
                val changed = composer.i(coroutineScope) or composer.g(interactionSource) or
                    composer.g(rememberedState)
                var handlerValue = composer.Q()
                if (changed || handlerValue === empty) {
                    // The handler holds the scope, the pointer state, the source and the
                    // remembered onDrag, and is rebuilt whenever any of the three checked inputs
                    // differs.
                    val coroutinePointerHandler = ChatJoinCoordinator(
                        coroutineScope,
                        pointerPosState,
                        interactionSource,
                        rememberedState,
                        0
                    )
                    composer.n0(coroutinePointerHandler)
                    handlerValue = coroutinePointerHandler
                }
                val handler = handlerValue as PointerInputEventHandler
                // The modifier is built from l3.o_2.a, the source and the handler before the group
                // is closed, and that modifier is what the branch returns.
                val pointerModifier = f4.n0_2.b(l3.o_2.a, interactionSource, handler)
                composer.q(false)
                pointerModifier
            }
            1 -> {
                val spannable = captured as Spannable
                val resolverHolder = extra as cf.g0
                val spanStyle = arg1 as w4.g0
                val start = arg2 as Int
                val end = arg3 as Int
                // Missing style fields fall back to defaults: weight a5.l.d, style 0 and synthesis
                // 65535, while fontFamily is passed on as it is.
                val fontFamily = spanStyle.f
                val fontWeight = spanStyle.c ?: a5.l.d
                val fontStyle = spanStyle.d?.a ?: 0
                val fontSynthesis = spanStyle.e?.a ?: 65535
                val paragraphIntrinsics = resolverHolder.b as e5.d_2
                // The resolver in paragraphIntrinsics.e receives the four values; what it returns
                // decides how the Typeface is obtained below.
                val resolved = (paragraphIntrinsics.e as a5.f_2).b(fontFamily, fontWeight, fontStyle, fontSynthesis)
                val typeface: Typeface
                // A result that is not an a5.u_2 is wrapped in a TypefaceTracker built with the
                // current paragraphIntrinsics.y, and the tracker then replaces that field, so each
                // such span links to the tracker stored before it; an a5.u_2 supplies its Typeface
                // directly from field a.
                if (resolved !is a5.u_2) {
                    val tracker = typefaces.TypefaceTracker(resolved, paragraphIntrinsics.y)
                    paragraphIntrinsics.y = tracker
                    typeface = tracker.typeface as Typeface
                } else {
                    typeface = resolved.a as Typeface
                }
                // Flag 33 is Spannable.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge
                // of the range does not take the typeface; start is inclusive and end exclusive,
                // so 2 and 5 cover characters 2, 3 and 4.
                spannable.setSpan(z4.b_2(typeface, 1), start, end, 33)
                Unit
            }
            2 -> {
                // Arguments are reordered on the way out: the captured callback, then extra, the
                // throwable from arg1, arg2 unchanged and the context from arg3; whatever
                // BufferedChannel.c returns becomes the result.
                val onComplete = captured as Function1<*, *>?
                val cause = arg1 as Throwable?
                val context = arg3 as CoroutineContext?
                BufferedChannel.c(onComplete, extra, cause, arg2, context)
            }
            3 -> {
                val indicationFactory = captured as n1.z0_2
                val interactionSource = extra as r1.l?
                val composer = arg2 as x2.s_2
                composer.c0(-353972293)
                // The instance comes from the factory for the current source, and the n1.d1_2
                // element is rebuilt only when composer.g reports that instance changed or the
                // sentinel is returned.
                val instance = indicationFactory.b(interactionSource, composer)
                val changed = composer.g(instance)
                var nodeValue = composer.Q()
                if (changed || nodeValue === x2.o_2.a) {
                    nodeValue = n1.d1_2(instance)
                    composer.n0(nodeValue)
                }
                val element = nodeValue as n1.d1_2
                composer.q(false)
                element
            }
            4 -> {
                val content = captured as Function1<Any?, Any?>
                val style = extra as o1.c_2?
                val composer = arg2 as x2.s_2
                val changed = arg3 as Int
                // Worked check: with changed = 17, 17 and 0x11 is 17, not 16, so the body runs;
                // with changed = 16 the test is false and composer.W() runs instead. The low bit,
                // changed and 1, is passed separately as the first argument. Later branches with
                // the 0x11 test follow the same pattern.
                if (composer.T(changed and 1, (changed and 0x11) != 16)) {
                    var builderValue = composer.Q()
                    if (builderValue === x2.o_2.a) {
                        builderValue = o1.d_2()
                        composer.n0(builderValue)
                    }
                    val builder = builderValue as o1.d_2
                    // The builder is kept between calls, so its list is cleared before content
                    // fills it again; without the clear, entries from the previous call would
                    // remain alongside the new ones.
                    builder.a.clear()
                    content.invoke(builder)
                    builder.a(style, composer, 0)
                } else {
                    composer.W()
                }
                Unit
            }
            5 -> {
                val valueProvider = extra as Function0<*>?
                val onChange = captured as Function1<Any?, Any?>
                val composer = arg2 as x2.s_2
                composer.c0(759876635)
                var derivedValue = composer.Q()
                val empty = x2.o_2.a
                // targetState is built from valueProvider only on the sentinel check, with no key,
                // so a different provider on a later call does not replace it.
                if (derivedValue === empty) {
                    derivedValue = x2.j_2.i(valueProvider as Function0<Any?>)
                    composer.n0(derivedValue)
                }
                val targetState = derivedValue as x2.d3_2
                var animatableValue = composer.Q()
                // The animatable starts from field a of the target's current value, wrapped in
                // r3.b_2, with o2.m0.c wrapped the same way as the second offset; it too is
                // created only on the sentinel check.
                if (animatableValue === empty) {
                    val initialValue = (targetState.getValue() as r3.b_2).a
                    val initialOffset = r3.b_2(initialValue)
                    val converter = o2.m0.b
                    val threshold = o2.m0.c
                    val thresholdOffset = r3.b_2(threshold)
                    animatableValue = l1.c_2(initialOffset, converter, thresholdOffset, 8)
                    composer.n0(animatableValue)
                }
                val animatable = animatableValue as l1.c_2
                val changed = composer.i(animatable)
                var effectValue = composer.Q()
                // The effect object captures targetState and the animatable and is rebuilt when
                // composer.i reports a different animatable; x2.m0.g receives Unit as its first
                // argument.
                if (changed || effectValue === empty) {
                    effectValue = a2.i_2(targetState, animatable, null, 18)
                    composer.n0(effectValue)
                }
                x2.m0.g(Unit, effectValue as Function2<*, *, *>, composer)
                val animationState = animatable.c
                val stateChanged = composer.g(animationState)
                var supplierValue = composer.Q()
                // The supplier wraps animatable.c and is rebuilt when that state object changes;
                // onChange must return an l3.r_2 or the cast fails.
                if (stateChanged || supplierValue === empty) {
                    supplierValue = StateValueSupplier(x2.StateView(animationState), 1)
                    composer.n0(supplierValue)
                }
                val modifier = onChange.invoke(supplierValue as Function0<*>) as l3.r_2
                composer.q(false)
                modifier
            }
            6 -> {
                val viewModel = captured as ChannelViewModel?
                val title = extra as x2.d3_2
                val onBack = arg1 as Function0<*>
                val composer = arg2 as x2.s_2
                var changed = arg3 as Int
                // When the bits under mask 6 are clear, one is filled in from composer.i(onBack):
                // 4 if it returns true, 2 otherwise. Example: changed = 0 becomes 2 or 4, and 2
                // and 0x13 is 2 while 4 and 0x13 is 4, neither equal to 18, so the body runs.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.i(onBack)) 4 else 2)
                }
                if (composer.T(changed and 1, (changed and 0x13) != 18)) {
                    // (changed shl 6) and 0x380 moves bits 1..3 of changed into bits 7..9, so
                    // changed = 4 gives 256 for the final argument.
                    ChannelTitlePage(
                        title.getValue() as String?,
                        viewModel,
                        onBack,
                        composer,
                        (changed shl 6) and 0x380
                    )
                } else {
                    composer.W()
                }
                Unit
            }
            7 -> {
                val viewModel = extra as ChannelViewModel?
                val onResult = captured as Function1<*, *>?
                val onBack = arg1 as Function0<*>
                val composer = arg2 as x2.s_2
                var changed = arg3 as Int
                // Same fill of the mask-6 bits from composer.i(onBack) as branch 6.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.i(onBack)) 4 else 2)
                }
                if (composer.T(changed and 1, (changed and 0x13) != 18)) {
                    // The wrapper is rebuilt when composer.g reports a new onResult; onResult must
                    // be non-null at that point, because the cast to a non-null function type
                    // throws on null.
                    val resultChanged = composer.g(onResult)
                    var wrapperValue = composer.Q()
                    if (resultChanged || wrapperValue === x2.o_2.a) {
                        wrapperValue = j3.n_2(5, onResult as (String) -> Unit)
                        composer.n0(wrapperValue)
                    }
                    // (changed shl 3) and 0x70 moves bits 1..3 into bits 4..6, so changed = 4
                    // gives 32.
                    ChannelEditorKt.ChannelEditorPage(
                        viewModel,
                        onBack,
                        wrapperValue as Function1<*, *>,
                        composer,
                        (changed shl 3) and 0x70
                    )
                } else {
                    composer.W()
                }
                Unit
            }
            8 -> {
                val onImage = captured as Function1<*, *>?
                val imageLoader = extra as m9.h0_2?
                val onBack = arg1 as Function0<*>
                val composer = arg2 as x2.s_2
                var changed = arg3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.i(onBack)) 4 else 2)
                }
                if (composer.T(changed and 1, (changed and 0x13) != 18)) {
                    // The callback is rebuilt when composer.i reports a different imageLoader; a
                    // null loader passes the cast and goes into ComposeLambda2 as is.
                    val loaderChanged = composer.i(imageLoader)
                    var callbackValue = composer.Q()
                    if (loaderChanged || callbackValue === x2.o_2.a) {
                        callbackValue = ComposeLambda2(imageLoader, 16)
                        composer.n0(callbackValue)
                    }
                    // changed and 0xe passes bits 1..3 through unchanged, so 4 stays 4 and 2 stays
                    // 2; the higher bits are dropped.
                    ImageUtils2.ImagePickerPage(
                        onBack,
                        onImage,
                        callbackValue as Function2<*, *, *>,
                        composer,
                        changed and 0xe
                    )
                } else {
                    composer.W()
                }
                Unit
            }
            9 -> {
                val displayName = captured as String?
                val onSave = extra as Function2<*, *, *>?
                val onDismiss = arg1 as Function0<*>
                val composer = arg2 as x2.s_2
                var changed = arg3 as Int
                // Same fill of the mask-6 bits as branch 6, here based on onDismiss.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.i(onDismiss)) 4 else 2)
                }
                if (composer.T(changed and 1, (changed and 0x13) != 18)) {
                    // onDismiss is passed at two positions, and bits 1..3 of changed are shifted
                    // into two ranges to match: with changed = 4, shl 15 masked by 0x70000 gives
                    // 0x20000, shl 21 masked by 0x1c00000 gives 0x800000, and both are combined
                    // with the constant 0x6036.
                    UsernameDialogKt.UsernameDialog(
                        t1.d_2.x(l3.o_2.a, 16f),
                        "Change username",
                        "Choose a unique username. Others can see it in chats.",
                        displayName,
                        "Save",
                        onDismiss,
                        onSave,
                        onDismiss,
                        true,
                        "Username available",
                        true,
                        composer,
                        ((changed shl 15) and 0x70000) or 0x6036 or ((changed shl 21) and 0x1c00000),
                        6,
                        0
                    )
                } else {
                    composer.W()
                }
                Unit
            }
            10 -> {
                val onContinue = captured as Function2<*, *, *>?
                val onDismiss = extra as Function0<*>?
                val composer = arg2 as x2.s_2
                val changed = arg3 as Int
                // arg1 is not used here, so only bits 0 and 4 of changed decide whether the dialog
                // is emitted, and every flag passed to UsernameDialog is a constant.
                if (composer.T(changed and 1, (changed and 0x11) != 16)) {
                    UsernameDialogKt.UsernameDialog(
                        t1.d_2.x(l3.o_2.a, 20f),
                        "Choose a username",
                        "Pick a unique username for ExampleChat.",
                        null,
                        "Continue",
                        null,
                        onContinue,
                        onDismiss,
                        false,
                        null,
                        false,
                        composer,
                        196614,
                        0,
                        1792
                    )
                } else {
                    composer.W()
                }
                Unit
            }
            11 -> {
                val conferenceState = captured as ConferenceState?
                val showShareSheet = extra as x2.c1_2?
                val composer = arg2 as x2.s_2
                // The setter is created only on the sentinel check, with no change check on
                // showShareSheet, unlike the keyed callbacks in branches 18 and 19.
                var dismissValue = composer.Q()
                if (dismissValue === x2.o_2.a) {
                    dismissValue = StateSetter(showShareSheet, 28)
                    composer.n0(dismissValue)
                }
                ConferenceUiKt.ShareSheet(conferenceState, dismissValue as Function0<*>, composer, 48)
                Unit
            }
            12 -> {
                val conferenceState = captured as ConferenceState
                val onShareClick = extra as Function0<*>?
                val composer = arg2 as x2.s_2
                val changed = arg3 as Int
                if (composer.T(changed and 1, (changed and 0x11) != 16)) {
                    // isScreenSharing is read once and drives both the label and the second
                    // argument; onShareClick must be non-null, since the cast to () -> Unit throws
                    // on null, and CallActionLambda is wrapped by f3.t_2.d under a fixed key.
                    val isScreenSharing = conferenceState.isScreenSharing
                    ConferenceUiKt.ControlButton(
                        if (isScreenSharing) "Stop share" else "Share",
                        isScreenSharing,
                        onShareClick as () -> Unit,
                        false,
                        f3.t_2.d(625940090, CallActionLambda(conferenceState, 6), composer),
                        composer,
                        24576,
                        8
                    )
                } else {
                    composer.W()
                }
                Unit
            }
            13 -> {
                val shape = captured as c2.f_2
                val invitee = extra as ConferenceInvitee
                val constraints = arg1 as t1.w_2
                val composer = arg2 as x2.s_2
                var changed = arg3 as Int
                if ((changed and 6) == 0) {
                    // Here the fill bit comes from composer.g(constraints) instead of composer.i,
                    // with the same 4 or 2 result as branch 6.
                    changed = changed or (if (composer.g(constraints)) 4 else 2)
                }
                if (composer.T(changed and 1, (changed and 0x13) != 18)) {
                    // Worked: if constraints.d() returns 100, preferredSize is 52 and stays 52;
                    // 200 gives 104, clamped to 68; 60 gives 31.2, raised to 46. The value is
                    // wrapped in i5.f_2 for the clamp and read back through .a.
                    val preferredSize = constraints.d() * 0.52f
                    // Avatar takes about half the width, kept between 46 and 68 dp.
                    val avatarSize = i5.f_2(preferredSize).coerceIn(i5.f_2(46f), i5.f_2(68f)).a
                    val clipped = p3.g_2.c(t1.d2_2.c, shape)
                    // The two colour stops are fixed and turned into a list for s3.n0_2, which
                    // becomes the background of the clipped modifier.
                    val colorStops = arrayOfNulls<s3.w_2>(2)
                    val topColor = s3.d0_2.d(4280765286L)
                    colorStops[0] = s3.w_2(topColor)
                    val bottomColor = s3.d0_2.d(4279510065L)
                    colorStops[1] = s3.w_2(bottomColor)
                    val gradientColors = listOf(*colorStops)
                    val background = n1.m_2.f(clipped, s3.n0_2(gradientColors), null, 6)
                    // spacing is used both in the padding call below and for the spacer after the
                    // chip, so changing it moves both.
                    val spacing = 8f
                    val padded = t1.d_2.y(background, spacing, 10f)
                    val boxPolicy = t1.p_2.d(l3.c_2.e, false)
                    val boxHash = java.lang.Long.hashCode(composer.T)
                    val boxLocals = composer.m()
                    val boxModifier = l3.a_2.c(padded, composer)
                    val factory = l4.i_2.b
                    // Each layout node follows the same order: composer.g0(), then
                    // composer.l(factory) when composer.S is true or composer.q0() otherwise, then
                    // measure policy, locals, hash and modifier through the l4.i_2 setters.
                    composer.g0()
                    if (composer.S) {
                        composer.l(factory)
                    } else {
                        composer.q0()
                    }
                    val setMeasurePolicy = l4.i_2.f
                    x2.j_2.B(boxPolicy, setMeasurePolicy, composer)
                    val setLocals = l4.i_2.e
                    x2.j_2.B(boxLocals, setLocals, composer)
                    val setHash = l4.i_2.g
                    x2.j_2.m(composer, boxHash, setHash)
                    val applyHash = l4.i_2.h
                    x2.j_2.x(applyHash, composer)
                    val setModifier = l4.i_2.d
                    x2.j_2.B(boxModifier, setModifier, composer)
                    val modifierRoot = l3.o_2.a
                    // The inner column reuses factory and the setters fetched for the box;
                    // kotlin.collections.c_2.v takes the hash together with setHash and applyHash.
                    val columnModifier = t1.d2_2.d(modifierRoot, 1.0f)
                    val columnPolicy = t1.x_2.a(t1.j_2.c, l3.c_2.n, composer, 48)
                    val columnHash = java.lang.Long.hashCode(composer.T)
                    val columnLocals = composer.m()
                    val columnComposed = l3.a_2.c(columnModifier, composer)
                    composer.g0()
                    if (composer.S) {
                        composer.l(factory)
                    } else {
                        composer.q0()
                    }
                    x2.j_2.B(columnPolicy, setMeasurePolicy, composer)
                    x2.j_2.B(columnLocals, setLocals, composer)
                    kotlin.collections.c_2.v(columnHash, composer, setHash, composer, applyHash)
                    x2.j_2.B(columnComposed, setModifier, composer)
                    // The chip is sized with avatarSize, so the clamp above bounds it to 46..68.
                    ConferenceUiKt.ConferenceChip(
                        0,
                        invitee.avatar,
                        invitee.name,
                        t1.d2_2.m(modifierRoot, avatarSize),
                        composer
                    )
                    t1.d_2.f(t1.d2_2.f(modifierRoot, spacing), composer)
                    val name = invitee.name
                    val nameColor = s3.w_2.d
                    val nameSize = a.a_2.A(13)
                    val nameLineHeight = a.a_2.A(15)
                    u2.z7_2.b(
                        name, null, nameColor, nameSize, null, a5.l.f, null, 0L, h5.k_2(3), nameLineHeight,
                        0, false, 2, 0, null, composer, 200064, 3078, 121298
                    )
                    // A fixed 4 spacer separates the name from the status line, while the gap
                    // above the name reuses spacing.
                    t1.d_2.f(t1.d2_2.f(modifierRoot, 4f), composer)
                    u2.z7_2.b(
                        "Connecting\u2026", null, ConferenceUiKt.mutedTextColor, a.a_2.A(11), null, null, null, 0L,
                        null, 0L, 0, false, 0, 0, null, composer, 3462, 0, 131058
                    )
                    // These two composer.q(true) calls close the column and then the box opened by
                    // the two composer.g0() calls above; branch 20, with a single node, has one of
                    // each.
                    composer.q(true)
                    composer.q(true)
                } else {
                    composer.W()
                }
                Unit
            }
            14 -> {
                val colors = captured as AdminManagementColors
                val bans = extra as x2.d3_2
                val composer = arg2 as x2.s_2
                val changed = arg3 as Int
                if (composer.T(changed and 1, (changed and 0x11) != 16)) {
                    val modifierRoot = l3.o_2.a
                    t1.d_2.f(t1.d2_2.f(modifierRoot, 8f), composer)
                    // The header count is the current size of the bans list, read through getValue
                    // on each call; a value that is not a List fails the cast.
                    ChatComposables.SectionHeader(
                        "Banned users",
                        (bans.getValue() as List<*>).size,
                        null,
                        composer,
                        6,
                        4
                    )
                    // The hint takes field l of the value returned by composer.k(u2.d8_2.a) as its
                    // style and colors.subtle as its colour.
                    val textStyle = (composer.k(u2.d8_2.a) as u2.c8_2).l
                    val hintColor = colors.subtle
                    u2.z7_2.b(
                        "Tap a user to restore their channel access.",
                        t1.d_2.B(modifierRoot, 0.0f, 3f, 0.0f, 2f, 5),
                        hintColor, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, textStyle, composer,
                        54, 0, 65528
                    )
                } else {
                    composer.W()
                }
                Unit
            }
            15 -> {
                val label = captured as String?
                val enabled = extra as String?
                val composer = arg2 as x2.s_2
                val changed = arg3 as Int
                if (composer.T(changed and 1, (changed and 0x11) != 16)) {
                    val textColor: Long
                    // enabled is a String: Boolean.parseBoolean gives true only for "true" in any
                    // letter case and false for null or anything else, so "yes" leads to the fixed
                    // colour.
                    if (java.lang.Boolean.parseBoolean(enabled)) {
                        // Each path opens composer.c0 with its own key and closes it with
                        // composer.q(false); in the else path the group closes before the colour
                        // is assigned, because no composer lookup happens there.
                        composer.c0(1873854662)
                        textColor = (composer.k(u2.z0_2.a) as u2.x0_2).w
                        composer.q(false)
                    } else {
                        composer.c0(1873954420)
                        composer.q(false)
                        textColor = s3.d0_2.d(4280986606L)
                    }
                    u2.z7_2.b(
                        label, null, textColor, 0L, null, a5.l.f, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 196608, 0, 131034
                    )
                } else {
                    composer.W()
                }
                Unit
            }
            16 -> {
                val rowModifier = captured as l3.r_2
                val content = extra as f3.s_2
                val composer = arg2 as x2.s_2
                val changed = arg3 as Int
                if (composer.T(changed and 1, (changed and 0x11) != 16)) {
                    // The outer box gets its own modifier and l3.c_2.a, while rowModifier goes
                    // only to the inner row.
                    val modifier = t1.d2_2.d(l3.o_2.a, 1.0f)
                    val boxPolicy = t1.p_2.d(l3.c_2.a, false)
                    val boxHash = java.lang.Long.hashCode(composer.T)
                    val boxLocals = composer.m()
                    val boxModifier = l3.a_2.c(modifier, composer)
                    val factory = l4.i_2.b
                    composer.g0()
                    if (composer.S) {
                        composer.l(factory)
                    } else {
                        composer.q0()
                    }
                    val setMeasurePolicy = l4.i_2.f
                    x2.j_2.B(boxPolicy, setMeasurePolicy, composer)
                    val setLocals = l4.i_2.e
                    x2.j_2.B(boxLocals, setLocals, composer)
                    val setHash = l4.i_2.g
                    x2.j_2.m(composer, boxHash, setHash)
                    val applyHash = l4.i_2.h
                    x2.j_2.x(applyHash, composer)
                    val setModifier = l4.i_2.d
                    x2.j_2.B(boxModifier, setModifier, composer)
                    val rowPolicy = t1.y1_2.a(t1.j_2.a, l3.c_2.k, composer, 48)
                    val rowHash = java.lang.Long.hashCode(composer.T)
                    val rowLocals = composer.m()
                    val rowComposed = l3.a_2.c(rowModifier, composer)
                    composer.g0()
                    if (composer.S) {
                        composer.l(factory)
                    } else {
                        composer.q0()
                    }
                    x2.j_2.B(rowPolicy, setMeasurePolicy, composer)
                    x2.j_2.B(rowLocals, setLocals, composer)
                    kotlin.collections.c_2.v(rowHash, composer, setHash, composer, applyHash)
                    x2.j_2.B(rowComposed, setModifier, composer)
                    // content runs inside the row with t1.b2_2.a and flag 54, and the two
                    // composer.q(true) calls close row then box, as in branch 13.
                    content.invoke(t1.b2_2.a, composer, 54)
                    composer.q(true)
                    composer.q(true)
                } else {
                    composer.W()
                }
                Unit
            }
            17 -> {
                val source = captured as a4.a_2?
                val isVisible = extra as x2.c1_2?
                val composer = arg2 as x2.s_2
                // arg3 is ignored and no skip check is made; the surface content is
                // SurfaceContentLambda over source and isVisible, wrapped by f3.t_2.d under a
                // fixed key.
                u2.r7_2.a(
                    t1.d2_2.m(l3.o_2.a, 48f),
                    c2.g_2.a,
                    s3.w_2.c(0.62f, s3.d0_2.d(4279706673L)),
                    0L,
                    0f,
                    3f,
                    n1.m_2.a(1f, s3.w_2.c(0.16f, s3.w_2.d)),
                    f3.t_2.d(1106063378, SurfaceContentLambda(8, source, isVisible), composer),
                    composer,
                    14377350,
                    8
                )
                Unit
            }
            18 -> {
                val isVisible = extra as x2.c1_2?
                val onSubmit = captured as Function1<*, *>?
                val composer = arg2 as x2.s_2
                // The dismiss callback is rebuilt when isVisible changes, the submit callback when
                // isVisible or onSubmit changes; the second check repeats composer.g(isVisible),
                // and with or both comparisons run.
                val visibleChanged = composer.g(isVisible)
                var dismissValue = composer.Q()
                val empty = x2.o_2.a
                if (visibleChanged || dismissValue === empty) {
                    dismissValue = FlagSetter(isVisible, 16)
                    composer.n0(dismissValue)
                }
                val onDismiss = dismissValue as Function0<*>
                val changed = composer.g(isVisible) or composer.g(onSubmit)
                var submitValue = composer.Q()
                if (changed || submitValue === empty) {
                    submitValue = ResultCallback(onSubmit, isVisible, 8)
                    composer.n0(submitValue)
                }
                InputSheet(0, onDismiss, submitValue as Function1<*, *>, composer)
                Unit
            }
            19 -> {
                val sliderValue = captured as x2.h1_2
                val isVisible = extra as x2.c1_2?
                val composer = arg2 as x2.s_2
                // currentValue is read on every call before the callbacks, so SliderSheet gets the
                // present value even when the stored setter is reused.
                val currentValue = sliderValue.g()
                val valueChanged = composer.g(sliderValue)
                var setterValue = composer.Q()
                val empty = x2.o_2.a
                if (valueChanged || setterValue === empty) {
                    // The setter is rebuilt only when composer.g reports a different sliderValue
                    // object; the close callback is keyed separately on isVisible.
                    setterValue = StateUpdateLambda2(sliderValue, 15)
                    composer.n0(setterValue)
                }
                val onValueChange = setterValue as Function1<*, *>
                val visibleChanged = composer.g(isVisible)
                var closeValue = composer.Q()
                if (visibleChanged || closeValue === empty) {
                    closeValue = StateActionCallback(isVisible, 6)
                    composer.n0(closeValue)
                }
                SliderSheetKt.SliderSheet(currentValue, onValueChange, closeValue as Function0<*>, null, composer, 0)
                Unit
            }
            20 -> {
                val contentPadding = captured as t1.q1_2?
                val content = extra as f3.s_2
                val composer = arg2 as x2.s_2
                val changed = arg3 as Int
                if (composer.T(changed and 1, (changed and 0x11) != 16)) {
                    // The column's modifier applies contentPadding through t1.d_2.w, and a null
                    // padding is passed on as it is.
                    val modifier = t1.d_2.w(l3.o_2.a, contentPadding)
                    val columnPolicy = t1.x_2.a(t1.j_2.c, l3.c_2.m, composer, 0)
                    // A single node follows the same setter order as branch 13, with the l4.i_2
                    // setters read inline, so one composer.q(true) closes it.
                    val compositeKeyHash = java.lang.Long.hashCode(composer.T)
                    val localMap = composer.m()
                    val composed = l3.a_2.c(modifier, composer)
                    val factory = l4.i_2.b
                    composer.g0()
                    if (composer.S) {
                        composer.l(factory)
                    } else {
                        composer.q0()
                    }
                    x2.j_2.B(columnPolicy, l4.i_2.f, composer)
                    x2.j_2.B(localMap, l4.i_2.e, composer)
                    x2.j_2.m(composer, compositeKeyHash, l4.i_2.g)
                    x2.j_2.x(l4.i_2.h, composer)
                    x2.j_2.B(composed, l4.i_2.d, composer)
                    // content is called inside the column with t1.z_2.a and flag 6.
                    content.invoke(t1.z_2.a, composer, 6)
                    composer.q(true)
                } else {
                    composer.W()
                }
                Unit
            }
            else -> {
                // Picks the snap bound for a pager fling from its velocity and page offset.
                val pagerState = captured as z1.b_2
                // A null layoutDirection is not equal to Ltr, so it takes the mirrored path below.
                val layoutDirection = extra as i5.m_2?
                val velocity = arg1 as Float
                var lowerBound = arg2 as Float
                val upperBound = arg3 as Float
                // forward comes from h0.p_2.A and is inverted when the orientation is not Vertical
                // and the direction is anything but Ltr, so both later tests that use forward see
                // the mirrored sense.
                var forward = h0.p_2.A(pagerState, velocity)
                val orientation = pagerState.l().e
                val vertical = p1.z1_2.Vertical
                var direction = 0
                if (orientation != vertical && layoutDirection != i5.m_2.Ltr) {
                    forward = !forward
                }
                val pageSize = pagerState.l().b
                val offsetFraction: Float
                // A page size of 0 gives a fraction of 0 instead of dividing by zero.
                if (pageSize == 0) {
                    offsetFraction = 0.0f
                } else {
                    offsetFraction = h0.p_2.l(pagerState) / pageSize
                }
                // remainder keeps the sign of offsetFraction because toInt truncates toward zero:
                // 2.7 gives 0.7, -2.7 gives -0.7.
                val remainder = offsetFraction - offsetFraction.toInt()
                val density = pagerState.q
                // A speed at or above the threshold from density.h0(q1.n_2.a) counts as a fling,
                // since the test is a negated less-than; positive velocity sets direction 1,
                // negative sets 2, and anything slower leaves 0.
                if (!(Math.abs(velocity) < density.h0(q1.n_2.a))) {
                    if (velocity > 0.0f) {
                        direction = 1
                    } else {
                        direction = 2
                    }
                }
                // With no fling, a fractional part above 0.5 picks upper when forward; otherwise
                // an offset fraction that reaches min(threshold, n() / 2) / n() picks upper when
                // not forward; otherwise the bound of smaller magnitude wins, with ties going to
                // upper. Example: lower -30, upper 70, neither earlier test true: 30 < 70, so -30
                // is returned.
                if (direction == 0) {
                    val useUpper = if (Math.abs(remainder) > 0.5f) {
                        forward
                    } else if (Math.abs(offsetFraction) >=
                        Math.abs(Math.min(pagerState.q.h0(z1.z_2.a), pagerState.n() / 2.0f) / pagerState.n())
                    ) {
                        !forward
                    } else {
                        !(Math.abs(lowerBound) < Math.abs(upperBound))
                    }
                    // lowerBound also serves as the result: it is overwritten with upperBound when
                    // upper is chosen and returned unchanged otherwise.
                    if (useUpper) {
                        lowerBound = upperBound
                    }
                } else if (direction != 1) {
                    if (direction != 2) {
                        lowerBound = 0.0f
                    }
                } else {
                    // A positive fling returns upperBound; a negative fling leaves lowerBound as
                    // given, so a velocity of -900 above the threshold returns arg2 unchanged.
                    lowerBound = upperBound
                }
                lowerBound
            }
        }
    }
}

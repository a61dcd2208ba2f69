/*
 * A single two-argument function object implements many small lambda bodies, and the integer
 * caseId fixed at construction chooses which body runs on each call. Most cases take a composer as
 * the first argument and a change bitmask as the second, and either emit UI or skip. Other cases
 * format a label, merge change sets into an atomic slot, navigate, pack layout offsets or forward
 * to library lambdas. The captured receiver is cast to the type each case expects. The file-level
 * suppression lets the code reference library members whose visibility would otherwise block
 * compilation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.story

import android.app.RemoteAction
import android.net.Uri
import android.view.textclassifier.TextClassification
import app.call.ConferenceColors
import app.call.ConferenceParticipant
import app.camera.CameraLambda
import app.channel3.BannedChannelUser
import app.chat.CameraViewState
import app.chat.ChannelInfo2
import app.chat.ChannelPreview
import app.chat.ChatUtils2
import app.chat.ContactInfo
import app.chat.InvestComponents
import app.chat.InvestDepositPayment
import app.chat.InvestDepositSuccess
import app.chat.InvestWithdrawalRequestRow
import app.emoji.AnimatedSticker
import app.emoji.Post
import app.emoji.SavedContact
import app.navigation2.NavOptionsLambda
import app.reflect.LibraryPrivates
import app.sticker.StickerViews
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.launch
import org.signal.libsignal.internal.CompletableFuture
import androidx.lifecycle.f
import androidx.lifecycle.g
import androidx.lifecycle.m
import androidx.lifecycle.y
import m9.g
import m9.l
import m9.o
import bare.X2 as x2
import f4.a
import g2.b
import j3.a
import j3.b

/**
 * Compose lambda body selected by caseId. Each case is the body of one
 * lambda the program creates; the receiver is the captured value.
 */
class ComposeLambda2(@JvmField val receiver: Any?, @JvmField val caseId: Int) : (Any?, Any?) -> Any? {

    /**
     * The middle integer is ignored, so this builds the same object as the primary constructor
     * with the same receiver and caseId.
     */
    constructor(receiver: Any?, unused: Int, caseId: Int) : this(receiver, caseId)

    /**
     * Any caseId outside 0 to 28 falls through to the final else branch, which expects a
     * ChannelInfo2 receiver. Each `as` cast throws ClassCastException when a receiver or argument
     * has a different type.
     */
    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        return when (caseId) {
            0 -> {
                val state = receiver as x2.d3_2
                val composer = arg1 as x2.s_2
                val changed = arg2 as Int
                // The body runs only when composer.T accepts the low bit of changed and the test
                // that the low two bits are not 2. Otherwise W is called instead. For changed = 2
                // the arguments are 0 and false, and for changed = 3 they are 1 and true. The
                // other composable cases use the same gate.
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    val icon = d0.c_2.o()
                    val tint = s3.w_2.d
                    val modifier = t1.d2_2.m(l3.o_2.a, 28)
                    // The value from Q is reused unless g(state) reports a change or Q returned
                    // the x2.o_2.a sentinel. In that case a new CameraLambda for this state is
                    // built and handed to n0, so the same callback object survives calls where
                    // state is unchanged.
                    val stateChanged = composer.g(state)
                    var onSemantics = composer.Q()
                    if (stateChanged || onSemantics === x2.o_2.a) {
                        onSemantics = CameraLambda(state, 3)
                        composer.n0(onSemantics)
                    }
                    u2.c2_2.b(icon, "Switch camera", s3.d0_2.s(modifier, onSemantics as (Any?) -> Unit), tint, composer, 3120, 0)
                } else {
                    composer.W()
                }
                Unit
            }
            1 -> {
                val contact = receiver as SavedContact
                val composer = arg1 as x2.s_2
                val changed = arg2 as Int
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    // The contact name is interpolated directly, so an empty name yields a
                    // sentence that begins with a space.
                    u2.z7_2.b("${contact.name} will be removed from your ACME contacts.", null, 0L, a.a_2.A(16), null, null, null,
                        0L, null, a.a_2.A(21), 0, false, 0, 0, null, composer, 3072, 6, 130038)
                } else {
                    composer.W()
                }
                Unit
            }
            2 -> {
                val media = receiver as Story?
                val composer = arg1 as x2.s_2
                val changed = arg2 as Int
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    val mimeType = media?.mimeType
                    // The prefix test is case-sensitive and a null media or mimeType counts as an
                    // image. "video/mp4" gives "Save video", while "VIDEO/MP4" or null gives "Save
                    // image".
                    val label = if (mimeType != null && mimeType.startsWith("video/")) {
                        "Save video"
                    } else {
                        "Save image"
                    }
                    u2.z7_2.b(label, null, s3.w_2.d, a.a_2.A(14), null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 3456, 0, 131058)
                } else {
                    composer.W()
                }
                Unit
            }
            3 -> {
                val content = receiver as o2.a1_2
                val composer = arg1 as x2.s_2
                // Cases 3, 5 and 12 take no change mask and simply forward the composer together
                // with x2.j_2.G(1) to the receiver's own content function.
                d2.d0_2.l(content, composer, x2.j_2.G(1))
                Unit
            }
            4 -> {
                val handler = receiver as d2.s1_2
                // Only the second argument is used, and its field a is passed to the handler. The
                // first argument is ignored.
                handler.e((arg2 as r3.b_2).a)
                Unit
            }
            5 -> {
                val content = receiver as d2.n2_2
                val composer = arg1 as x2.s_2
                content.a(x2.j_2.G(1), composer)
                Unit
            }
            6 -> {
                val item = receiver as g2.d_2
                val composer = arg1 as x2.s_2
                // Cases 6 to 8 compute a string between a c0 call with a fixed key and a matching
                // q(false). The string is returned instead of Unit.
                composer.c0(666084174)
                val text = item.b
                composer.q(false)
                text
            }
            7 -> {
                val classification = receiver as TextClassification
                val composer = arg1 as x2.s_2
                composer.c0(950061013)
                // A string template renders a null label as the text "null" rather than failing.
                val label = "${classification.label}"
                composer.q(false)
                label
            }
            8 -> {
                val action = receiver as RemoteAction
                val composer = arg1 as x2.s_2
                composer.c0(-1376593684)
                val title = action.title.toString()
                composer.q(false)
                title
            }
            9 -> {
                val observer = receiver as j3.c0_2
                val changes = arg1 as Set<*>
                // The pending slot accumulates change sets. Empty holds the set itself, a single
                // set becomes a two-element list of the old and new sets, and a list gets the new
                // set appended. For example, null then A then B ends as [A, B].
                val pending = observer.b
                while (true) {
                    val old = pending.get()
                    val updated: Collection<*> = when (old) {
                        null -> changes
                        is Set<*> -> listOf(old, changes)
                        is List<*> -> old + listOf(changes)
                        else -> x2.u_2.b("Unexpected notification")
                    }
                    // Retry only while the pending value is still the one read above
                    do {
                        // A failed compareAndSet is retried with the same computed value only
                        // while the slot still holds the old value. Once another writer replaces
                        // it, the outer loop reads again and rebuilds the merged value, so no
                        // change set is lost.
                        if (pending.compareAndSet(old, updated)) {
                            // The callback runs only after this thread's merge succeeded and
                            // observer.b() returns true. It receives an a2.b_2 built from the
                            // observer with case 17.
                            if (observer.b()) {
                                observer.a.invoke(a2.b_2(observer, 17))
                            }
                            return Unit
                        }
                    } while (pending.get() === old)
                }
            }
            // Cases 10, 11 and 14 are the libraries' own private lambdas (SafeCollector's context check, asDeferred's
            // completion, mapWithCancellation's cancel); they are called under their compiled names.
            10 -> LibraryPrivates.callStatic("kotlinx.coroutines.flow.internal.SafeCollector_commonKt", "checkContext\$lambda\$0",
                receiver as SafeCollector<*>, arg1 as Int, arg2 as CoroutineContext.Element)
            // The value and the throwable are passed through unchanged, with the throwable allowed
            // to be null.
            11 -> LibraryPrivates.callStatic("kotlinx.coroutines.future.FutureKt", "asDeferred\$lambda\$5",
                receiver as CompletableDeferred<Any?>, arg1, arg2 as Throwable?)
            12 -> {
                val content = receiver as l1.h0_2
                val composer = arg1 as x2.s_2
                content.a(x2.j_2.G(1), composer)
                Unit
            }
            13 -> {
                val position = receiver as Ref.LongRef
                val change = arg1 as f4.x_2
                val offset = arg2 as r3.b_2
                // change.a() is called before the position is recorded. position.element then
                // holds the field a of the latest offset, overwriting any earlier value.
                change.a()
                position.element = offset.a
                Unit
            }
            14 -> LibraryPrivates.callStatic("org.signal.libsignal.internal.AsyncKt", "mapWithCancellation\$lambda\$3",
                receiver as CompletableFuture<Any?>, arg1, arg2 as Throwable?)
            15 -> {
                val scrollState = receiver as p1.z2_2
                val x = arg1 as Float
                val y = arg2 as Float
                // The drag amounts x and y are captured into a coroutine launched on the scope
                // returned by J0, so the work happens asynchronously. The case itself always
                // returns true.
                scrollState.J0().launch(block = p1.y2_2(scrollState, x, y, null) as suspend CoroutineScope.() -> Unit)
                true
            }
            16 -> {
                val navController = receiver as m9.h0_2
                val sourceType = arg1 as String
                val sourceId = arg2 as String
                // Only "channel" and "chat" navigate, and any other source type leaves navigation
                // untouched.
                if (sourceType == "channel") {
                    navController.l("channel", NavOptionsLambda(4))
                } else if (sourceType == "chat") {
                    // A blank id such as "  " is treated as absent and gives the bare
                    // "talk_to_admin" route.
                    val threadId: String? = if (sourceId.isBlank()) null else sourceId
                    // Uri.encode escapes the id for the query string, so "a b" becomes
                    // "talk_to_admin?threadId=a%20b".
                    val route = if (threadId != null) "talk_to_admin?threadId=" + Uri.encode(threadId) else "talk_to_admin"
                    navController.l(route, NavOptionsLambda(5))
                }
                Unit
            }
            17 -> {
                val alignment = receiver as l3.i_2
                val size = arg1 as i5.l
                // The high 32 bits are always zero and the low 32 bits carry the alignment result
                // for the low half of size.a. If size.a has 100 in its low half, alignment.a(0,
                // 100) ends up in the low half and 0 in the high half.
                val packed = (0L shl 32) or (alignment.a(0, (size.a and 0xffffffffL).toInt()).toLong() and 0xffffffffL)
                i5.j_2(packed)
            }
            18 -> {
                val alignment = receiver as l3.j_2
                val size = arg1 as i5.l
                val layoutDirection = arg2 as i5.m_2
                // This two-dimensional variant passes the whole packed size and the layout
                // direction, and the packed result is wrapped in i5.j_2 unchanged.
                val offset = alignment.a(0L, size.a, layoutDirection)
                i5.j_2(offset)
            }
            19 -> {
                val participant = receiver as ConferenceParticipant
                val composer = arg1 as x2.s_2
                val changed = arg2 as Int
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    // The icon color depends only on chatAllowed. It uses the accent color when
                    // chatting is allowed and a fixed literal color otherwise.
                    u2.c2_2.b(i0.e_2.v(), "Chat permission", null,
                        if (participant.chatAllowed) ConferenceColors.accent else s3.d0_2.d(4294951495L), composer, 48, 4)
                } else {
                    composer.W()
                }
                Unit
            }
            20 -> {
                val preview = receiver as ChannelPreview
                val composer = arg1 as x2.s_2
                val changed = arg2 as Int
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    val measurePolicy = t1.p_2.d(l3.c_2.e, false)
                    val compositeKeyHash = composer.T.hashCode()
                    val localMap = composer.m()
                    val modifier = l3.a_2.c(l3.o_2.a, composer)
                    val nodeFactory = l4.i_2.b
                    // The calls from g0 through the x2.j_2 setters follow one fixed order. The S
                    // flag chooses between l(nodeFactory) and q0(). The following content must sit
                    // before the closing q(true), and the same sequence repeats in cases 24 to 27.
                    composer.g0()
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.q0()
                    }
                    x2.j_2.B(measurePolicy, l4.i_2.f, composer)
                    x2.j_2.B(localMap, l4.i_2.e, composer)
                    x2.j_2.m(composer, compositeKeyHash, l4.i_2.g)
                    x2.j_2.x(l4.i_2.h, composer)
                    x2.j_2.B(modifier, l4.i_2.d, composer)
                    // The name is trimmed first, so " alpha" gives "A". An empty or all-space name
                    // falls back to "N". Uppercasing with Locale.ROOT keeps the letter independent
                    // of the device language.
                    val initial = preview.name.trim().firstOrNull()?.toString()?.uppercase(Locale.ROOT) ?: "N"
                    u2.z7_2.b(initial, null, s3.w_2.d, a.a_2.A(19), null, a5.l.f, null, 0L, null, 0L, 0, false, 0, 0,
                        null, composer, 200064, 0, 131026)
                    val avatarUrl = preview.avatarUrl
                    // The two branches use keys that differ by one, and both are closed by the
                    // q(false) below. That q(false) comes before the outer q(true), so the nesting
                    // must stay in this order.
                    if (avatarUrl == null) {
                        composer.c0(-1730621840)
                    } else {
                        composer.c0(-1730621839)
                        ga.q_2.c(avatarUrl, null, t1.d2_2.c, j4.k_2.a, composer, 1573296)
                    }
                    composer.q(false)
                    composer.q(true)
                } else {
                    composer.W()
                }
                Unit
            }
            21 -> {
                val user = receiver as BannedChannelUser
                val composer = arg1 as x2.s_2
                val changed = arg2 as Int
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    // removePrefix strips one leading "@" before a single "@" is added, so "@bob"
                    // and "bob" both read "Unban @bob?".
                    u2.z7_2.b("Unban @${user.username.removePrefix("@")}?", null, 0L, 0L, null, null, null, 0L,
                        null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                } else {
                    composer.W()
                }
                Unit
            }
            22 -> {
                val flashMode = (receiver as CameraViewState).flashMode
                val composer = arg1 as x2.s_2
                val changed = arg2 as Int
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    val mode = flashMode.g()
                    // Mode 0 selects the auto icon and label, mode 1 selects flash on, and any
                    // other value, including unexpected ones, falls to flash off.
                    val icon = if (mode != 0) (if (mode != 1) nc.a_2.v() else pc.f_2.o()) else jg.a0_2.P()
                    val currentMode = flashMode.g()
                    // flashMode.g() is read again here, so a change between the two reads could
                    // pair one mode's icon with another mode's label.
                    val label = if (currentMode != 0) (if (currentMode != 1) "Flash off" else "Flash on") else "Flash auto"
                    val tint = s3.w_2.d
                    u2.c2_2.b(icon, label, t1.d2_2.m(l3.o_2.a, 30), tint, composer, 3456, 0)
                } else {
                    composer.W()
                }
                Unit
            }
            23 -> {
                val post = receiver as Post
                val composer = arg1 as x2.s_2
                ChatUtils2.PostItem(post, composer, x2.j_2.G(1))
                Unit
            }
            24 -> {
                val contact = receiver as ContactInfo
                val composer = arg1 as x2.s_2
                val changed = arg2 as Int
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    val avatarUrl = contact.avatarUrl
                    // A null or blank URL, for example "   ", takes the placeholder branch instead
                    // of loading an image.
                    if (avatarUrl != null && !avatarUrl.isBlank()) {
                        composer.c0(-1681849964)
                        ga.q_2.c(avatarUrl, null, t1.d2_2.c, j4.k_2.a, composer, 1573296)
                        composer.q(false)
                    } else {
                        composer.c0(-1681558781)
                        val measurePolicy = t1.p_2.d(l3.c_2.e, false)
                        val compositeKeyHash = composer.T.hashCode()
                        val localMap = composer.m()
                        val modifier = l3.a_2.c(l3.o_2.a, composer)
                        val nodeFactory = l4.i_2.b
                        composer.g0()
                        if (composer.S) {
                            composer.l(nodeFactory)
                        } else {
                            composer.q0()
                        }
                        x2.j_2.B(measurePolicy, l4.i_2.f, composer)
                        x2.j_2.B(localMap, l4.i_2.e, composer)
                        x2.j_2.m(composer, compositeKeyHash, l4.i_2.g)
                        x2.j_2.x(l4.i_2.h, composer)
                        x2.j_2.B(modifier, l4.i_2.d, composer)
                        u2.c2_2.b(r2.e_2.f(), null, null, s3.w_2.d, composer, 3120, 4)
                        // The placeholder closes its nested block with q(true) before q(false)
                        // ends the c0 branch, mirroring the order of the opening calls.
                        composer.q(true)
                        composer.q(false)
                    }
                } else {
                    composer.W()
                }
                Unit
            }
            25 -> {
                val success = receiver as InvestDepositSuccess
                val composer = arg1 as x2.s_2
                val changed = arg2 as Int
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    val padding = t1.d_2.y(l3.o_2.a, 14, 11)
                    val columnPolicy = t1.x_2.a(t1.j_2.g(6), l3.c_2.m, composer, 6)
                    val compositeKeyHash = composer.T.hashCode()
                    val localMap = composer.m()
                    val modifier = l3.a_2.c(padding, composer)
                    val nodeFactory = l4.i_2.b
                    composer.g0()
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.q0()
                    }
                    x2.j_2.B(columnPolicy, l4.i_2.f, composer)
                    x2.j_2.B(localMap, l4.i_2.e, composer)
                    x2.j_2.m(composer, compositeKeyHash, l4.i_2.g)
                    x2.j_2.x(l4.i_2.h, composer)
                    x2.j_2.B(modifier, l4.i_2.d, composer)
                    // The "USDT paid" row appears only for a strictly positive amount, so 0.0 or a
                    // negative value shows just the additional and credited rows. Both branches
                    // still pass a key to c0 and are closed by the same q(false).
                    if (success.paidAmount > 0.0) {
                        composer.c0(-374400404)
                        InvestComponents.AmountRow("USDT paid", InvestComponents.formatAmount(success.paidAmount) + " USDT", 0L, null, composer, 6, 12)
                    } else {
                        composer.c0(-622970060)
                    }
                    composer.q(false)
                    InvestComponents.AmountRow("Additional paid", InvestComponents.formatAmount(success.additionalAmount) + " USDT", 0L, null, composer, 6, 12)
                    // Only the credited row passes an explicit color and font weight, which are
                    // the extra arguments that set it apart from the other two rows.
                    InvestComponents.AmountRow("Balance credited", InvestComponents.formatAmount(success.creditedAmount) + " USDT",
                        s3.d0_2.d(4278240396L), a5.l.v, composer, 3462, 0)
                    composer.q(true)
                } else {
                    composer.W()
                }
                Unit
            }
            26 -> {
                val request = receiver as InvestWithdrawalRequestRow
                val composer = arg1 as x2.s_2
                val changed = arg2 as Int
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    val padding = t1.d_2.x(l3.o_2.a, 13)
                    val columnPolicy = t1.x_2.a(t1.j_2.g(3), l3.c_2.m, composer, 6)
                    val compositeKeyHash = composer.T.hashCode()
                    val localMap = composer.m()
                    val modifier = l3.a_2.c(padding, composer)
                    val nodeFactory = l4.i_2.b
                    composer.g0()
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.q0()
                    }
                    x2.j_2.B(columnPolicy, l4.i_2.f, composer)
                    x2.j_2.B(localMap, l4.i_2.e, composer)
                    x2.j_2.m(composer, compositeKeyHash, l4.i_2.g)
                    x2.j_2.x(l4.i_2.h, composer)
                    x2.j_2.B(modifier, l4.i_2.d, composer)
                    // The title joins the formatted amount, the literal " USDT " and the raw
                    // status, so an amount of 5 with status "PENDING" reads as the formatAmount
                    // result followed by " USDT PENDING".
                    val title = "${InvestComponents.formatAmount(request.amount)} USDT ${request.status}"
                    val colorScheme = u2.z0_2.a
                    u2.z7_2.b(title, null, (composer.k(colorScheme) as u2.x0_2).q, a.a_2.A(16), null, a5.l.v, null, 0L, null, 0L, 0,
                        false, 0, 0, null, composer, 199680, 0, 131026)
                    // The details text passes 2 in both integer slots after the boolean and uses a
                    // fixed line height, which keeps long details to a bounded block under the
                    // title.
                    u2.z7_2.b(request.details, null, (composer.k(colorScheme) as u2.x0_2).s, a.a_2.A(12), null, null, null, 0L, null,
                        a.a_2.A(16), 2, false, 2, 0, null, composer, 3072, 3126, 119794)
                    composer.q(true)
                } else {
                    composer.W()
                }
                Unit
            }
            27 -> {
                val payment = receiver as InvestDepositPayment
                val composer = arg1 as x2.s_2
                val changed = arg2 as Int
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    val padding = t1.d_2.y(l3.o_2.a, 14, 12)
                    val columnPolicy = t1.x_2.a(t1.j_2.g(4), l3.c_2.m, composer, 6)
                    val compositeKeyHash = composer.T.hashCode()
                    val localMap = composer.m()
                    val modifier = l3.a_2.c(padding, composer)
                    val nodeFactory = l4.i_2.b
                    composer.g0()
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.q0()
                    }
                    x2.j_2.B(columnPolicy, l4.i_2.f, composer)
                    x2.j_2.B(localMap, l4.i_2.e, composer)
                    x2.j_2.m(composer, compositeKeyHash, l4.i_2.g)
                    x2.j_2.x(l4.i_2.h, composer)
                    x2.j_2.B(modifier, l4.i_2.d, composer)
                    val colorScheme = u2.z0_2.a
                    u2.z7_2.b("Amount", null, (composer.k(colorScheme) as u2.x0_2).s, a.a_2.A(12), null, null, null, 0L, null, 0L,
                        0, false, 0, 0, null, composer, 3078, 0, 131058)
                    // The amount keeps the same " USDT" suffix as the other deposit rows. It uses
                    // a larger font size and line height than the "Amount" caption above it.
                    val amountText = InvestComponents.formatAmount(payment.amount) + " USDT"
                    val color = (composer.k(colorScheme) as u2.x0_2).q
                    val fontSize = a.a_2.A(19)
                    val lineHeight = a.a_2.A(23)
                    u2.z7_2.b(amountText, null, color, fontSize, null, a5.l.v, null, 0L, null, lineHeight, 0, false, 0, 0, null, composer, 199680, 6,
                        130002)
                    composer.q(true)
                } else {
                    composer.W()
                }
                Unit
            }
            28 -> {
                val sticker = receiver as AnimatedSticker
                val composer = arg1 as x2.s_2
                val changed = arg2 as Int
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    // The sticker image receives a modifier built from t1.d2_2.c with a padding of
                    // 4. No other sticker property is read here.
                    StickerViews.AnimatedStickerImage(sticker.source, t1.d_2.x(t1.d2_2.c, 4), composer, 48)
                } else {
                    composer.W()
                }
                Unit
            }
            else -> {
                val channel = receiver as ChannelInfo2
                val composer = arg1 as x2.s_2
                val changed = arg2 as Int
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    val modifier = t1.d_2.x(l3.o_2.a, 10)
                    // The cached draw callback is rebuilt only when e reports a change in
                    // channel.ordinal or Q returns the x2.o_2.a sentinel. Two channels with the
                    // same ordinal therefore share one stored callback.
                    val channelChanged = composer.e(channel.ordinal)
                    var onDraw = composer.Q()
                    if (channelChanged || onDraw === x2.o_2.a) {
                        onDraw = t1.l0_2(channel, 8)
                        composer.n0(onDraw)
                    }
                    n1.m_2.b(modifier, onDraw as (Any?) -> Unit, composer, 6)
                } else {
                    composer.W()
                }
                Unit
            }
        }
    }
}

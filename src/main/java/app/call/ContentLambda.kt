/*
 * Implements a two-argument function whose behaviour is fixed at construction by caseId, so one
 * class serves many callbacks. Most cases take a composer plus an Int, and several hand the
 * composer to shared helpers. Four cases return an id string taken from a ChatMessage or Post,
 * case 9 returns a list, and cases 5 and 6 update ConferenceManager.state from a participant uid
 * and a value. Every branch casts its arguments with as, so the caller must pass the types that
 * case expects or a ClassCastException is thrown.
 */
package app.call

import android.net.Uri
import app.chat.ChatComposablesHolder as ChatComposables
import app.chat.ChatMessage
import app.chat.ChatMessageUtils
import app.chat.ListDefaults
import app.emoji.Post
import org.json.JSONObject
import u2.r7_2
import u2.z7_2

/**
 * caseId is read once per invoke; values 0 through 28 select a branch, and any other value,
 * negatives included, falls to the else branch.
 */
class ContentLambda(val caseId: Int) : Function2<Any?, Any?, Any?> {

    /**
     * The first parameter is discarded, so ContentLambda(x, 5) behaves exactly like
     * ContentLambda(5).
     */
    constructor(ignored: Int, caseId: Int) : this(caseId)

    /**
     * alignment and modifier are loaded on every call, even by branches that never use them;
     * forced stays false, so in case 28 and the else branch the condition reduces to the same bit
     * test the other cases use.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        val caseId = this.caseId
        val alignment = l3.c_2.e
        val modifier = l3.o_2.a
        var forced = false
        when (caseId) {
            0 -> {
                val composer = first as x2.s_2
                val changed = second as Int
                // changed is read as a bit mask: bit 0, and whether the low two bits differ from
                // 2, are passed to composer.T. For example changed = 2 gives (0, false) and
                // changed = 3 gives (1, true); when T returns false, the branch only calls
                // composer.W().
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    // spacing feeds both the t1.d_2.y call and the t1.d2_2.q call below, so
                    // changing it moves both values together.
                    val spacing = 5f
                    val paddedModifier = t1.d_2.y(modifier, 8f, spacing)
                    val measurePolicy = t1.y1_2.a(t1.j_2.a, l3.c_2.k, composer, 48)
                    val hashCode = java.lang.Long.hashCode(composer.T)
                    val localMap = composer.m()
                    val materializedModifier = l3.a_2.c(paddedModifier, composer)
                    l4.j_2.V
                    val factory = l4.i_2.b
                    // g0 here is paired with q(true) at the end of the branch. In between, the
                    // factory goes to l only when composer.S is true (otherwise q0 runs), and the
                    // five x2.j_2 calls come before any child content. Cases 20, 21, 22 and 24
                    // repeat this order, using t1.p_2.d(alignment, false) as the measure policy.
                    composer.g0()
                    if (composer.S) {
                        composer.l(factory)
                    } else {
                        composer.q0()
                    }
                    x2.j_2.B(measurePolicy, l4.i_2.f, composer)
                    x2.j_2.B(localMap, l4.i_2.e, composer)
                    x2.j_2.m(composer, hashCode, l4.i_2.g)
                    x2.j_2.x(l4.i_2.h, composer)
                    x2.j_2.B(materializedModifier, l4.i_2.d, composer)
                    val icon = r2.i_2.n()
                    val contentColor = s3.w_2.d
                    u2.c2_2.b(icon, null, t1.d2_2.m(modifier, 14f), contentColor, composer, 3504, 0)
                    t1.d_2.f(t1.d2_2.q(modifier, spacing), composer)
                    z7_2.b("Sharing screen", null, contentColor, a.a_2.A(10), null, null, null, 0L, null, 0L, 0, false, 0, 0,
                        null, composer, 3462, 0, 131058)
                    composer.q(true)
                } else {
                    composer.W()
                }
                return Unit
            }
            1 -> {
                val composer = first as x2.s_2
                val changed = second as Int
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    u2.c2_2.b(d0.c_2.o(), null, null, 0L, composer, 48, 12)
                } else {
                    composer.W()
                }
                return Unit
            }
            2 -> {
                // Cases 2, 3, 4, 7, 8, 10, 11, 14, 15 and 18 ignore second and pass only the
                // composer, with x2.j_2.G(1), to a shared helper.
                CloseButton(x2.j_2.G(1), first as x2.s_2)
                return Unit
            }
            3 -> {
                CallScreen(x2.j_2.G(1), first as x2.s_2)
                return Unit
            }
            4 -> {
                // Same call as case 3, so ids 3 and 4 behave identically.
                CallScreen(x2.j_2.G(1), first as x2.s_2)
                return Unit
            }
            5 -> {
                val remoteUid = first as String
                val canChat = second as Boolean
                val state = ConferenceManager.state
                // A fresh list is built rather than editing in place, and only the entry whose uid
                // equals remoteUid gets canChat replaced; an unknown uid copies every entry
                // unchanged.
                val list = ArrayList<ConferenceParticipant>(state.value.participants.size)
                for (p in state.value.participants) {
                    list.add(if (p.uid == remoteUid) p.copy(canChat = canChat) else p)
                }
                // phase becomes CallDirection.Active whenever at least one participant exists and
                // otherwise keeps its previous value. For example, two participants with one match
                // give a two-entry list and Active.
                state.value = state.value.copy(phase = if (list.isNotEmpty()) CallDirection.Active else state.value.phase, participants = list)
                return Unit
            }
            6 -> {
                val remoteUid = first as String
                val payload = second as String
                val state = ConferenceManager.state
                // A payload from a uid not found among the participants is dropped.
                val participant = state.value.participants.firstOrNull { it.uid == remoteUid } ?: return Unit
                // Chat payloads are only accepted from participants allowed to message
                if (!participant.isModerator && !participant.messagingEnabled) return Unit
                // Malformed JSON is dropped instead of propagating, because runCatching swallows
                // the parse exception.
                val json = runCatching { JSONObject(payload) }.getOrNull() ?: return Unit
                // A missing text field yields an empty string and fails the blank check. Text is
                // trimmed before being cut, so a 2000-character message keeps its first 1500
                // characters.
                val safeText = json.optString("text").trim().take(1500)
                if (safeText.isBlank()) return Unit
                // A missing or blank id gets a random UUID, so such messages never match an
                // existing id in the duplicate check below.
                val messageId = json.optString("id").ifBlank { java.util.UUID.randomUUID().toString() }
                // createdAtMillis falls back to the current time when the field is missing, zero
                // or negative, since optLong returns 0 for a missing key.
                val message = CallChatMessage(
                    id = messageId,
                    senderUid = remoteUid,
                    senderName = participant.name,
                    text = safeText,
                    createdAtMillis = json.optLong("createdAtMillis").takeIf { it > 0L } ?: System.currentTimeMillis()
                )
                // A message whose id is already stored is ignored, so a repeated delivery of the
                // same payload adds it only once.
                val shouldAdd = state.value.messages.none { it.id == message.id }
                if (shouldAdd) {
                    // Only the newest 300 messages are kept: with 300 stored, adding one gives
                    // 301, and takeLast drops the oldest.
                    state.value = state.value.copy(
                        messages = (state.value.messages + message).takeLast(300)
                    )
                }
                return Unit
            }
            7 -> {
                CallPhaseBanner(x2.j_2.G(1), first as x2.s_2)
                return Unit
            }
            8 -> {
                CallPhaseBanner(x2.j_2.G(1), first as x2.s_2)
                return Unit
            }
            9 -> {
                val scope = first as i3.b_2
                val listState = second as v1.e0_2
                // Returns a two-element list, rather than Unit, built from two values read through
                // listState.e.
                return listOf(
                    listState.e.b.g(),
                    listState.e.c.g()
                )
            }
            10 -> {
                ChatMessageUtils.SystemBarsEffect(x2.j_2.G(1), first as x2.s_2)
                return Unit
            }
            11 -> {
                ChatMessageUtils.typingIndicator(
                    x2.j_2.G(1), first as x2.s_2)
                return Unit
            }
            // Cases 12 and 13 return the ChatMessage id from second; first is never cast here, so
            // any value passes.
            12 -> return (second as ChatMessage).id
            13 -> return (second as ChatMessage).id
            14 -> {
                ChatMessageUtils.ChatPlaceholder(x2.j_2.G(1), first as x2.s_2)
                return Unit
            }
            15 -> {
                ChatMessageUtils.ShimmerPlaceholder(x2.j_2.G(1), first as x2.s_2)
                return Unit
            }
            16 -> {
                (first as Uri)
                (second as String)
                return Unit
            }
            17 -> return (second as Post).id
            18 -> {
                ListDefaults.ListPlaceholder(
                    x2.j_2.G(1), first as x2.s_2)
                return Unit
            }
            // The prefix keeps a pinned post distinct from the same post in case 17: id "42"
            // yields "42" there and "pinned_42" here.
            19 -> return "pinned_${(second as Post).id}"
            20 -> {
                val composer = first as x2.s_2
                val changed = second as Int
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    // Unlike case 0, no padding or row policy is used: the measure policy comes
                    // from t1.p_2.d with alignment, and the plain modifier is materialized.
                    val measurePolicy = t1.p_2.d(alignment, false)
                    val hashCode = java.lang.Long.hashCode(composer.T)
                    val localMap = composer.m()
                    val materializedModifier = l3.a_2.c(modifier, composer)
                    l4.j_2.V
                    val factory = l4.i_2.b
                    composer.g0()
                    if (composer.S) {
                        composer.l(factory)
                    } else {
                        composer.q0()
                    }
                    x2.j_2.B(measurePolicy, l4.i_2.f, composer)
                    x2.j_2.B(localMap, l4.i_2.e, composer)
                    x2.j_2.m(composer, hashCode, l4.i_2.g)
                    x2.j_2.x(l4.i_2.h, composer)
                    x2.j_2.B(materializedModifier, l4.i_2.d, composer)
                    val icon = jg.a0_2.M()
                    val contentColor = s3.w_2.d
                    u2.c2_2.b(icon, null, t1.d2_2.m(modifier, 42f), contentColor, composer, 3504, 0)
                    composer.q(true)
                } else {
                    composer.W()
                }
                return Unit
            }
            21 -> {
                val composer = first as x2.s_2
                val changed = second as Int
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    val measurePolicy = t1.p_2.d(alignment, false)
                    val hashCode = java.lang.Long.hashCode(composer.T)
                    val localMap = composer.m()
                    val materializedModifier = l3.a_2.c(modifier, composer)
                    l4.j_2.V
                    val factory = l4.i_2.b
                    composer.g0()
                    if (composer.S) {
                        composer.l(factory)
                    } else {
                        composer.q0()
                    }
                    x2.j_2.B(measurePolicy, l4.i_2.f, composer)
                    x2.j_2.B(localMap, l4.i_2.e, composer)
                    x2.j_2.m(composer, hashCode, l4.i_2.g)
                    x2.j_2.x(l4.i_2.h, composer)
                    x2.j_2.B(materializedModifier, l4.i_2.d, composer)
                    // Same node sequence as case 20, but the child is the text "N" instead of an
                    // icon.
                    z7_2.b("N", null, s3.w_2.d, a.a_2.A(19), null, a5.l.f, null, 0L, null, 0L, 0, false,
                        0, 0, null, composer, 200070, 0, 131026)
                    composer.q(true)
                } else {
                    composer.W()
                }
                return Unit
            }
            22 -> {
                val composer = first as x2.s_2
                val changed = second as Int
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    val measurePolicy = t1.p_2.d(alignment, false)
                    val hashCode = java.lang.Long.hashCode(composer.T)
                    val localMap = composer.m()
                    val materializedModifier = l3.a_2.c(modifier, composer)
                    l4.j_2.V
                    val factory = l4.i_2.b
                    composer.g0()
                    if (composer.S) {
                        composer.l(factory)
                    } else {
                        composer.q0()
                    }
                    x2.j_2.B(measurePolicy, l4.i_2.f, composer)
                    x2.j_2.B(localMap, l4.i_2.e, composer)
                    x2.j_2.m(composer, hashCode, l4.i_2.g)
                    x2.j_2.x(l4.i_2.h, composer)
                    x2.j_2.B(materializedModifier, l4.i_2.d, composer)
                    val icon = pc.f_2.n()
                    val contentColor = s3.w_2.d
                    u2.c2_2.b(icon, "Cancel upload", t1.d2_2.m(modifier, 11f), contentColor, composer, 3504, 0)
                    composer.q(true)
                } else {
                    composer.W()
                }
                return Unit
            }
            23 -> {
                val composer = first as x2.s_2
                val changed = second as Int
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    // Case 23 opens no node of its own and passes size, shape, colours and
                    // smallSurfaceContent to r7_2.a. Case 25 does the same with t1.d2_2.c, with 3f
                    // in place of the second 0f and with fullSurfaceContent.
                    val sizeModifier = t1.d2_2.m(modifier, 20f)
                    val shape = c2.g_2.a
                    val color = s3.w_2.c(0.62f, s3.w_2.b)
                    val style = n1.m_2.a(1f, s3.w_2.c(0.92f, s3.w_2.d))
                    val elevation = 0f
                    r7_2.a(sizeModifier, shape, color, 0L, elevation, elevation, style, ChatComposables.smallSurfaceContent, composer, 14377350, 8)
                } else {
                    composer.W()
                }
                return Unit
            }
            24 -> {
                val composer = first as x2.s_2
                val changed = second as Int
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    val measurePolicy = t1.p_2.d(alignment, false)
                    val hashCode = java.lang.Long.hashCode(composer.T)
                    val localMap = composer.m()
                    val materializedModifier = l3.a_2.c(modifier, composer)
                    l4.j_2.V
                    val factory = l4.i_2.b
                    composer.g0()
                    if (composer.S) {
                        composer.l(factory)
                    } else {
                        composer.q0()
                    }
                    x2.j_2.B(measurePolicy, l4.i_2.f, composer)
                    x2.j_2.B(localMap, l4.i_2.e, composer)
                    x2.j_2.m(composer, hashCode, l4.i_2.g)
                    x2.j_2.x(l4.i_2.h, composer)
                    x2.j_2.B(materializedModifier, l4.i_2.d, composer)
                    val icon = pc.f_2.n()
                    val contentColor = s3.w_2.d
                    // Differs from case 22 only in the description text and in the size, 18f here
                    // against 11f.
                    u2.c2_2.b(icon, "Cancel video upload", t1.d2_2.m(modifier, 18f), contentColor, composer, 3504, 0)
                    composer.q(true)
                } else {
                    composer.W()
                }
                return Unit
            }
            25 -> {
                val composer = first as x2.s_2
                val changed = second as Int
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    r7_2.a(t1.d2_2.c, c2.g_2.a, s3.w_2.c(0.66f, s3.w_2.b), 0L, 0f, 3f,
                        n1.m_2.a(1.5f, s3.w_2.c(0.94f, s3.w_2.d)), ChatComposables.fullSurfaceContent, composer, 14377350, 8)
                } else {
                    composer.W()
                }
                return Unit
            }
            26 -> {
                val composer = first as x2.s_2
                val changed = second as Int
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    z7_2.b("USDT amount", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6,
                        0, 131070)
                } else {
                    composer.W()
                }
                return Unit
            }
            27 -> {
                val composer = first as x2.s_2
                val changed = second as Int
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    u2.c2_2.b(d0.c_2.m(), "Back", t1.d2_2.m(modifier, 28f), 0L, composer, 432, 8)
                } else {
                    composer.W()
                }
                return Unit
            }
            28 -> {
                val composer = first as x2.s_2
                val changed = second as Int
                if (composer.T(changed and 1, (changed and 3) != 2 || forced)) {
                    z7_2.b("0.00", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0,
                        131070)
                } else {
                    composer.W()
                }
                return Unit
            }
            else -> {
                // Any caseId outside 0 to 28 lands here and expects a composer and an Int, like
                // the other composer cases.
                val composer = first as x2.s_2
                val changed = second as Int
                if (composer.T(changed and 1, (changed and 3) != 2 || forced)) {
                    u2.c2_2.b(a.a_2.x(), null, null, 0L, composer, 48, 12)
                } else {
                    composer.W()
                }
                return Unit
            }
        }
    }
}

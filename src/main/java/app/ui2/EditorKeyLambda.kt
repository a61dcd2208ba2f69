/*
 * Wraps several unrelated one-argument handlers in one function-reference object, and the caseId
 * set by a constructor picks which body runs. Case 0 turns an Android key event into inserted text
 * or an editor command and returns whether it was consumed. Case 1 may open a context menu at a
 * position, case 2 registers a callback, and case 3 builds a value from a path. Case 4 reacts to a
 * boolean by launching coroutines over stored interactions, and every other case saves an emoji
 * boost setting. The receiver is cast to a different type in each case, so receiver and caseId
 * must be chosen together.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui2

import android.view.KeyCharacterMap
import android.view.KeyEvent
import app.channel3.ChannelViewModel
import app.channel3.EmojiBoostFailureListener
import app.channels.ChannelCallback
import app.ui2.a1_2
import d4.a_2
import d4.c_2
import d4.a
import d2.a
import d2.c
import d2.d
import d2.e
import d2.f
import d2.g
import d2.h
import d2.i
import d2.k
import o2.f
import o2.g
import b5.a
import b5.b
import j2.J0
import hf.f
import n1.a
import n1.c
import n1.f0
import n1.f1
import n1.g1
import n1.s0
import n1.u0
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import x2.setValue

class EditorKeyLambda : FunctionReferenceImpl, (Any?) -> Any? {
    /**
     * Fixed at construction. Values 0 to 4 each have their own branch, and every other value, 5
     * included, runs the emoji boost branch.
     */
    val caseId: Int

    /**
     * Takes no arguments: binds hf.s_2.a as receiver and always selects case 3.
     */
    constructor() : super(
        1,
        hf.s_2.a,
        hf.s_2::class.java,
        "encodeValue",
        "encodeValue(Lcom/google/firebase/firestore/model/ResourcePath;)Lcom/google/firestore/v1/Value;",
        0
    ) {
        caseId = 3
    }

    constructor(
        arity: Int,
        receiver: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int,
        caseId: Int
    ) : super(arity, receiver, owner, name, signature, flags) {
        this.caseId = caseId
    }

    /**
     * Owner, name and signature follow caseId. 5 names ChannelViewModel.setEmojiBoostEnabled, and
     * any other value names tryShowContextMenu on j2.g_2.
     */
    constructor(receiver: Any?, caseId: Int) : super(
        1,
        receiver,
        if (caseId == 5) ChannelViewModel::class.java else j2.g_2::class.java,
        if (caseId == 5) "setEmojiBoostEnabled" else "tryShowContextMenu",
        if (caseId == 5) "setEmojiBoostEnabled(Z)V" else "tryShowContextMenu-k-4lQ0M(J)V",
        0
    ) {
        this.caseId = caseId
    }

    override fun invoke(p1: Any?): Any? {
        when (caseId) {
            0 -> {
                val keyEvent = (p1 as d4.b_2).a
                val receiver = this.receiver as d2.x1_2
                val selectionState = receiver.f
                val writable = receiver.d
                var inputResult: b5.a_2? = null
                // Only key-down events with a printable character reach the text path. Keys whose
                // unicodeChar is 0, such as arrows, count as ISO control and fall through to the
                // command tables below.
                if (keyEvent.action == KeyEvent.ACTION_DOWN && !Character.isISOControl(keyEvent.unicodeChar)) {
                    val combiner = receiver.i
                    val unicodeChar = keyEvent.unicodeChar
                    val codePoint: Int?
                    // a dead key is held back and combined with the next typed character
                    if ((unicodeChar and KeyCharacterMap.COMBINING_ACCENT) != 0) {
                        // Stores the accent without its flag bit and produces no text, so this key
                        // then falls through to the command tables and is unhandled unless one
                        // matches.
                        combiner.a = unicodeChar and KeyCharacterMap.COMBINING_ACCENT_MASK
                        codePoint = null
                    } else {
                        val pendingDeadChar = combiner.a
                        if (pendingDeadChar != null) {
                            combiner.a = null
                            // Example: a pending acute accent followed by 'e' yields 'é'. If
                            // getDeadChar returns 0 because the pair has no combination, the plain
                            // character is typed and the accent is dropped.
                            val combined = KeyCharacterMap.getDeadChar(pendingDeadChar, unicodeChar)
                            codePoint = if (combined != 0) combined else unicodeChar
                        } else {
                            codePoint = unicodeChar
                        }
                    }
                    if (codePoint != null) {
                        inputResult = b5.a_2(StringBuilder().appendCodePoint(codePoint).toString(), 1)
                    }
                }
                if (inputResult != null) {
                    // Typed text is consumed only when writable. Otherwise false is returned so
                    // the event can propagate, and the command tables are not consulted.
                    return if (writable) {
                        receiver.a(listOf(inputResult))
                        selectionState.a = null
                        true
                    } else false
                }
                // only key-down events are mapped to editor commands
                if (c_2.c(keyEvent) != 2) return false
                // The tables are tried in a fixed order and the first non-null result wins. The
                // Shift+Alt table must come before the Alt-only one, because isAltPressed is also
                // true for Shift+Alt and would otherwise turn a selecting move into a plain one.
                val action = if (keyEvent.isShiftPressed && keyEvent.isAltPressed) {
                    val keyCode = c_2.a(keyEvent.keyCode)
                    when {
                        a_2.a(keyCode, a_2.f) -> a1_2.SELECT_LINE_LEFT
                        a_2.a(keyCode, a_2.g) -> a1_2.SELECT_LINE_RIGHT
                        a_2.a(keyCode, a_2.d) -> a1_2.SELECT_HOME
                        a_2.a(keyCode, a_2.e) -> a1_2.SELECT_END
                        else -> null
                    }
                } else if (keyEvent.isAltPressed) {
                    val keyCode = c_2.a(keyEvent.keyCode)
                    when {
                        a_2.a(keyCode, a_2.f) -> a1_2.LINE_LEFT
                        a_2.a(keyCode, a_2.g) -> a1_2.LINE_RIGHT
                        a_2.a(keyCode, a_2.d) -> a1_2.HOME
                        a_2.a(keyCode, a_2.e) -> a1_2.END
                        else -> null
                    }
                } else null
                var editorAction: a1_2? = null
                if (action != null) editorAction = action
                else {
                    // Second tier, reached only when the Alt tables found nothing. That is why Alt
                    // with key s or t lands in the Alt table here: the first Alt table does not
                    // list them.
                    val listener = d2.d1_2.a
                    val stdAction = if (keyEvent.isShiftPressed && keyEvent.isCtrlPressed) {
                        val keyCode = c_2.a(keyEvent.keyCode)
                        when {
                            a_2.a(keyCode, a_2.f) -> a1_2.SELECT_LEFT_WORD
                            a_2.a(keyCode, a_2.g) -> a1_2.SELECT_RIGHT_WORD
                            a_2.a(keyCode, a_2.d) -> a1_2.SELECT_PREV_PARAGRAPH
                            a_2.a(keyCode, a_2.e) -> a1_2.SELECT_NEXT_PARAGRAPH
                            else -> null
                        }
                    } else if (keyEvent.isCtrlPressed) {
                        val keyCode = c_2.a(keyEvent.keyCode)
                        when {
                            a_2.a(keyCode, a_2.f) -> a1_2.LEFT_WORD
                            a_2.a(keyCode, a_2.g) -> a1_2.RIGHT_WORD
                            a_2.a(keyCode, a_2.d) -> a1_2.PREV_PARAGRAPH
                            a_2.a(keyCode, a_2.e) -> a1_2.NEXT_PARAGRAPH
                            a_2.a(keyCode, a_2.k) -> a1_2.DELETE_PREV_CHAR
                            a_2.a(keyCode, a_2.t) -> a1_2.DELETE_NEXT_WORD
                            a_2.a(keyCode, a_2.s) -> a1_2.DELETE_PREV_WORD
                            a_2.a(keyCode, a_2.B) -> a1_2.DESELECT
                            else -> null
                        }
                    } else if (keyEvent.isShiftPressed) {
                        val keyCode = c_2.a(keyEvent.keyCode)
                        when {
                            a_2.a(keyCode, a_2.v) -> a1_2.SELECT_LINE_START
                            a_2.a(keyCode, a_2.w) -> a1_2.SELECT_LINE_END
                            else -> null
                        }
                    } else if (keyEvent.isAltPressed) {
                        val keyCode = c_2.a(keyEvent.keyCode)
                        when {
                            a_2.a(keyCode, a_2.s) -> a1_2.DELETE_FROM_LINE_START
                            a_2.a(keyCode, a_2.t) -> a1_2.DELETE_TO_LINE_END
                            else -> null
                        }
                    } else null
                    if (stdAction != null) editorAction = stdAction
                    else {
                        // Last tier, gated by the predicate stored in field b of d2.d1_2.a. With
                        // Shift, that predicate only maps o to REDO. Without Shift, keys are
                        // looked up through c_2.b on the whole event rather than c_2.a on the key
                        // code.
                        val replyAction = with (listener) {
                            var action: a1_2? = null
                            val isShortcut = (b as d2.b1_2).a
                            if (isShortcut.invoke(d4.b_2(keyEvent)) as Boolean &&
                                keyEvent.isShiftPressed) {
                                val keyCode = c_2.a(keyEvent.keyCode)
                                when {
                                    a_2.a(keyCode, a_2.o) -> action = a1_2.REDO
                                }
                            } else if (isShortcut.invoke(d4.b_2(keyEvent)) as Boolean) {
                                val keyCode = c_2.b(keyEvent)
                                when {
                                    a_2.a(keyCode, a_2.j) || a_2.a(keyCode, a_2.x) -> action = a1_2.COPY
                                    a_2.a(keyCode, a_2.l) -> action = a1_2.PASTE
                                    a_2.a(keyCode, a_2.m) -> action = a1_2.CUT
                                    a_2.a(keyCode, a_2.i) -> action = a1_2.SELECT_ALL
                                    a_2.a(keyCode, a_2.n) -> action = a1_2.REDO
                                    a_2.a(keyCode, a_2.o) -> action = a1_2.UNDO
                                }
                            } else if (!keyEvent.isCtrlPressed) {
                                if (keyEvent.isShiftPressed) {
                                    val keyCode = c_2.a(keyEvent.keyCode)
                                    when {
                                        a_2.a(keyCode, a_2.f) -> action = a1_2.SELECT_LEFT_CHAR
                                        a_2.a(keyCode, a_2.g) -> action = a1_2.SELECT_RIGHT_CHAR
                                        a_2.a(keyCode, a_2.d) -> action = a1_2.SELECT_UP
                                        a_2.a(keyCode, a_2.e) -> action = a1_2.SELECT_DOWN
                                        a_2.a(keyCode, a_2.C) -> action = a1_2.SELECT_PAGE_UP
                                        a_2.a(keyCode, a_2.D) -> action = a1_2.SELECT_PAGE_DOWN
                                        a_2.a(keyCode, a_2.v) -> action = a1_2.SELECT_LINE_START
                                        a_2.a(keyCode, a_2.w) -> action = a1_2.SELECT_LINE_END
                                        a_2.a(keyCode, a_2.x) -> action = a1_2.PASTE
                                    }
                                } else {
                                    val keyCode = c_2.a(keyEvent.keyCode)
                                    when {
                                        a_2.a(keyCode, a_2.f) -> action = a1_2.LEFT_CHAR
                                        a_2.a(keyCode, a_2.g) -> action = a1_2.RIGHT_CHAR
                                        a_2.a(keyCode, a_2.d) -> action = a1_2.UP
                                        a_2.a(keyCode, a_2.e) -> action = a1_2.DOWN
                                        a_2.a(keyCode, a_2.h) -> action = a1_2.CENTER
                                        a_2.a(keyCode, a_2.C) -> action = a1_2.PAGE_UP
                                        a_2.a(keyCode, a_2.D) -> action = a1_2.PAGE_DOWN
                                        a_2.a(keyCode, a_2.v) -> action = a1_2.LINE_START
                                        a_2.a(keyCode, a_2.w) -> action = a1_2.LINE_END
                                        a_2.a(keyCode, a_2.r) -> action = a1_2.NEW_LINE
                                        a_2.a(keyCode, a_2.E) -> action = a1_2.NEW_LINE
                                        a_2.a(keyCode, a_2.s) -> action = a1_2.DELETE_PREV_CHAR
                                        a_2.a(keyCode, a_2.t) -> action = a1_2.DELETE_NEXT_CHAR
                                        a_2.a(keyCode, a_2.A) -> action = a1_2.PASTE
                                        a_2.a(keyCode, a_2.y) -> action = a1_2.CUT
                                        a_2.a(keyCode, a_2.z) -> action = a1_2.COPY
                                        a_2.a(keyCode, a_2.p) -> action = a1_2.TAB
                                    }
                                }
                            }
                            action
                        }
                        if (replyAction != null) editorAction = replyAction
                    }
                }
                // Commands whose a flag is set are dropped on read-only editors, and the key is
                // then reported as unhandled.
                if (editorAction != null && (!editorAction.a || writable)) {
                    // Starts true and is handed to the command. Its value after the command runs
                    // is what this handler returns.
                    val ref = Ref.BooleanRef()
                    ref.element = true
                    val command = bh.e0_2(editorAction, receiver, ref, 9)
                    val current = receiver.c
                    // The command runs against this object. Its f and g are read back afterwards
                    // and compared with the current value it was built from.
                    val selection = o2.r0_2(current, receiver.g, receiver.a.d(), selectionState)
                    command.invoke(selection)
                    val text = selection.g
                    // receiver.k is notified only when the selection or the text actually changed,
                    // so commands that change nothing emit no new value.
                    if (!w4.o0_2.b(selection.f, current.b) || text != current.a) {
                        receiver.k.invoke(b5.c0_2.a(current, text, selection.f, 4))
                    }
                    // Set after every applied command, whether or not anything changed.
                    receiver.h?.e = true
                    return ref.element
                }
                return false
            }
            1 -> {
                // Case 1: a menu is shown only if l4.o_2.e finds one for node under k2.f_2.a. The
                // work then runs in a coroutine launched from node.J0(), with the position and
                // showMenu passed along.
                val position = (p1 as r3.b_2).a
                val node = this.receiver as j2.g_2
                val menu = l4.o_2.e(node, k2.f_2.a) as k2.e_2?
                if (menu != null) {
                    val showMenu = j2.f_2(node, position)
                    node.J0().launch(
                        block = d2.b2_2(node, position, menu, showMenu, null) as suspend CoroutineScope.() -> Unit
                    )
                }
                return Unit
            }
            2 -> {
                // Case 2: hands the callback to the receiver's b.g. The cast fails for an argument
                // that is not a function.
                val callback = p1 as Function1<*, *>
                (this.receiver as f2.a_2).b.g(callback)
                return Unit
            }
            3 -> {
                // Case 3: prefixes the path from f() with a slash before building, so "a/b"
                // becomes "/a/b".
                val path = (p1 as hf.m_2).f()
                val builder = jg.f2_2.c0()
                builder.l("/$path")
                return builder.b() as jg.f2_2
            }
            4 -> {
                // Case 4: true only calls f1. False may launch coroutines first, then always
                // clears the interactions, resets u0 to null and calls g1.
                val ready = p1 as Boolean
                val receiver = this.receiver as n1.f_2
                val interactions = receiver.s0
                if (ready) {
                    receiver.f1()
                } else {
                    // Coroutines are launched only when f0 is non-null, but the clearing below
                    // runs either way.
                    if (receiver.f0 != null) {
                        val values = interactions.c
                        val metadata = interactions.a
                        val lastGroupIndex = metadata.size - 2
                        // walks the metadata groups and visits every occupied slot
                        if (lastGroupIndex >= 0) {
                            var groupIndex = 0
                            while (true) {
                                var slots = metadata[groupIndex]
                                // Mask test on the whole group word. Groups that fail it are
                                // skipped without scanning their bytes.
                                if ((slots.inv() shl 7 and slots and -9187201950435737472L) != -9187201950435737472L) {
                                    // Every group before the last scans 8 slots and the last scans
                                    // 7. With lastGroupIndex 2 and groupIndex 0, the difference -2
                                    // inverts to 1 and shifts to 0, giving 8. At groupIndex 2 the
                                    // difference 0 inverts to -1 and shifts to 1, giving 7.
                                    val slotCount = 8 - (groupIndex - lastGroupIndex).inv().ushr(31)
                                    var j = 0
                                    while (j < slotCount) {
                                        // A slot is visited when its low byte is below 128. Each
                                        // step shifts the next slot's byte into place, and slot j
                                        // of group g is read at values[g * 8 + j].
                                        if ((slots and 0xFFL) < 128L) {
                                            val interaction = values[(groupIndex shl 3) + j] as r1.n_2
                                            receiver.J0().launch(
                                                block = n1.d_2(receiver, interaction, null, 0) as suspend CoroutineScope.() -> Unit
                                            )
                                        }
                                        slots = slots shr 8
                                        j++
                                    }
                                    // Only the last group scans fewer than 8 slots, so this ends
                                    // the walk after it.
                                    if (slotCount != 8) break
                                }
                                if (groupIndex == lastGroupIndex) break
                                groupIndex++
                            }
                        }
                        // The pending interaction gets its own coroutine, launched with final
                        // argument 1 instead of 0.
                        val pending = receiver.u0
                        if (pending != null) {
                            receiver.J0().launch(
                                block = n1.d_2(receiver, pending, null, 1) as suspend CoroutineScope.() -> Unit
                            )
                        }
                    }
                    // Runs after the launches are started, and each coroutine was already given
                    // its interaction.
                    interactions.c()
                    receiver.u0 = null
                    receiver.g1()
                }
                return Unit
            }
            else -> {
                // Default branch, also taken for caseId 5. Nothing happens unless
                // canEditSettings() is true. The local state is set before the document write
                // finishes, and the result of the write goes to ChannelCallback on success or to
                // EmojiBoostFailureListener on failure.
                val emojiBoostEnabled = p1 as Boolean
                val s = this.receiver as ChannelViewModel
                if (s.canEditSettings()) {
                    s.emojiBoostEnabledState.setValue(emojiBoostEnabled)
                    s.settingsDocument().g(mapOf("emojiBoostEnabled" to emojiBoostEnabled), cf.m0.c)
                        .addOnSuccessListener(com.google.firebase.storage.i_2(ChannelCallback(s, 1), 29))
                        .addOnFailureListener(EmojiBoostFailureListener(s, emojiBoostEnabled))
                }
                return Unit
            }
        }
    }
}

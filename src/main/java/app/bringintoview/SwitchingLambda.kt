/*
 * Packs many small UI callbacks into one zero-argument function object. The constructor stores
 * three captured values and a kind number, and invoke casts the captured values to the types that
 * kind expects before running its branch. Kinds 0 through 28 have their own branches, and any
 * other number, negative ones included, falls to the last branch. Most branches write state
 * holders, call captured callbacks, launch coroutines or use Android clipboard, haptics and toasts
 * and then return Unit; kinds 0, 1 and 9 return a computed value. If the captured values do not
 * match the kind, the first cast that fails throws ClassCastException.
 */
package app.bringintoview

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.Toast
import androidx.lifecycle.p_2
import app.chat.ChatViewModel2
import app.connection.ConnectionMonitor
import app.connection.ConnectionState
import app.device.DeviceState
import app.model.AmountField
import app.model.Message
import app.screens.ScreenLambda
import app.screens.ScreenSuspendLambda
import app.share.ShareActions
import app.share.ShareItem
import app.spotlight.SpotlightEntry
import app.spotlight.SpotlightState
import app.spotlight.SpotlightStats
import app.spotlight.SpotlightStep
import app.wallet.CopyableField
import app.wallet.DepositInfo
import app.wallet.GuardedActionTask
import app.wallet.WalletAction
import app.wallet.WalletItem
import app.wallet.WalletOption
import app.wallet.WalletScreen
import app.wallet.WalletSuspendLambda
import app.wallet.WalletTab
import app.wallet.WalletTabItem
import app.wallet.WalletUi
import j3.d0_2
import j3.y_2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import l4.l1_2
import m4.m1_2
import v1.e0_2
import app.state2.c1_2
import app.state2.d3_2
import app.state2.h1_2
import androidx.lifecycle.e
import m9.g
import m9.l
import m9.w

/** Один класс на несколько коротких обработчиков; [kind] выбирает, какой из них выполнить. */
class SwitchingLambda(
    val captured1: Any?,
    val captured2: Any?,
    val captured3: Any?,
    val kind: Int
) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Each branch is a run block whose last expression becomes the return value of invoke, so
        // branches used only for their side effects end with an explicit Unit.
        return when (kind) {
            0 -> run {
                // Kind 0 returns whatever rect.q produces, or null when a2.l.V0 yields no
                // rectangle for the captured arguments.
                val responderNode = captured1 as a2.l
                val rect = a2.l.V0(responderNode, captured2 as l1_2, captured3 as ea.b_2)
                if (rect != null) {
                    val contentNode = responderNode.d0
                    // The message is only reported through s1.a_2.c; execution then continues and
                    // the rectangle is still offset.
                    if (i5.l.b(contentNode.k0, 0L)) {
                        s1.a_2.c("Expected BringIntoViewRequester to not be used before parents are placed.")
                    }
                    // xor flips the sign bits of both packed halves, negating the offset
                    rect.q(contentNode.Y0(contentNode.k0, 0L, rect) xor -0x7fffffff80000000L)
                } else {
                    null
                }
            }
            1 -> run {
                // Kind 1 picks one of two progress holders by the expanded flag and clamps the
                // result, so 1.3 becomes 1.0 and -0.2 becomes 0.0.
                val expanded = captured1 as c1_2<Any?>
                val expandedProgress = captured2 as h1_2
                val collapsedProgress = captured3 as h1_2
                (if (expanded.value as Boolean) expandedProgress.g() else collapsedProgress.g()).coerceIn(0.0f, 1.0f)
            }
            2 -> run {
                val entries = captured1 as List<*>
                val spotlight = captured2 as SpotlightState
                val boundsByKey = captured3 as y_2<Any?, Any?>
                // Only the first entry is used; an empty list makes first() throw
                // NoSuchElementException before any state is written.
                val entry = entries.first() as SpotlightEntry
                // A key with no recorded bounds stores null bounds while still updating targetKey.
                val bounds = boundsByKey[entry.target.key] as r3.c_2?
                spotlight.targetBounds.value = bounds
                val key = entry.target.key
                spotlight.targetKey.value = key
                Unit
            }
            3 -> run {
                val step = captured1 as SpotlightStep
                val visible = captured2 as c1_2<Any?>
                val selectedStep = captured3 as c1_2<Any?>
                // Kind 3 hides the spotlight and records the chosen step as two separate state
                // writes.
                visible.value = false
                selectedStep.value = step
                Unit
            }
            4 -> run {
                val first = captured1 as String
                val second = captured2 as String
                val excluded: Set<*> = captured3 as LinkedHashSet<*>
                // Kind 4 increments every counter whose key is a Triple with the given first and
                // second parts and a third part not in excluded. For example, with counts
                // {(a,b,x)=2, (a,b,y)=0}, first "a", second "b" and excluded {y}, only (a,b,x)
                // becomes 3.
                val counts = SpotlightStats.counts as LinkedHashMap<Any?, Any?>
                val matching = ArrayList<Any?>()
                for (key in counts.keys) {
                    val triple = key as Triple<*, *, *>
                    if (triple.first == first && triple.second == second && !excluded.contains(triple.third)) {
                        matching.add(key)
                    }
                }
                // Keys are collected first, so the map is written only after iteration over its
                // key set has finished.
                for (triple in matching) {
                    val count = counts[triple] as Long?
                    counts[triple] = (count ?: 0L) + 1L
                }
                Unit
            }
            5 -> run {
                val onRelease = captured1 as f3.b_2
                val owner = captured2 as f3.c_2
                val token = captured3 as Ref.IntRef
                // onRelease.a() runs before the counter is touched.
                onRelease.a()
                val counter = owner.c
                val expected = token.element
                var current: Int
                // decrement only while bits 27..30 still hold the captured value
                do {
                    current = counter.get()
                } while (!counter.compareAndSet(current, if ((current ushr 27 and 0xf) == expected) current - 1 else current))
                Unit
            }
            6 -> run {
                val node = captured1 as p1.j_2
                val target = captured2 as p1.i4_2
                val spec = captured3 as p1.d_2
                val queue = node.i0
                // Requests are examined from the end of the vector. The loop removes and resumes
                // the last one while its rectangle is null or p1.j_2.W0 returns true for it, and
                // stops at the first that fails or when the vector is empty.
                while (true) {
                    val requests = queue.b as z2.b_2<*>
                    var size = requests.c
                    if (size == 0) {
                        break
                    }
                    if (size == 0) {
                        throw NoSuchElementException("MutableVector is empty.")
                    }
                    size--
                    val rect = (requests.a[size] as p1.h_2).a.invoke() as r3.c_2?
                    if (rect != null && !p1.j_2.W0(node, rect, 0L, 0L, 3)) {
                        break
                    }
                    // the last request passed the check: remove it and resume its caller
                    val pending = queue.b as z2.b_2<*>
                    (pending.l(pending.c - 1) as p1.h_2).b.resumeWith(Result.success(Unit))
                }
                // The j0 flag is cleared only when the rectangle from h0 exists and passes the
                // same W0 check.
                if (node.j0) {
                    val rect = node.h0.invoke() as r3.c_2?
                    if (rect != null && p1.j_2.W0(node, rect, 0L, 0L, 3)) {
                        node.j0 = false
                    }
                }
                // target.e is assigned after the queue has been drained, whatever the loop
                // removed.
                target.e = p1.j_2.V0(node, spec, 0L)
                Unit
            }
            7 -> run {
                val navController = captured1 as m9.h0_2
                val connectionMonitor = captured2 as ConnectionMonitor
                val currentRoute = captured3 as c1_2<Any?>
                // When g() returns null, the state is null and no navigation happens.
                val entry = navController.g()
                val state = entry?.w?.e
                // The navigation needs all three conditions: the entry is RESUMED, the current
                // route is "home" and the connection monitor is Idle.
                if (state == p_2.RESUMED && (currentRoute.value as String?) == "home"
                    && connectionMonitor.state.value == ConnectionState.Idle
                ) {
                    navController.l("saved_messages", ScreenLambda(11))
                }
                Unit
            }
            8 -> run {
                val context = captured1 as Context
                val item = captured2 as ShareItem
                val onDone = captured3 as () -> Any?
                ShareActions.open(context, item.payload())
                // onDone runs after ShareActions.open returns, so it runs only if opening does not
                // throw.
                onDone.invoke()
                Unit
            }
            9 -> run {
                val layoutState = captured1 as x2.h0_2<*>
                val fieldState = captured2 as e0_2
                val style = captured3 as v1.c_2
                val layout = layoutState.value as v1.j_2
                // Kind 9 returns the result of v1.m_2, built from the current layout, the style
                // and ranges derived from the field's range value.
                val ranges = c4.a_2(fieldState.e.f.value as IntRange, layout)
                v1.m_2(fieldState, layout, style, ranges)
            }
            10 -> run {
                val scope = captured1 as CoroutineScope
                val context = captured2 as Context
                val text = captured3 as String
                // The coroutine receives the context and text; the branch returns without waiting
                // for it.
                scope.launch(block = ScreenSuspendLambda(context, text, null, 1) as suspend CoroutineScope.() -> Unit)
                Unit
            }
            11 -> run {
                val view = captured1 as View
                val context = captured2 as Context
                val link = captured3 as String
                view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                // getSystemService can return null; the clip is then skipped, but the toast still
                // says the link was copied.
                val clipboard = context.getSystemService(ClipboardManager::class.java)
                clipboard?.setPrimaryClip(ClipData.newPlainText("Quillbay invite link", link))
                Toast.makeText(context, "Invite link copied", Toast.LENGTH_SHORT).show()
                Unit
            }
            12 -> run {
                val chatViewModel = captured1 as ChatViewModel2
                val message = captured2 as Message
                val pending = captured3 as c1_2<Any?>
                // The message is updated with null by its id, and the pending holder is cleared
                // afterwards.
                chatViewModel.updateMessage(null, message.id)
                pending.value = null
                Unit
            }
            13 -> run {
                val selectedIndex = captured1 as d3_2<*>
                val items = captured2 as d3_2<*>
                val target = captured3 as c1_2<Any?>
                // Kind 13 advances the selection by one only when an item is selected (-1 means
                // none) and it is not the last item. With 3 items, index 1 becomes 2, while index
                // 2 and -1 stay as they are.
                if ((selectedIndex.value as Number).toInt() != -1
                    && (selectedIndex.value as Number).toInt() < (items.value as List<*>).lastIndex
                ) {
                    target.value = (selectedIndex.value as Number).toInt() + 1
                }
                Unit
            }
            14 -> run {
                val onClick = captured1 as () -> Any?
                val context = captured2 as Context
                val status = captured3 as c1_2<Any?>
                onClick.invoke()
                // The device state is read again after onClick, so the status reflects any change
                // the click made.
                status.value = DeviceState.read(context)
                Unit
            }
            15 -> run {
                val onChange = captured1 as (Any?, Any?) -> Any?
                val amount = captured2 as Double?
                val flag = captured3 as c1_2<Any?>
                // A null amount is passed to onChange as 0.0, together with the current flag
                // value.
                val value = amount ?: 0.0
                val checked = flag.value as Boolean
                onChange.invoke(value, checked)
                Unit
            }
            16 -> run {
                val onSave = captured1 as (Any?) -> Any?
                val fields = captured2 as List<*>
                val inputs = captured3 as y_2<Any?, Any?>
                // Each field key maps to its typed text as an Int clamped to 0..999999. Missing or
                // non-numeric text gives 0, "-5" gives 0 and "1234567" gives 999999. With
                // duplicate keys, associate keeps the last field's value.
                val amounts = fields.associate { item ->
                    val key = (item as AmountField).key
                    val text = inputs[key] as String?
                    var amount = 0
                    if (text != null) {
                        val parsed = text.toIntOrNull()
                        if (parsed != null) {
                            amount = parsed.coerceIn(0, 999999)
                        }
                    }
                    key to amount
                }
                onSave.invoke(amounts)
                Unit
            }
            17 -> run {
                val onSubmit = captured1 as (Any?, Any?) -> Any?
                val selected = captured2 as c1_2<Any?>
                val note = captured3 as c1_2<Any?>
                val value = selected.value as List<*>
                // An empty selection submits nothing and leaves both holders unchanged. After a
                // submit, both are reset so the form starts empty.
                if (value.isNotEmpty()) {
                    onSubmit.invoke(value, (note.value as String).trim())
                    selected.value = emptyList<Any?>()
                    note.value = ""
                }
                Unit
            }
            18 -> run {
                val item = captured1 as WalletItem
                val current = captured2 as c1_2<Any?>
                val other = captured3 as c1_2<Any?>
                val value = current.value as WalletItem?
                if (value != null && value.id == item.id) {
                    current.value = null
                    other.value = null
                }
                Unit
            }
            19 -> run {
                val lines = captured1 as d0_2<*>
                val enabled = captured2 as c1_2<Any?>
                val result = captured3 as c1_2<Any?>
                // When disabled, result keeps its previous value. When enabled, a list with only
                // blank lines stores null instead of an empty list.
                if (enabled.value as Boolean) {
                    val nonBlank = lines.toList().filter { !(it as String).isBlank() }
                    result.value = if (nonBlank.isEmpty()) null else nonBlank
                }
                Unit
            }
            20 -> run {
                val scope = captured1 as CoroutineScope
                val busy = captured2 as c1_2<Any?>
                val action = captured3 as () -> Any?
                if (!(busy.value as Boolean)) {
                    busy.value = true
                    scope.launch(block = GuardedActionTask(action, busy, null) as suspend CoroutineScope.() -> Unit)
                }
                Unit
            }
            21 -> run {
                val current = captured1 as WalletTab
                val tabItem = captured2 as WalletTabItem
                val onSelect = captured3 as (Any?) -> Any?
                val tab = tabItem.tab
                // The comparison is by identity, so tapping the tab that is already selected does
                // not call onSelect.
                if (current !== tab) {
                    onSelect.invoke(tab)
                }
                Unit
            }
            22 -> run {
                val entries = captured1 as ArrayList<*>
                // Kind 22 only passes the two holders and the entries to WalletUi.applySelection.
                WalletUi.applySelection(captured2 as c1_2<Any?>, captured3 as c1_2<Any?>, entries)
                Unit
            }
            23 -> run {
                val onNavigate = captured1 as (Any?) -> Any?
                val busy = captured2 as c1_2<Any?>
                val dialog = captured3 as c1_2<Any?>
                // While busy, this does nothing. Otherwise the dialog is cleared before the main
                // wallet screen is requested.
                if (!(busy.value as Boolean)) {
                    dialog.value = null
                    onNavigate.invoke(WalletScreen.Main)
                }
                Unit
            }
            24 -> run {
                val clipboard = captured1 as m1_2
                val field = captured2 as CopyableField
                val context = captured3 as Context
                // The field text is wrapped with w4.g_2 before it is handed to the clipboard's a
                // method, and the toast names the field by its label.
                val annotated = w4.g_2(field.text)
                (clipboard as m4.i_2).a(annotated)
                Toast.makeText(context, field.label + " copied", Toast.LENGTH_SHORT).show()
                Unit
            }
            25 -> run {
                val onPick = captured1 as (Any?) -> Any?
                val progress = captured2 as h1_2
                val open = captured3 as c1_2<Any?>
                // The current progress value is passed to onPick before the picker's open flag is
                // cleared.
                onPick.invoke(progress.g())
                open.value = false
                Unit
            }
            26 -> run {
                val deposit = captured1 as DepositInfo?
                val clipboard = captured2 as m1_2
                val context = captured3 as Context
                // A null deposit or a blank address copies nothing and shows no toast.
                val address = deposit?.address ?: ""
                if (!address.isBlank()) {
                    val annotated = w4.g_2(address)
                    (clipboard as m4.i_2).a(annotated)
                    Toast.makeText(context, "Deposit address copied", Toast.LENGTH_SHORT).show()
                }
                Unit
            }
            27 -> run {
                val scope = captured1 as CoroutineScope
                val filter = captured2 as c1_2<Any?>
                val listState = captured3 as w1.z_2
                // The filter is reset to "all" right away, before the launched coroutine runs with
                // the list state.
                filter.value = "all"
                scope.launch(block = WalletSuspendLambda(listState, null, 0) as suspend CoroutineScope.() -> Unit)
                Unit
            }
            28 -> run {
                val onSelect = captured1 as (Any?) -> Any?
                val option = captured2 as WalletOption
                val open = captured3 as c1_2<Any?>
                // The option is passed to onSelect before the open flag is cleared.
                onSelect.invoke(option)
                open.value = false
                Unit
            }
            else -> run {
                val haptics = captured1 as a4.a_2
                val onAction = captured2 as (Any?) -> Any?
                val action = captured3 as WalletAction
                // The fallback handles every kind outside 0..28. It calls haptics.a with 9 before
                // passing the action to onAction.
                haptics.a(9)
                onAction.invoke(action)
                Unit
            }
        }
    }
}

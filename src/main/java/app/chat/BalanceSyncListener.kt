/*
 * Routes each snapshot callback by kind. Kinds 0 to 3 turn a query snapshot into a map of
 * documents keyed by id and publish it to a shared state. They then set this listener's own load
 * flag and pass all four flags plus a completion state to checkAllLoaded. Every other kind reads
 * balance fields from a single document, updates two balance states and reports them through a
 * callback. It may also launch a settings save in the given coroutine scope.
 */
package app.chat

import android.content.Context
import app.firestore.DocumentSnapshot2
import app.firestore.FirestoreException
import app.firestore.QuerySnapshot
import app.firestore.SnapshotListener
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import runtime.MutableValue

/**
 * Snapshot listener. Kinds 0-3 store query documents by id and mark one of four load flags;
 * the other kind syncs wallet balance values from a document.
 */
class BalanceSyncListener : SnapshotListener {
    /**
     * Picks the branch in onSnapshot. The balance constructor sets 4, and any value outside 0 to 3
     * takes the balance branch.
     */
    @JvmField
    val kind: Int

    /**
     * These four fields hold differently typed objects depending on kind, and onSnapshot casts
     * them back, so a kind paired with the wrong constructor fails at the cast.
     */
    @JvmField
    val first: Any

    @JvmField
    val second: Any

    /**
     * Holds the id-to-document map for kinds 0 to 3, or the last available balance for the balance
     * kind.
     */
    @JvmField
    val primaryState: MutableValue<Any?>

    @JvmField
    val secondaryState: MutableValue<Any?>

    @JvmField
    val third: Any

    @JvmField
    val fourth: Any

    constructor(
        onBalance: (Double, Double) -> Unit,
        scope: CoroutineScope,
        availableState: MutableValue<Any?>,
        pendingState: MutableValue<Any?>,
        displayEnabledState: MutableValue<Any?>,
        context: Context,
    ) {
        kind = 4
        first = onBalance
        second = scope
        primaryState = availableState
        secondaryState = pendingState
        third = displayEnabledState
        fourth = context
    }

    /**
     * first is this listener's own load flag; the other three flags are passed in as siblings.
     */
    constructor(
        loaded: Ref.BooleanRef,
        documentsState: MutableValue<Any?>,
        secondLoaded: Ref.BooleanRef,
        thirdLoaded: Ref.BooleanRef,
        fourthLoaded: Ref.BooleanRef,
        completionState: MutableValue<Any?>,
        kind: Int,
    ) {
        this.kind = kind
        first = loaded
        primaryState = documentsState
        second = secondLoaded
        third = thirdLoaded
        fourth = fourthLoaded
        secondaryState = completionState
    }

    override fun onSnapshot(value: Any?, error: FirestoreException?) {
        when (kind) {
            0 -> {
                val firstLoaded = first as Ref.BooleanRef
                val secondLoaded = second as Ref.BooleanRef
                val thirdLoaded = third as Ref.BooleanRef
                val fourthLoaded = fourth as Ref.BooleanRef
                val snapshot = value as QuerySnapshot?
                val documents = snapshot?.getDocuments() ?: emptyList()
                // associateBy keeps the last document when ids repeat. A null snapshot yields an
                // empty map, which still replaces the old one and still counts as loaded.
                primaryState.value = documents.associateBy { it.getId() }
                firstLoaded.element = true
                checkAllLoaded(firstLoaded, secondLoaded, thirdLoaded, fourthLoaded, secondaryState)
            }
            1 -> {
                val firstLoaded = first as Ref.BooleanRef
                val secondLoaded = second as Ref.BooleanRef
                val thirdLoaded = third as Ref.BooleanRef
                val fourthLoaded = fourth as Ref.BooleanRef
                val snapshot = value as QuerySnapshot?
                val documents = snapshot?.getDocuments() ?: emptyList()
                primaryState.value = documents.associateBy { it.getId() }
                firstLoaded.element = true
                // Each kind puts its own flag into a different slot, so checkAllLoaded always
                // receives the four flags in one fixed order whichever listener fires.
                checkAllLoaded(secondLoaded, firstLoaded, thirdLoaded, fourthLoaded, secondaryState)
            }
            2 -> {
                val firstLoaded = first as Ref.BooleanRef
                val secondLoaded = second as Ref.BooleanRef
                val thirdLoaded = third as Ref.BooleanRef
                val fourthLoaded = fourth as Ref.BooleanRef
                val snapshot = value as QuerySnapshot?
                val documents = snapshot?.getDocuments() ?: emptyList()
                primaryState.value = documents.associateBy { it.getId() }
                firstLoaded.element = true
                checkAllLoaded(secondLoaded, thirdLoaded, firstLoaded, fourthLoaded, secondaryState)
            }
            3 -> {
                val firstLoaded = first as Ref.BooleanRef
                val secondLoaded = second as Ref.BooleanRef
                val thirdLoaded = third as Ref.BooleanRef
                val fourthLoaded = fourth as Ref.BooleanRef
                val snapshot = value as QuerySnapshot?
                val documents = snapshot?.getDocuments() ?: emptyList()
                primaryState.value = documents.associateBy { it.getId() }
                firstLoaded.element = true
                checkAllLoaded(secondLoaded, thirdLoaded, fourthLoaded, firstLoaded, secondaryState)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val onBalance = first as (Double, Double) -> Unit
                val scope = second as CoroutineScope
                @Suppress("UNCHECKED_CAST")
                val displayEnabled = third as MutableValue<Any?>
                val context = fourth as Context
                val document = value as DocumentSnapshot2?
                val available = document?.getDouble("availableUsdt")
                val pending = document?.getDouble("pendingWithdrawalUsdt")
                val displayAvailable = document?.getDouble("displayAvailableUsdt")
                val showRealBalance = document?.getBoolean("displayShowRealBalance")
                // A missing field falls back to the stored state, which must then hold a Number.
                // With available 12.5, pending absent and a stored pending of 3, the states become
                // 12.5 and 3.0 and onBalance gets (12.5, 3.0).
                if (available != null || pending != null) {
                    val availableState = primaryState
                    val availableValue = available ?: (availableState.value as Number).toDouble()
                    val pendingState = secondaryState
                    val pendingValue = pending ?: (pendingState.value as Number).toDouble()
                    availableState.value = availableValue
                    pendingState.value = pendingValue
                    onBalance.invoke(availableValue, pendingValue)
                }
                // The save is launched only when the display-enabled state is true and at least
                // one display field is present; either field may still be passed on as null.
                if ((displayEnabled.value as Boolean) && (displayAvailable != null || showRealBalance != null)) {
                    scope.launch { SettingsSaveTask(displayAvailable, showRealBalance, context, 2).run() }
                }
            }
        }
    }
}

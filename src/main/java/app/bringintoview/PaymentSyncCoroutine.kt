/*
 * Runs one of several coroutine bodies chosen by caseIndex, casting the four constructor arguments
 * to whatever that case expects. Case 0 starts reveal tasks for DepositSyncHost. Case 1 validates
 * media picked for a story post. Cases 2 to 4 update mutable state holders when a condition holds.
 * The remaining case records newly credited deposits and builds one notification map per deposit.
 * Cases 0 and 1 take their extra value from the scope given to invokeSuspend, while the others use
 * scopeValue from construction.
 */
package app.bringintoview

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import app.bounds.BoundsProvider
import app.chat.AppActions
import app.chat.ChatMessage
import app.chat.ChatMessageUtils
import app.chat.InvestNotificationRow
import app.chat.InvestTransactionRow
import app.compose.ui.AndroidComposeView
import app.geometry.Rect2
import app.pending.PendingMap
import app.state2.MutableState
import app.state2.ReadableState
import app.story.StoryChannel
import app.firestore.m0
import app.firestore.t_2
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PaymentSyncCoroutine(
    private val caseIndex: Int,
    private val firstArg: Any?,
    private val secondArg: Any?,
    private val thirdArg: Any?,
    private val fourthArg: Any?,
    // Captured value for cases 2 to 5; cases 0 and 1 keep the scope here instead
    private var scopeValue: Any? = null
) {

    /**
     * Case 0 yields the second launched Job, case 1 a Result from postStory, and every other case
     * Unit.
     */
    suspend fun invokeSuspend(scope: CoroutineScope): Any? {
        if (caseIndex == 0 || caseIndex == 1) {
            scopeValue = scope
        }

        return when (caseIndex) {
            0 -> {
                val context = firstArg as DepositSyncHost
                // Both tasks are launched on the given scope, so they run concurrently and the
                // coroutineScope in revealChild waits for both.
                scope.launch(block = ScopedTaskLambda(context, secondArg as AndroidComposeView, thirdArg as BoundsProvider, 0) as suspend CoroutineScope.() -> Unit)
                scope.launch(block = TaskCoroutine2(context, fourthArg as () -> Rect2?))
            }

            1 -> postStory(
                channel = firstArg as StoryChannel,
                selectedUris = secondArg as List<Uri>,
                picked = thirdArg as ArrayList<Uri>,
                context = fourthArg as Context
            )

            2 -> {
                val selected = firstArg as MutableState<StoryChannel?>
                val selectedChannel = selected.value ?: return Unit
                val channels = scopeValue as List<StoryChannel>
                // Channels are matched by id, so a refreshed copy of the selected channel still
                // counts as joined. Only when its id is missing from the list are the three other
                // states and the selection cleared.
                val stillJoined = channels.any { it.id == selectedChannel.id }
                if (!stillJoined) {
                    (secondArg as MutableState<Any?>).value = null
                    (thirdArg as MutableState<List<Any?>>).value = emptyList()
                    selected.value = null
                    (fourthArg as MutableState<Any?>).value = null
                }
                Unit
            }

            3 -> {
                val pending = scopeValue as PendingMap
                val message = firstArg as ChatMessage
                val messageId = message.id
                pending.put(messageId, message)
                val messageState = fourthArg as MutableState<List<ChatMessage>>
                // Replacing by id keeps the list order. An id absent from the list leaves the list
                // unchanged, though the pending map and the cache call still see the message.
                val messages = messageState.value.map { if (it.id == messageId) message else it }
                messageState.value = messages
                ChatMessageUtils.cacheAndPublishMessages(secondArg as Context, thirdArg as String, messageState.value)
                Unit
            }

            4 -> {
                val assetsState = firstArg as MutableState<Boolean>
                val assetsVisible = scopeValue as ReadableState<Boolean>
                val isScrolledPastThreshold = assetsVisible.value
                // Both flags must be true. For example, threshold true with assetsState false
                // returns early. Because assetsState is set false below, later calls also return
                // until it becomes true again.
                if (!isScrolledPastThreshold || !assetsState.value) {
                    return Unit
                }
                assetsState.value = false
                (secondArg as MutableState<String>).value = ""
                (thirdArg as MutableState<Int>).value = 0
                (fourthArg as MutableState<Boolean>).value = false
                Unit
            }

            else -> {
                val uid = scopeValue as String
                val notifiedIdsState = secondArg as MutableState<String>
                if (uid.isBlank()) {
                    return Unit
                }
                val investmentNotifications = firstArg as ReadableState<List<InvestNotificationRow>>
                val alreadyNotified = investmentNotifications
                    .value
                    .map { it.paymentId }
                    .filter { it.isNotBlank() }
                    .toSet()
                // notifiedIdsState holds locally notified payment IDs joined by '|'. Blank
                // segments are dropped, and together with the notification rows' paymentIds this
                // set marks deposits to skip.
                val localNotified = notifiedIdsState.value
                    .split('|')
                    .filter { it.isNotBlank() }
                    .toSet()
                val creditedDeposits = (thirdArg as MutableState<List<InvestTransactionRow>>).value
                    .filter {
                        // A deposit qualifies only with type exactly "deposit", a positive
                        // credited amount, a non-blank id, and an id that neither set contains.
                        // For example, creditedAmount 0.0 is skipped and never recorded.
                        it.type == "deposit" &&
                            it.creditedAmount > 0.0 &&
                            it.id.isNotBlank() &&
                            it.id !in alreadyNotified &&
                            it.id !in localNotified
                    }
                if (creditedDeposits.isEmpty()) {
                    return Unit
                }
                // IDs are saved before any notification is built, so later runs skip them even if
                // the loop throws. For example, local "b" plus new "a" stores "a|b", and sorting
                // keeps the string the same for the same set.
                notifiedIdsState.value = (localNotified + creditedDeposits.map { it.id })
                    .sorted()
                    .joinToString("|")
                val firestore = fourthArg as FirebaseFirestore
                creditedDeposits.forEach { deposit ->
                    val extraPaid = deposit.extraPaidAmount
                    val paymentId = deposit.id
                    val credited = deposit.creditedAmount
                    // The extra sentence appears only when extraPaidAmount is positive, and its
                    // leading space separates it from the credited sentence.
                    val extraPaidText = if (extraPaid > 0.0) {
                        " Additional ${AppActions.formatUsdt(extraPaid)} USDT paid; final received amount is ${AppActions.formatUsdt(credited)} USDT."
                    } else {
                        ""
                    }
                    // The document name is derived from the payment ID, so id "p1" gives
                    // "deposit_success_p1", one fixed name per deposit under the uid.
                    firestore.b("wallets")
                        .n(uid)
                        .c("notifications")
                        .n("deposit_success_$paymentId")
                        .g(
                            mapOf(
                                "type" to "deposit_received",
                                "paymentId" to paymentId,
                                "status" to "deposit_received",
                                "title" to "Deposit successful",
                                "message" to "${AppActions.formatUsdt(credited)} USDT credited to your wallet.$extraPaidText",
                                "amountUsdt" to credited,
                                "actuallyPaidUsdt" to deposit.actuallyPaid,
                                "payAmountUsdt" to deposit.payAmount,
                                "extraPaidUsdt" to deposit.extraPaidAmount,
                                "network" to deposit.network,
                                "audience" to "payer",
                                "read" to false,
                                "createdAt" to t_2.b,
                                "updatedAt" to t_2.b
                            ),
                            m0.c
                        )
                }
                Unit
            }
        }
    }

    private fun postStory(
        channel: StoryChannel,
        selectedUris: List<Uri>,
        picked: ArrayList<Uri>,
        context: Context
    ): Result<Map<Uri, Boolean>> {
        return runCatching {
            // The owner check runs before any URI is read, so a channel without canPost fails even
            // with an empty selection.
            if (!channel.canPost) throw IllegalStateException("Only the channel owner can post stories.")
            selectedUris.associateWith { uri ->
                val index = selectedUris.indexOf(uri)
                val selected = picked[index]
                val mimeType = context.contentResolver.getType(selected).orEmpty()
                if (!mimeType.startsWith("image/") && !mimeType.startsWith("video/")) {
                    throw IllegalArgumentException("Choose photos or videos.")
                }
                val sizeBytes = context.contentResolver.query(selected, arrayOf(OpenableColumns.SIZE), null, null, null)?.use { cursor ->
                    val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                    // Size stays null when there is no cursor, no column, no row, or a null value.
                    if (sizeIndex >= 0 && cursor.moveToFirst() && !cursor.isNull(sizeIndex)) cursor.getLong(sizeIndex) else null
                }
                // An unknown size passes, while a known size must be from 1 to 104,857,600 bytes
                // (100 × 1024 × 1024).
                if (sizeBytes != null && (sizeBytes <= 0 || sizeBytes > 100L * 1024L * 1024L)) {
                    throw IllegalArgumentException("Each photo or video must be no larger than 100 MB.")
                }
                mimeType.startsWith("video/")
            }
        }
    }
}

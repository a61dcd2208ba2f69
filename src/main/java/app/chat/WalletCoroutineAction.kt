/*
 * Packs one of five UI actions into a no-argument function. Each constructor stores its arguments
 * in the same ten untyped fields and records a state code; invoke() casts the fields back by that
 * code and runs the matching action. Code 0 sends an admin wallet credit through a callable
 * function, and code 1 carries out a confirmed channel pin, unpin or delete. Code 2 gates and
 * launches feedback sending, code 3 forwards to AppActions.performChatAction, and the else branch
 * validates and launches a withdrawal. A field's type depends on the code, so each branch reads
 * fields only with the types its own constructor stored.
 */
package app.chat

import android.content.Context
import android.widget.Toast
import app.channel3.ChannelViewModel
import app.coroutines2.ActionCoroutine
import app.emoji.Post
import app.emoji.SettingsStore
import app.functions.ApiClient
import app.snapshots.MutableSelectionList
import app.state2.MutableState
import app.viewmodel.ChatViewModel
import com.google.firebase.storage.i_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import screens.WalletTransaction
import app.chat.BalanceResponseHandler as AdminCreditSuccessCallback

/**
 * It implements () -> Any? so an instance can be passed wherever a zero-argument callback is
 * expected. Every branch of invoke returns Unit.
 */
class WalletCoroutineAction : () -> Any? {
    // Selects which action invoke() performs.
    val state: Int
    /**
     * The field names follow the first constructor, but the other constructors store other types
     * in them. For example, text holds a ChannelViewModel for code 1 and a Network2 for code 4.
     */
    val context: Any?
    val text: Any?
    val scope: Any?
    val amountState: Any?
    val busyState: Any?
    val selectedState: Any?
    val balanceState: Any?
    val pendingState: Any?
    val api: Any?
    val resultState: Any?

    constructor(
        api: ApiClient,
        subscriberUid: String,
        context: Context,
        amountState: MutableState<String>,
        busyState: MutableState<Boolean>,
        selectedState: MutableState<ChatPeerProfile?>,
        balanceState: MutableState<String>,
        scope: CoroutineScope,
        pendingState: MutableState<PendingAction?>,
        resultState: MutableState<String>,
    ) {
        // Code 0 is the admin credit, where text is the subscriber uid sent to the server.
        this.state = 0
        this.api = api
        this.text = subscriberUid
        this.context = context
        this.amountState = amountState
        this.busyState = busyState
        this.selectedState = selectedState
        this.balanceState = balanceState
        this.scope = scope
        this.pendingState = pendingState
        this.resultState = resultState
    }

    constructor(
        api: ChannelConfirmAction,
        action: ChannelViewModel,
        context: Context,
        resultState: MutableSelectionList<String?>,
        scope: CoroutineScope,
        amountState: MutableState<Boolean>,
        busyState: MutableState<ChannelConfirmAction?>,
        selectedState: MutableState<Post?>,
        balanceState: MutableState<String?>,
        pendingState: MutableState<PendingAction?>,
    ) {
        // Code 1 is the channel confirmation: api is the pending confirmation, text the channel
        // and resultState the list of post ids being deleted.
        this.state = 1
        this.api = api
        this.text = action
        this.context = context
        this.resultState = resultState
        this.scope = scope
        this.amountState = amountState
        this.busyState = busyState
        this.selectedState = selectedState
        this.balanceState = balanceState
        this.pendingState = pendingState
    }

    constructor(
        api: ChatViewModel,
        amount: Function1<String, Unit>,
        scope: CoroutineScope,
        amountState: MutableState<String>,
        busyState: MutableState<Boolean>,
        selectedState: MutableState<ChatPeerProfile?>,
        balanceState: MutableState<Boolean>,
        pendingState: MutableState<PendingAction?>,
        resultState: MutableState<String>,
        context: MutableState<String>,
    ) {
        // The third constructor sets code 3 and the fourth sets code 2, so state values do not
        // follow declaration order.
        this.state = 3
        this.api = api
        this.text = amount
        this.scope = scope
        this.amountState = amountState
        this.busyState = busyState
        this.selectedState = selectedState
        this.balanceState = balanceState
        this.pendingState = pendingState
        this.resultState = resultState
        this.context = context
    }

    constructor(
        scope: CoroutineScope,
        amountState: MutableState<Boolean>,
        busyState: MutableState<String>,
        selectedState: MutableState<Boolean>,
        balanceState: MutableState<String?>,
        pendingState: MutableState<String?>,
        text: String,
        resultState: MutableState<Boolean>,
        api: MutableState<WalletTransaction?>,
        context: () -> Unit,
    ) {
        // Code 2 is feedback: text is the uid, busyState the rating text, api the comment and
        // context the callback passed on to the sender.
        this.state = 2
        this.scope = scope
        this.amountState = amountState
        this.busyState = busyState
        this.selectedState = selectedState
        this.balanceState = balanceState
        this.pendingState = pendingState
        this.text = text
        this.resultState = resultState
        this.api = api
        this.context = context
    }

    constructor(
        context: Context,
        network: Network2,
        scope: CoroutineScope,
        amountState: MutableState<Boolean>,
        busyState: MutableState<String>,
        selectedState: MutableState<String>,
        balanceState: MutableState<Number>,
        pendingState: MutableState<String?>,
        api: ApiClient,
        resultState: MutableState<Boolean>,
    ) {
        // Only this constructor sets code 4, so it is the one that reaches invoke's else branch.
        // Here text holds the withdrawal network.
        this.state = 4
        this.context = context
        this.text = network
        this.scope = scope
        this.amountState = amountState
        this.busyState = busyState
        this.selectedState = selectedState
        this.balanceState = balanceState
        this.pendingState = pendingState
        this.api = api
        this.resultState = resultState
    }

    /**
     * Each branch returns early when a guard fails. Work started here goes on through Task
     * listeners or launched coroutines, so invoke returns before any server reply.
     */
    override fun invoke(): Any? {
        when (this.state) {
            0 -> {
                val api = this.api as ApiClient
                val subscriberUid = this.text as String
                val context = this.context as Context
                val resultState = this.resultState as MutableState<String>
                val amountState = this.amountState as MutableState<String>
                val busyState = this.busyState as MutableState<Boolean>
                val selectedState = this.selectedState as MutableState<ChatPeerProfile?>
                val balanceState = this.balanceState as MutableState<String>
                val pendingState = this.pendingState as MutableState<PendingAction?>
                val scope = this.scope as CoroutineScope
                // Text that is not a number gives null, which falls back to 0.0 and is rejected
                // just below. For example, "abc" becomes 0.0 while "12.5" becomes 12.5.
                val amount = ((amountState.value) as String).toDoubleOrNull() ?: 0.0

                // The busy flag keeps a second credit from starting while one is in flight.
                if (amount <= 0.0 || (busyState.value as Boolean)) {
                    return Unit
                }

                // The flag is set before the call, so a repeated tap before completion stops at
                // the guard above. The busyState is then handed to ResetFlagOnComplete.
                busyState.value = true
                // selectedState must hold a profile here, because a null value fails the cast and
                // throws. A blank display name falls back to the text in balanceState. The "@"
                // prefix is removed only in the request map; the success callback gets username
                // unchanged.
                val username =
                    ((selectedState.value) as ChatPeerProfile).displayName.ifBlank { balanceState.value }
                // All three listeners attach to the same Task. Success or failure runs first, and
                // the complete listener runs after either outcome.
                api.callable("sendAdminWalletCredit")
                    .call(
                        mapOf(
                            "subscriberUid" to subscriberUid,
                            "amount" to amount,
                            "username" to username.removePrefix("@"),
                            "adminDisplayFallbackAmount" to SettingsStore.getAdminWalletDisplayAmount(context),
                            "adminDisplayShowRealFallback" to SettingsStore.isAdminWalletShowReal(context),
                        ),
                    )
                    .addOnSuccessListener(
                        i_2(
                            AdminCreditSuccessCallback(
                                scope,
                                amount,
                                username,
                                context,
                                amountState as MutableState<Any?>,
                                pendingState as MutableState<Any?>,
                                resultState as MutableState<Any?>,
                            ),
                            7,
                        ),
                    )
                    .addOnFailureListener(ToastFailureListener(context, 0))
                    .addOnCompleteListener(ResetFlagOnComplete(busyState, 0))
                return Unit
            }

            1 -> {
                val confirm = this.api as ChannelConfirmAction
                val channel = this.text as ChannelViewModel
                val context = this.context as Context
                val selected = this.resultState as MutableSelectionList<String?>
                val scope = this.scope as CoroutineScope
                val amountState = this.amountState as MutableState<Boolean>
                val busyState = this.busyState as MutableState<ChannelConfirmAction?>
                val selectedState = this.selectedState as MutableState<Post?>
                val balanceState = this.balanceState as MutableState<String?>
                val pendingState = this.pendingState as MutableState<PendingAction?>
                // The action runs only when amountState is true and busyState still holds this
                // same confirmation, compared with !=. A confirmation that was replaced or cleared
                // after this action was built is therefore ignored.
                if (!(amountState.value as Boolean)) {
                    return Unit
                }
                if (busyState.value != confirm) {
                    return Unit
                }

                when (confirm.type) {
                    ChannelConfirmType.PIN -> {
                        channel.pinMessages(listOf(confirm.post.id))
                        Toast.makeText(context, "Pinned message", Toast.LENGTH_SHORT).show()
                    }

                    ChannelConfirmType.UNPIN -> {
                        channel.unpinMessages(listOf(confirm.post.id))
                        Toast.makeText(context, "Unpinned", Toast.LENGTH_SHORT).show()
                    }

                    ChannelConfirmType.DELETE_FOR_ALL -> {
                        // The id goes into the shared list before the delete coroutine starts, and
                        // the coroutine receives that same list.
                        selected.add(confirm.post.id)
                        scope.launch(
                            block = ActionCoroutine(channel, confirm.post.id, selected, null, 17),
                        )
                        // When the deleted post is the one held in selectedState, that selection
                        // is cleared.
                        if ((selectedState.value)?.id == confirm.post.id) {
                            selectedState.value = null
                        }
                        Toast.makeText(context, "Deleted", Toast.LENGTH_SHORT).show()
                    }
                }

                // After any of the three types, the confirmation and balanceState are cleared and
                // pendingState is set false through ChatMessageUtils.
                busyState.value = null
                balanceState.value = null
                ChatMessageUtils.setBooleanState(pendingState, false)
                return Unit
            }

            2 -> {
                val subscriberUid = this.text as String
                val resultState = this.resultState as MutableState<Boolean>
                val api = this.api as MutableState<WalletTransaction?>
                val function = this.context as () -> Unit
                val amountState = this.amountState as MutableState<Boolean>
                val busyState = this.busyState as MutableState<String>
                val selectedState = this.selectedState as MutableState<Boolean>
                val balanceState = this.balanceState as MutableState<String?>
                val pendingState = this.pendingState as MutableState<String?>
                val scope = this.scope as CoroutineScope

                // This works in two stages. While amountState is false, a positive rating only
                // flips it to true. Once it is true, a non-zero rating with selectedState false
                // launches the sender. For example, with rating 3 the first invoke sets
                // amountState, and the next invoke launches.
                if (!(amountState.value as Boolean)) {
                    if (AppActions.ratingOf(busyState) > 0) {
                        amountState.value = true
                    }
                } else if (AppActions.ratingOf(busyState) != 0 && !((selectedState.value) as Boolean)) {
                    // PaymentActionCoroutine's feedback case, its values in its order: busy flag
                    // (selectedState), error, status, the uid (text), rating (busyState), topics
                    // (resultState), comment (api) and the callback run once it is sent.
                    scope.launch(
                        block = PaymentActionCoroutine(
                            selectedState,
                            balanceState as MutableState<Any?>,
                            pendingState as MutableState<Any?>,
                            subscriberUid,
                            busyState as MutableState<Any?>,
                            resultState as MutableState<Any?>,
                            api as MutableState<Any?>,
                            function,
                        ),
                    )
                }
                return Unit
            }

            3 -> {
                val api = this.api as ChatViewModel
                val function = this.text as Function1<String, Unit>
                val resultState = this.resultState as MutableState<String>
                val context = this.context as MutableState<String>
                // All the work happens in AppActions.performChatAction. resultState goes in as
                // amountState2, and context, a String state in this case, goes in as retrySend.
                AppActions.performChatAction(
                    api = api,
                    amount = function,
                    scope = this.scope as CoroutineScope,
                    amountState = this.amountState as MutableState<String>,
                    busyState = this.busyState as MutableState<Boolean>,
                    selectedState = this.selectedState as MutableState<ChatPeerProfile?>,
                    balanceState = this.balanceState as MutableState<Boolean>,
                    pendingState = this.pendingState as MutableState<PendingAction?>,
                    amountState2 = resultState,
                    retrySend = context,
                )
                return Unit
            }

            else -> {
                val context = this.context as Context
                val network = this.text as Network2
                val api = this.api as ApiClient
                val resultState = this.resultState as MutableState<Boolean>
                val amountState = this.amountState as MutableState<Boolean>
                val busyState = this.busyState as MutableState<String>
                val selectedState = this.selectedState as MutableState<String>
                val balanceState = this.balanceState as MutableState<Number>
                val pendingState = this.pendingState as MutableState<String?>
                val scope = this.scope as CoroutineScope
                // The branch returns at once when amountState reads true; the same state is handed
                // to the launched task below.
                if (ChatUtils2.valueAsBoolean(amountState)) {
                    return Unit
                }

                // The amount is parsed from busyState's text. A null, zero or negative amount,
                // such as "" or "-5", goes to the final else.
                val amount = (busyState.value).toDoubleOrNull()
                if (amount != null && !(amount <= 0.0)) {
                    // The checks stop at the first failure: an address shorter than 20 characters,
                    // then an amount above the balance, then the network format. For example,
                    // amount 50 against balance 40 with a long enough address shows "Not enough
                    // money".
                    if ((selectedState.value).length < 20) {
                        Toast.makeText(context, "Enter withdrawal address.", Toast.LENGTH_SHORT).show()
                    } else if (amount > (balanceState.value).toDouble()) {
                        Toast.makeText(context, "Not enough money", Toast.LENGTH_SHORT).show()
                    } else if (!AppActions.isValidAddress(network = network, address = (selectedState.value))) {
                        // This when has no else branch, so adding a Network2 value requires a new
                        // message here.
                        val message =
                            when (network) {
                                Network2.TRC20 -> "Wrong address. TRC20 USDT address must start with T."
                                Network2.ERC20 -> "Wrong address. ERC20 USDT address must start with 0x."
                            }
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                    } else {
                        // The task launches only after every check passes, with the parsed amount
                        // as refresh, busyState as onResult and a null context.
                        scope.launch(
                            block = ChannelSetupTask2(
                                amountState = amountState,
                                pendingState = pendingState,
                                api = api,
                                network = network,
                                refresh = amount,
                                selectedState = selectedState,
                                resultState = resultState,
                                onResult = busyState,
                                context = null,
                            ),
                        )
                    }
                } else {
                    // Reached for text that does not parse and for amounts of zero or less.
                    Toast.makeText(context, "Enter withdrawal amount.", Toast.LENGTH_SHORT).show()
                }
                return Unit
            }
        }
    }
}

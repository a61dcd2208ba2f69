/*
 * Turns one of three fixed argument lists into a single no-argument callback. Each secondary
 * constructor stamps a kind (0, 1 or 2) and packs its arguments into twelve positional slots, and
 * invoke casts the slots back according to that kind. Kind 0 dispatches a ForwardActions value,
 * kind 1 launches a ChannelActionJob at most once per qualifying message id, and kind 2 validates
 * a deposit and launches createDepositCoroutine. The slot order differs per constructor, so a
 * constructor and its branch in invoke must change together, or the casts fail only when the click
 * happens.
 */
package app.story

import android.content.Context
import android.widget.Toast
import app.holder.ActionHolder
import app.chat.ActionItem
import app.chat.CameraController
import app.chat.ChatMessage
import app.chat.createDepositCoroutine
import app.chat.DepositScreen
import app.chat.InvestDepositPayment
import app.state2.MutableState
import app.chat.Network2
import app.chat.PaymentInput
import app.firestore.CollectionRef
import app.firestore.DocumentRef
import app.functions.ApiClient
import app.navigation2.ChannelActionJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import bare.X2 as x2

/** Click handler shared by three screens; [kind] selects which behaviour runs. */
class ActionLambda4 private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val firstState: x2.c1_2,
    private val secondState: x2.c1_2,
    private val thirdState: x2.c1_2,
    private val fifth: Any?,
    private val sixth: Any?,
    private val seventh: Any?,
    private val eighth: Any?
) : () -> Any? {

    /**
     * Kind 0: the three states after the four objects fill firstState to thirdState, and the last
     * four fill fifth to eighth, which is the order ForwardActions receives them in below.
     */
    constructor(
        account: a4.a_2,
        actions: ActionHolder,
        callbacks: ChannelScreenOwner,
        signOut: CameraController,
        selectedAmount: x2.c1_2,
        selectedBank: x2.c1_2,
        selectedRisk: x2.c1_2,
        showQueue: x2.c1_2,
        busy: x2.c1_2,
        customAmount: x2.c1_2,
        canUseZero: x2.c1_2
    ) : this(
        0,
        account,
        actions,
        callbacks,
        signOut,
        selectedAmount,
        selectedBank,
        selectedRisk,
        showQueue,
        busy,
        customAmount,
        canUseZero
    )

    /**
     * Kind 1 reorders its arguments: the fifth parameter fills slot four and is read back as the
     * Context, the fourth fills firstState and is used as the set of handled ids, the last two
     * fill secondState and thirdState, and the four parameters after the Context fill fifth to
     * eighth.
     */
    constructor(
        appContext: ChatMessage,
        activity: String,
        scope: CoroutineScope,
        handledIds: x2.c1_2,
        reviewManager: Context,
        auth: String,
        storage: CollectionRef,
        configClient: DocumentRef,
        coroutineScope: String,
        finalScope: x2.c1_2,
        visibleIds: x2.c1_2
    ) : this(
        1,
        appContext,
        activity,
        scope,
        reviewManager,
        handledIds,
        finalScope,
        visibleIds,
        auth,
        storage,
        configClient,
        coroutineScope
    )

    /**
     * Kind 2: invoke reads firstState as the busy flag, secondState as the amount text and
     * thirdState as a String? state, whatever these parameters are called; the two states after
     * the clients land in fifth and sixth, and the clients in seventh and eighth.
     */
    constructor(
        uid: PaymentInput?,
        appContext: Context,
        scope: ActionItem?,
        sendSelectedMedia: CoroutineScope,
        code: x2.c1_2,
        selectedBank: x2.c1_2,
        canUseZero: x2.c1_2,
        account: ApiClient,
        bankClient: Network2,
        showQueue: x2.c1_2,
        selectedAmount: x2.c1_2
    ) : this(
        2,
        uid,
        appContext,
        scope,
        sendSelectedMedia,
        code,
        selectedBank,
        canUseZero,
        showQueue,
        selectedAmount,
        account,
        bankClient
    )

    /**
     * Every branch returns Unit, and any kind other than 0 or 1 takes the deposit branch.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val haptics = first as a4.a_2
            val actions = second as ActionHolder
            val callbacks = third as ChannelScreenOwner
            val signOut = fourth as CameraController
            val showQueue = fifth as x2.c1_2
            val busy = sixth as x2.c1_2
            val customAmount = seventh as x2.c1_2
            val canUseZero = eighth as x2.c1_2
            haptics.a(9)
            // The handler is cast to a one-argument function only at call time, so a handler of
            // another shape fails with ClassCastException when clicked.
            val action = ForwardActions(
                callbacks,
                signOut,
                firstState,
                secondState,
                thirdState,
                showQueue,
                busy,
                customAmount,
                canUseZero
            )
            (actions.handler as (Any?) -> Any?).invoke(action)
            Unit
        }

        1 -> {
            val message = first as ChatMessage
            val activity = second as String
            val scope = third as CoroutineScope
            val context = fourth as Context
            val auth = fifth as String
            val storage = sixth as CollectionRef
            val configClient = seventh as DocumentRef
            val label = eighth as String
            val msgId = message.id
            // Only a message with a non-blank id whose fromUid equals the second slot's string
            // qualifies; any other click just clears thirdState below.
            if (!msgId.isBlank() && message.fromUid == activity) {
                val handledIds = firstState
                if (!(handledIds.value as Set<*>).contains(msgId)) {
                    // The id is added before launching, so a second click on the same message
                    // finds it and launches nothing. Example: with the set holding "a", a click on
                    // "a" is skipped, and a click on "b" adds "b" and launches once.
                    handledIds.value = (handledIds.value as Set<Any?>) + msgId
                    scope.launch {
                        ChannelActionJob(
                            message,
                            context,
                            auth,
                            storage,
                            configClient,
                            label,
                            activity,
                            secondState,
                            handledIds
                        )(this)
                    }
                }
            }
            // Runs on every kind-1 click, whether a job was launched or not.
            thirdState.value = null
            Unit
        }

        else -> {
            val option = first as PaymentInput?
            val context = second as Context
            val risk = third as ActionItem?
            val scope = fourth as CoroutineScope
            val account = seventh as ApiClient
            val bankClient = eighth as Network2
            val showQueue = fifth as x2.c1_2
            val selectedAmount = sixth as x2.c1_2
            val busy = firstState
            // While busy reports loading, clicks are ignored with no toast, so no second deposit
            // starts during a request.
            if (!DepositScreen.isLoading(busy)) {
                if (option == null) {
                    Toast.makeText(context, "Choose paying for first.", Toast.LENGTH_SHORT).show()
                } else {
                    // Unparseable text, zero and negative amounts all get the "Enter deposit
                    // amount." toast: "abc" gives null and "0" gives 0.0, while "12.5" passes.
                    val amount = (secondState.value as String).toDoubleOrNull()
                    if (amount != null && !(amount <= 0.0)) {
                        // Only the option with id 10x_program requires a risk choice; other
                        // options go ahead with risk possibly null.
                        if (option.id == "10x_program" && risk == null) {
                            Toast.makeText(context, "Choose a 10X risk level.", Toast.LENGTH_SHORT).show()
                        } else {
                            scope.launch {
                                // These casts check only the MutableState type, not its element
                                // type, so a state holding another type fails later, when its
                                // value is used.
                                createDepositCoroutine(
                                    busy as MutableState<Boolean>,
                                    thirdState as MutableState<String?>,
                                    account,
                                    bankClient,
                                    amount,
                                    option,
                                    risk,
                                    showQueue as MutableState<Map<String, InvestDepositPayment>>,
                                    selectedAmount as MutableState<InvestDepositPayment?>
                                )
                            }
                        }
                    } else {
                        Toast.makeText(context, "Enter deposit amount.", Toast.LENGTH_SHORT).show()
                    }
                }
            }
            Unit
        }
    }
}

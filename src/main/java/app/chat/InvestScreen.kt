package app.chat

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.bringintoview.PaymentSyncCoroutine
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.functions.FirebaseFunctions
import x2.MutableStateJoin

/**
 * The invest wallet page (home's Main tab, DetailsContent): the invest graph (InvestNavGraph: invest_main = WalletScreen,
 * invest_full_activity) over the values its pieces read. Its host's body is in no file; its pieces show what it kept: the tab
 * (PaymentType's name, the guide first), the network's name, the deposit form's purpose id, risk key and amount, the
 * deposits by network, the withdraw form's amount and address, the balance and the withdrawal held (wallets/{uid},
 * BalanceSyncListener), the wallet's notifications (wallets/{uid}/notifications, SnapshotCallback kind 2) with the one
 * opened (InvestNotificationOpener, InvestNotificationDetail) and, for an [isAdmin], the pending withdrawal requests
 * (withdrawal_requests, ListenerHandler kind 3) shown for approval. The wallet's transactions (wallets/{uid}/transactions,
 * newest first) fill both lists that read them, History and Full activity, and the one a row selects opens
 * (InvestTransactionDetail); a credited deposit's notice is written once (PaymentSyncCoroutine kind 5).
 */
@Composable
internal fun InvestScreen(topPadding: Float, isDark: Boolean, isAdmin: Boolean) {
    val context = LocalContext.current
    val navController = rememberNavController()
    val focus = q3.FocusJoin.wrap(LocalFocusManager.current)
    @Suppress("DEPRECATION")
    val clipboard = m4.ClipboardJoin.wrap(LocalClipboardManager.current)
    val scroll = rememberScrollState()
    val scope = rememberCoroutineScope()
    val s = remember { InvestState() }
    s.showRequests.value = isAdmin
    s.displaySync.value = isAdmin
    val uid = FirebaseAuth.getInstance().currentUser?.uid.orEmpty()
    DisposableEffect(uid, isAdmin) {
        val db = FirebaseFirestore.getInstance()
        @Suppress("UNCHECKED_CAST")
        val registrations = if (uid.isBlank()) emptyList() else listOfNotNull(
            db.collection("wallets").document(uid).addSnapshotListener(
                BalanceSyncListener({ _, _ -> }, scope, s.balance, s.pendingWithdrawal, s.displaySync, context) as EventListener<DocumentSnapshot>,
            ),
            // The wallet's notifications, newest first (SnapshotCallback kind 2 makes them InvestNotificationRows).
            db.collection("wallets").document(uid).collection("notifications").orderBy("createdAt", Query.Direction.DESCENDING)
                .a(SnapshotCallback(s.notifications, s.notificationsLoaded, 2)),
            // The wallet's transactions, newest first, each document an InvestTransactionRow.
            db.collection("wallets").document(uid).collection("transactions").orderBy("createdAt", Query.Direction.DESCENDING)
                .addSnapshotListener { snap, e ->
                    if (e != null || snap == null) return@addSnapshotListener
                    val rows = snap.documents.map(::investTransactionRow)
                    s.history.value = rows
                    s.activity.value = rows
                },
            if (!isAdmin) null else db.collection("withdrawal_requests").whereEqualTo("status", "pending")
                .addSnapshotListener(ListenerHandler(s.requests, 3) as EventListener<QuerySnapshot>),
        )
        onDispose { registrations.forEach { it.remove() } }
    }
    // A credited deposit not yet told gets its "Deposit successful" notice whenever the transactions or notifications change.
    LaunchedEffect(uid, s.history.value, s.notifications.value) {
        PaymentSyncCoroutine(5, s.notifications, s.notifiedDeposits, s.history, FirebaseFirestore.getInstance(), uid).invokeSuspend(this)
    }
    val openNotification = remember(uid) {
        InvestNotificationOpener(uid, FirebaseFirestore.getInstance(), s.notificationOpen, s.openedNotification, s.notificationLoading, s.notificationError)
    }
    val type = PaymentType.valueOf(s.type.value as String)
    val network = Network2.valueOf(s.network.value as String)
    val purpose = PaymentUtils.paymentInputs.firstOrNull { it.id == s.purpose.value }
    val risk = ActionItem.entries.firstOrNull { it.key == s.risk.value }
    val record = (s.deposits.value as Map<*, *>)[network.name] as InvestDepositPayment?
    val available = (s.balance.value as Number).toDouble()
    NavHost(
        navController, "invest_main",
        builder = InvestNavGraph(
            Color(if (isDark) 0xFF17212B else 0xFFF2F4F7).value.toLong(), focus, scroll, topPadding, isDark, 0.0, "USD",
            WalletMarketQuote("USD", 1.0), available, type, s.type, s.guide, navController, clipboard, context, scope,
            FirebaseFunctions.getInstance() as pf.d_2, s.balance, network, s.network, purpose, risk, record, record?.isActiveAt(System.currentTimeMillis()) == true,
            s.purpose, s.risk, s.amount, s.deposits, s.error, s.activity, s.history, s.withdrawAmount, s.withdrawAddress,
            s.balance, s.loading, s.message, s.confirmed, s.reload, s.selected, s.showRequests, s.requests, s.handling,
            s.pendingWithdrawal, s.notifications, openNotification,
        ),
    )
    val opened = s.openedNotification.value as InvestNotificationRow?
    if (s.notificationOpen.value == true && opened != null) {
        InvestNotificationDetail(opened, isDark, s.notificationError.value as String?) { s.notificationOpen.value = false }
    }
    (s.selected.value as InvestTransactionRow?)?.let { InvestTransactionDetail(it, isDark) { s.selected.value = null } }
}

/** A wallet transaction document as its row: the fields of the row's names (a missing one empty or 0), times as millis. */
private fun investTransactionRow(doc: DocumentSnapshot) = InvestTransactionRow(
    id = doc.id,
    type = doc.getString("type").orEmpty(),
    status = doc.getString("status").orEmpty(),
    amountUsdt = doc.getDouble("amountUsdt") ?: 0.0,
    creditedAmount = doc.getDouble("creditedAmount") ?: 0.0,
    requestedAmountUsdt = doc.getDouble("requestedAmountUsdt") ?: 0.0,
    payAmount = doc.getDouble("payAmount") ?: 0.0,
    estimatedReceiveAmount = doc.getDouble("estimatedReceiveAmount") ?: 0.0,
    networkFeeAmount = doc.getDouble("networkFeeAmount") ?: 0.0,
    actuallyPaid = doc.getDouble("actuallyPaid") ?: 0.0,
    outcomeAmount = doc.getDouble("outcomeAmount") ?: 0.0,
    extraPaidAmount = doc.getDouble("extraPaidAmount") ?: 0.0,
    network = doc.getString("network").orEmpty(),
    paymentId = doc.getString("paymentId").orEmpty(),
    orderId = doc.getString("orderId").orEmpty(),
    requestId = doc.getString("requestId").orEmpty(),
    payAddress = doc.getString("payAddress").orEmpty(),
    payoutAddress = doc.getString("payoutAddress").orEmpty(),
    withdrawalAddress = doc.getString("withdrawalAddress").orEmpty(),
    payinHash = doc.getString("payinHash").orEmpty(),
    payoutHash = doc.getString("payoutHash").orEmpty(),
    txHash = doc.getString("txHash").orEmpty(),
    payingForId = doc.getString("payingForId").orEmpty(),
    payingForLabel = doc.getString("payingForLabel").orEmpty(),
    fromWalletId = doc.getString("fromWalletId").orEmpty(),
    toUsername = doc.getString("toUsername").orEmpty(),
    comment = doc.getString("comment").orEmpty(),
    createdAtMillis = doc.get("createdAt").toEpochMillis(),
    updatedAtMillis = doc.get("updatedAt").toEpochMillis(),
    autoCancelAtMillis = doc.get("autoCancelAtMillis").toEpochMillis(),
    confirmationsDone = (doc.getLong("confirmationsDone") ?: 0L).toInt(),
    confirmationsRequired = (doc.getLong("confirmationsRequired") ?: 0L).toInt(),
    cancelledByUser = doc.getBoolean("cancelledByUser") == true,
    cancelledAtMillis = doc.get("cancelledAt").toEpochMillis(),
)

/** What the invest page keeps while it lives (the initial values are ConstantValueProvider's: "WalletGuide", "TRC20"). */
private class InvestState {
    val type = MutableStateJoin<Any?>(PaymentType.WalletGuide.name)
    val guide = MutableStateJoin<Any?>(false)
    val network = MutableStateJoin<Any?>(Network2.TRC20.name)
    val balance = MutableStateJoin<Any?>(0.0)
    val pendingWithdrawal = MutableStateJoin<Any?>(0.0)
    val displaySync = MutableStateJoin<Any?>(false)
    val purpose = MutableStateJoin<Any?>("")
    val risk = MutableStateJoin<Any?>("")
    val amount = MutableStateJoin<Any?>("")
    val deposits = MutableStateJoin<Any?>(emptyMap<String, InvestDepositPayment>())
    val error = MutableStateJoin<Any?>(null)
    val activity = MutableStateJoin<Any?>(emptyList<InvestTransactionRow>())
    val history = MutableStateJoin<Any?>(emptyList<InvestTransactionRow>())
    val withdrawAmount = MutableStateJoin<Any?>("")
    val withdrawAddress = MutableStateJoin<Any?>("")
    val loading = MutableStateJoin<Any?>(false)
    val message = MutableStateJoin<Any?>(null)
    val confirmed = MutableStateJoin<Any?>(false)
    val reload = MutableStateJoin<Any?>(false)
    val selected = MutableStateJoin<Any?>(null)
    val showRequests = MutableStateJoin<Any?>(false)
    val requests = MutableStateJoin<Any?>(emptyList<InvestWithdrawalRequestRow>())
    val handling = MutableStateJoin<Any?>(null)
    val notifications = MutableStateJoin<Any?>(emptyList<InvestNotificationRow>())
    val notificationsLoaded = MutableStateJoin<Any?>(false)
    val notificationOpen = MutableStateJoin<Any?>(false)
    val openedNotification = MutableStateJoin<Any?>(null)
    val notificationLoading = MutableStateJoin<Any?>(false)
    val notificationError = MutableStateJoin<Any?>(null)
    val notifiedDeposits = MutableStateJoin<Any?>("")
}

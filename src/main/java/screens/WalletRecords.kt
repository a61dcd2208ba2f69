package screens

import app.chat.InvestDepositPayment
import app.chat.InvestTransactionRow

/** A deposit request of the wallet: the deposit payment, its id and the key its pending entry is kept under (its network). */
typealias DepositRequest = InvestDepositPayment

val DepositRequest.id: String get() = paymentId

val DepositRequest.pendingKey: String get() = network

/** One payment in the wallet's transaction lists. */
typealias WalletTransaction = InvestTransactionRow

package app.chat

/**
 * InvestNotificationRow's fields under the names the payment summary reads them by: the network
 * the USDT went over (shown after the amount), the extra paid beyond the amount, the amount, the
 * program paid for ("10x_program" ...) and the wallet it came from.
 */
val InvestNotificationRow.currency: String get() = network
val InvestNotificationRow.additionalPaid: Double get() = extraPaidUsdt
val InvestNotificationRow.amount: Double get() = amountUsdt
val InvestNotificationRow.programId: String get() = payingForId
val InvestNotificationRow.fromWallet: String get() = fromWalletId

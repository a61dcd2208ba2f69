package app.chat

/**
 * What WalletCoroutineAction's pendingState holds in its admin-credit, channel-confirm and chat cases:
 * a flag. The confirm case clears it with setBooleanState(pendingState, false), and the admin credit's
 * success callback (BalanceResponseHandler) sets the same state false as its loading flag.
 */
typealias PendingAction = Boolean

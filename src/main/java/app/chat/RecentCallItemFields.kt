package app.chat

/**
 * A recent call that a tap cannot call back (StateSetter2 kind 22): group calls. Calling back
 * starts a one-to-one call with the peer (CallManager.requestCallPermission), which a group call
 * has no single peer for. A reading of the caller, not shown elsewhere.
 */
val RecentCallItem.isDisabled: Boolean get() = group

package app.chat

/**
 * The item DelayedStateTask's kind 11 holds for five seconds before clearing it: the archive-undo event the home
 * list shows (judgement from the name; no other transient archive item exists).
 */
typealias ArchiveItem = HomeArchiveUndoEvent

/** The chat WalletSearchLambda's kind 1 archives (kr.kt hands it a HomeChatThread). */
typealias WalletRequest = HomeChatThread

/** What WalletSearchLambda's kind 1 sets once its chat is archived: the thread with an uptime token, the undo event. */
typealias TimedWalletRequest = HomeArchiveUndoEvent

package app.chat

/**
 * The item DelayedStateTask's kind 11 holds for five seconds before clearing it: the archive-undo event the home
 * list shows (judgement from the name; no other transient archive item exists).
 */
typealias ArchiveItem = HomeArchiveUndoEvent

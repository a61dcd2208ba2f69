package app.channel3

import app.emoji.ChannelReaction

/*
 * Callers beside ReactionUtilsKt call its reaction helpers in other shapes: as plain functions taking the
 * value (ReactionTransaction) and with the own reactions as any list (ReactionUpdater, RollbackListener).
 * Each hands on to the ReactionUtilsKt member.
 */

fun parseReactions(value: Any?): List<ChannelReaction> = value.parseReactions()

fun reactionsToMaps(reactions: List<ChannelReaction>): List<Map<String, Any?>> = reactions.reactionsToMaps()

fun List<ChannelReaction>.mergeOwnReactions(uid: String, ownReactions: List<ChannelReaction>): List<ChannelReaction> =
    mergeOwnReactions(uid, ArrayList(ownReactions))

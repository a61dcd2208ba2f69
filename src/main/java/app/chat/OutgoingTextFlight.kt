package app.chat

import app.emoji.Post

/** The channel text post in flight from the post bar (LatestMessageSync's selected item): the same record as [ChannelOutgoingTextFlight]. */
typealias OutgoingTextFlight = ChannelOutgoingTextFlight

/** A post of text alone (no photo, video, file or sticker): the kind the post bar's text flight lands on. */
internal fun Post.isOutgoingText(): Boolean =
    text.isNotBlank() && imageUrl.isNullOrBlank() && localImagePath.isNullOrBlank() && localImageUri == null &&
        videoUrl.isNullOrBlank() && localVideoUri == null && localVideoPath.isNullOrBlank() &&
        fileUrl.isNullOrBlank() && localFileUri == null && stickerId.isNullOrBlank()

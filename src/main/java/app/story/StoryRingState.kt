package app.story

/** A story ring's state as app.story.UiLambda kind 1 draws it: the feed's seen status (Unseen: the gradient ring). */
typealias StoryRingState = SeenStatus

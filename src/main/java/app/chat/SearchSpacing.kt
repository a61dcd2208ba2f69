package app.chat

/**
 * The gap, in dp, between the search field and its results. CancelSearchJob only reads it (R8 kept
 * the read that initializes the file holding it); nothing draws with it yet. Chosen: 8.
 */
val searchSpacing: Float = 8f

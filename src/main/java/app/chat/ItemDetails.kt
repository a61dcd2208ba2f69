package app.chat

/** The details handed with a name to ChatUtils.OnlineIndicator (ComposeContentLambda's third form); no caller reads a member. */
class ItemDetails

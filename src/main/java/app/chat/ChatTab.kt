package app.chat

/** The tab whose information AppActions.Information shows (ParamForwardLambda kind 0); no file reads a member of it. */
class ChatTab

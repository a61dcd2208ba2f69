package app.session

/**
 * The open chat's session, as the admin chat's send (StickerMessageTask kind 0) and the conversation sync hand it on;
 * no file reads a member of it.
 */
class ChatSession

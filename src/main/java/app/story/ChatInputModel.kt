package app.story

/** The admin chat's input, as its send button (StickerMessageTask kind 0) hands it to MessageSender; no file reads a member of it. */
class ChatInputModel

package app.services

/** What a chat send tells that a message went out: the chat's SoundPlayer (playSent). */
typealias SendNotifier = app.media.SoundPlayer

package app.chat

/** A wallpaper tile of the chat-background grid (NavRouteLambda kinds 26 and 27 key it by its id): a ChatBackgroundOption. */
typealias ThemeWallpaper = ChatBackgroundOption

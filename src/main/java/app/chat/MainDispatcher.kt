package app.chat

/** The profile editor's pages: the main page and the bio and location editors it opens. */
enum class MainDispatcher { Main, Bio, Location }

package app.chat

/** Which of the two chat wallpapers a choice applies to: the day one or the night one. */
enum class DayNightMode { Day, Night }

/** The same choice as ChannelLinkSaver and DefaultValueLambda name it; Java reaches it through ThemeMode.java. */
typealias ThemeMode = DayNightMode

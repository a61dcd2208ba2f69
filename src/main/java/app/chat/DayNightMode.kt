package app.chat

/** Which of the two chat wallpapers a choice applies to: the day one or the night one. */
enum class DayNightMode { Day, Night }

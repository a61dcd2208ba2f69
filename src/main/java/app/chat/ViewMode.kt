package app.chat

/**
 * Which channel appearance picker is open (FlagSetter's toggles, PatternStatusContent): the status
 * emoji or the header pattern; null while neither is.
 */
enum class ViewMode { STATUS, PATTERN }

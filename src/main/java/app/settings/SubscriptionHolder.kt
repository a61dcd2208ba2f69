package app.settings

import app.emoji.UserPrefs

/** The preferences store Callback2's cases 3 and 4 read one key of and write it back to. */
class SubscriptionHolder(val store: UserPrefs.Store)

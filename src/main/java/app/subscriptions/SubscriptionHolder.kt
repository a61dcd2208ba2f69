package app.subscriptions

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/** Holds the preferences store whose settings app.story.BackgroundTasks' loadSettings reads. */
class SubscriptionHolder(val store: DataStore<Preferences>)

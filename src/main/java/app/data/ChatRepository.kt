package app.data

/** The profile form's repository (FirestoreContent mode 3): the view model its host (ScopedSaveContent) hands in. */
typealias ChatRepository = app.channel3.ChannelViewModel

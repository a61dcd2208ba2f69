package app.media

/** The admin floating tool's Firestore usage reading (app.story.ComposeLambda4 kind 24): its local day key. */
data class UsageSnapshot(val dayKey: String)

// Stand-in: the parcelable request a play-services remote call writes (app.diskcache.OpaqueHolder's binder kind) under
// the readable name app.runtime.RecoveryState.
package app.runtime

interface RecoveryState : android.os.Parcelable

// Stand-in: firebase-common's FirebaseApp and Timestamp and play-services-basement's Preconditions (Assert.checkState)
// under the readable package core, as app.story.DispatchingCallback names them.
package core

typealias App = com.google.firebase.FirebaseApp

typealias Timestamp = com.google.firebase.Timestamp

typealias Assert = com.google.android.gms.common.internal.Preconditions

// Stand-in: Media3's ExoPlayer under the readable names package app.firestore gives it as ListenerRegistrar uses
// them: Dispatcher the player (player.Dispatcher), DispatcherImpl its implementation (q7.b0, whose `listeners` is
// ExoPlayerImpl's listener set). DisposeAction2 kind 4 takes the same player down.
package app.firestore

typealias Dispatcher = player.Dispatcher
typealias DispatcherImpl = q7.b0

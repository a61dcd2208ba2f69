// Stand-in: media3-effect's frame processor task executor under the name app.task.Resolver: its error listener
// (app.listeners.ListenerSource), as app.dispatch4.DispatchRunnable kind 28 and its default read it.
package app.task

abstract class Resolver(@JvmField val listenerSource: app.listeners.ListenerSource)

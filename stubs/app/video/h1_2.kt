// Stand-in: the Media3 transformer export holder under the minified name app.video.h1_2, as
// app.dispatch.TaggedCallback kind 27 reads it: a its Composition; scheduler its listeners (a media3 ListenerSet, as
// app.dispatch4.DispatchRunnable kind 9 sends the completion event to).
package app.video

abstract class h1_2 {
    abstract val a: Any?
    @JvmField var scheduler: Any? = null
}

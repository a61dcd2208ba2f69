// Stand-in: firebase-auth's deferred call (R8 named it local.DeferredCall): a result to hand on later with its auth
// instance, as app.story.DispatchingCallback's sign-in consumer queues it (kind 0); held only.
package local

class DeferredCall(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?)

// Stand-in: the first commit's R8 pool app.dispatch.Story as app.ui2.TextDefaults builds it: a holder of the
// text default's callback (an app.ui2.Function1Holder) under kind 11. No file shows what its kinds do, and
// nothing reads defaultHandler.
package app.dispatch

class Story(@JvmField val holder: Any?, @JvmField val kind: Int)

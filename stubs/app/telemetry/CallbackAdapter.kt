// Stand-in: the first commit's app.telemetry.CallbackAdapter, an R8 pool constructed with a kind (app.task.
// MessageProcessor's 25, app.functions.UserTokenHandler's 29; both files are still out), as app.ui2.GestureCallback
// reads it: a value its drag start hands on (app.icons.CallbackDefaults.defaultAdapter). The kinds' bodies come
// with their callers' files.
package app.telemetry

open class CallbackAdapter(@JvmField val kind: Int)

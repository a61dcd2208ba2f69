// Stand-in: foundation's ScrollConfig (internal there) under the readable name app.input.InputKey: the key
// of Transformable's ctrl + mouse wheel zoom loop (app.sync.SuspendTaskLambda case 2). The first commit's own
// scroll config is app.diskcache.OpaqueHolder (computeScrollScale), which app.coroutines.waitForDown/waitForUp read.
package app.input

typealias InputKey = app.diskcache.OpaqueHolder

// Stand-in: foundation's ScrollConfig (internal there) under the readable name app.input.InputKey: the key
// of Transformable's ctrl + mouse wheel zoom loop (app.sync.SuspendTaskLambda case 2).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package app.input

typealias InputKey = androidx.compose.foundation.gestures.ScrollConfig

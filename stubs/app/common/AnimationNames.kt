// Stand-in: animation-core's Animatable under the readable name package app.common gives it (app.chat.
// DestinationLayoutContent's progress): IS the real Animatable (a typealias).
package app.common

typealias Animatable<T, V> = androidx.compose.animation.core.Animatable<T, V>

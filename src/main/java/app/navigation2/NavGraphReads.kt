@file:JvmName("NavGraphKt")
@file:JvmMultifileClass
package app.navigation2

/**
 * The Boolean a state holds (the route guards' "may open" flag, as ChannelNavAction reads it);
 * a state holding anything else fails the cast.
 */
fun readBoolean(state: x2.d3_2<*>): Boolean = state.value as Boolean

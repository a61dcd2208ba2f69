// Stand-in: compose-animation's Transition under the name app.internal.NavHostState: the transition whose states
// animation.NavHostContent.render shows its content for (NavHostContentLambda).
package app.internal

typealias NavHostState = androidx.compose.animation.core.Transition<Any?>

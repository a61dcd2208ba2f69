// Stand-in: the runtime's CompositionLocalMap under the readable name state.LocalValueMap. An interface, because Java callers name
// it; the stand-in implementation x2.s1_2 is one.
@file:Suppress("SEALED_INHERITOR_IN_DIFFERENT_MODULE", "SEALED_INHERITOR_IN_DIFFERENT_PACKAGE")

package state

interface LocalValueMap : androidx.compose.runtime.CompositionLocalMap

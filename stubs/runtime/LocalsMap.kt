// Stand-in: the runtime's CompositionLocalMap under the readable name runtime.LocalsMap. An interface, because Java callers name
// it; the stand-in implementation x2.s1_2 is one.
@file:Suppress("SEALED_INHERITOR_IN_DIFFERENT_MODULE", "SEALED_INHERITOR_IN_DIFFERENT_PACKAGE")

package runtime

interface LocalsMap : androidx.compose.runtime.CompositionLocalMap

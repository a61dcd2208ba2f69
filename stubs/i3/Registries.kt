// Stand-in: runtime-saveable's SaveableStateRegistry (i3.f_2) and SaveableStateHolder (i3.c_2) under their
// minified names (the same types).
package i3

typealias f_2 = androidx.compose.runtime.saveable.SaveableStateRegistry
typealias c_2 = androidx.compose.runtime.saveable.SaveableStateHolder

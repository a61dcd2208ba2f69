// Stand-in: Compose UI's Modifier under the readable name package app.foundation uses (Modifier2); every
// minified l3.r_2 (see there) is one, so it hands on to androidx.compose.ui.Modifier.
package app.foundation

/** Modifier2: the lowered Modifier under this name; every l3.r_2 is one. */
interface Modifier2 : androidx.compose.ui.Modifier

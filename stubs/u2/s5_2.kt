// Stand-in: material3's SliderColors under the minified name u2.s5_2 (a type that lowered code holds and
// passes on to u2.x6_2); carries the real SliderColors.
package u2

import androidx.compose.material3.SliderColors

class s5_2(@JvmField val colors: SliderColors)

// Stand-in: material3's TextFieldColors under the minified name u2.t7_2 (a type that lowered code holds and
// passes on); carries the real TextFieldColors.
package u2

import androidx.compose.material3.TextFieldColors

class t7_2(@JvmField val colors: TextFieldColors)

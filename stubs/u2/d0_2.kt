// Stand-in: material3's ButtonColors under the minified name u2.d0_2 (Java callers hold it as a type);
// carries the real ButtonColors that ButtonDefaults.buttonColors made (u2.e0_2.a) to Button (u2.c5_2.b).
// The readable names that Java callers hold it as (u2.ButtonColorSet, material.ButtonColors) are interfaces
// it implements.
package u2

import androidx.compose.material3.ButtonColors

class d0_2(@JvmField val colors: ButtonColors) : ButtonColorSet, material.ButtonColors

/** ButtonColors under a readable name (see d0_2). */
interface ButtonColorSet

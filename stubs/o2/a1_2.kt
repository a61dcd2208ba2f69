// Stand-in: foundation's TextFieldSelectionManager (internal there) under the minified name o2.a1_2: it hands the
// real manager ([real]) on to the library's own text-field composables (d2.d0_2.l).
package o2

class a1_2(@JvmField val real: Any)

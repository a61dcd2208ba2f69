// Stand-in: foundation's TextFieldSelectionManager (internal there) under the minified name o2.a1_2: it hands the
// real manager ([real]) on to the library's own text-field composables (d2.d0_2.l). o() = hideSelectionToolbar, the
// text field's dispose (DisposableAction kind 1); the library keeps it internal, so it is called by its JVM name.
package o2

class a1_2(@JvmField val real: Any) {
    /** hideSelectionToolbar */
    fun o() {
        real.javaClass.getMethod("hideSelectionToolbar\$foundation_release").invoke(real)
    }
}

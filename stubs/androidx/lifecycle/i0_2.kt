// Stand-in: lifecycle-livedata's Observer under the minified name androidx.lifecycle.i0_2, whose
// callback is named x; hands the real onChanged on to it.
package androidx.lifecycle

interface i0_2 : Observer<Any?> {
    fun x(value: Any?)

    override fun onChanged(value: Any?) = x(value)
}

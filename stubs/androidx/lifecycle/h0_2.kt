// Stand-in: lifecycle-livedata's MutableLiveData under the minified name androidx.lifecycle.h0_2
// (i = setValue, d = getValue); the real MutableLiveData.
package androidx.lifecycle

open class h0_2<T> : MutableLiveData<T> {
    constructor() : super()
    constructor(value: T) : super(value)

    fun i(value: T) = setValue(value)
    fun d(): T? = getValue()
}

// Stand-in: a values store that enters a composition once (the pool's "ManagedValuesStore": Compose's retained values
// store, not in the served runtime) under the minified name g3.c_2: b = disposed, c = entered, a() = start keeping
// values. Only what the calls use; nothing in the build constructs one.
package g3

open class c_2 {
    @JvmField var b: Boolean = false
    @JvmField var c: Boolean = false

    open fun a() {}
}

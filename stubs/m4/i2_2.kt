// Stand-in: the holder a values-store installer reads under the minified name m4.i2_2: a = the holder of the store,
// whose a_3 is the store (a g3.c_2). Only what the calls use; nothing in the build constructs one.
package m4

class i2_2(@JvmField val a: Holder) {
    class Holder(@JvmField var a_3: Any?)
}

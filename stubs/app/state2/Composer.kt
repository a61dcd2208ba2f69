// Stand-in: the Compose runtime's Composer under the readable name app.state2.Composer. Java callers
// use it as a class, so it is the minified composer x2.s_2 (all members are there) one step down;
// x2.ComposerWrapper, the one implementation, is an app.state2.Composer, so casts to it always hold.
// Composer.Empty is the runtime's Composer.Empty (x2.o_2.a).
@file:Suppress("SEALED_INHERITOR_IN_DIFFERENT_MODULE", "SEALED_INHERITOR_IN_DIFFERENT_PACKAGE")

package app.state2

abstract class Composer : x2.s_2() {
    companion object {
        @JvmField val Empty: x2.f_2 = x2.o_2.a!!
    }
}

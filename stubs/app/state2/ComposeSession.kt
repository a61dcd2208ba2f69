// Stand-in: the Compose runtime's Composer under the readable name app.state2.ComposeSession. Java callers name it as a
// class, so it is one more step of the composer class chain (x2.s_2, app.state2.Composer, ...), all of
// whose members are x2.s_2's; x2.ComposerWrapper, the one implementation, is every step of it.
@file:Suppress("SEALED_INHERITOR_IN_DIFFERENT_MODULE", "SEALED_INHERITOR_IN_DIFFERENT_PACKAGE")

package app.state2

abstract class ComposeSession : app.state2.ComposeContext()

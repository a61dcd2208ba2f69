// Stand-in: the runtime's composeRuntimeError under the minified holder x2.u_2.
package x2

object u_2 {
    @JvmStatic fun b(message: String): Nothing =
        throw IllegalStateException("Compose Runtime internal error. Unexpected or incorrect use of the Compose internal runtime API ($message).")
}

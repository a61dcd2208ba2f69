/*
 * Holds a FunctionsFactory and a callables HashMap that starts empty and is not synchronized.
 */
package app.functions

class FunctionsRegistry(factory: FunctionsFactory) {
    val factory: FunctionsFactory = factory
    val callables: MutableMap<Any, Any> = HashMap()
}

// Stand-in: two one-member callbacks under the readable package functional (app.dispatch3.TaskDispatcher implements
// both; no served type shows them): ValueSupplier (get) and Mapper (evaluate a value).
package functional

interface ValueSupplier {
    fun get(): Any?
}

interface Mapper {
    fun evaluate(o: Any?): Any?
}

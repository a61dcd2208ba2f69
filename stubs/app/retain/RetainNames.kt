// Stand-in: the Compose runtime's retain values store under the readable names app.diskcache.OpaqueHolder names:
// ValuesStore = RetainedValuesStore, ManagedValuesStore = ManagedRetainedValuesStore (entered once into a composition;
// enter() starts keeping exited values, released after dispose).
package app.retain

interface ValuesStore

class ManagedValuesStore : ValuesStore {
    @JvmField var released: Boolean = false
    @JvmField var entered: Boolean = false
    private var keeping = false

    fun enter() {
        keeping = true
    }
}

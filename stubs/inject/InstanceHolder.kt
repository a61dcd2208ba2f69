// Stand-in: a Dagger instance factory under the readable name inject.InstanceHolder: its instance.
package inject

abstract class InstanceHolder {
    abstract val instance: Any?
}

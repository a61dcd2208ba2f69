// Stand-in: a registry slot that may hold a pending handle (app.state.ActionDispatcher kind 19 releases it and takes
// the slot out of its platform.SlotRegistry); nothing in the build makes one.
package binding

abstract class BindingSlot {
    abstract var pendingHandle: Any?
    abstract fun release(handle: Any)
}

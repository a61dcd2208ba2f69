// Stand-in: the holder of a sheet behavior whose runnable app.tasks.ActionRunnable's kind 0 is (owner = the
// SideSheetBehavior); nothing in the build makes one.
package app.functions

abstract class BehaviorHolder {
    abstract val owner: Any?
}

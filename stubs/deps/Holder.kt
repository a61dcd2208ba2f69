// Stand-in: a held dependency under the readable name deps.Holder: its target (app.runtime.MultiTask's surface
// callback hands the output surface to it; the functions component factory hands one to setup.ContextService).
package deps

abstract class Holder {
    abstract val target: Any?
}

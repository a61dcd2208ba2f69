// Stand-in: a value holder under the name app.scheduling.Publisher (app.dispatch4.DispatchRunnable kind 8 hands its
// current value to an app.handlers.Handler). Nothing in the build makes one.
package app.scheduling

interface Publisher {
    fun getValue(): Any?
}

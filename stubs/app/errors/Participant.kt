// Stand-in: the violation that app.tasks.ActionRunnable's kind 8 rethrows on the thread that runs it (its
// constructor (tag, violation) picks that kind).
package app.errors

open class Participant(message: String?) : RuntimeException(message)

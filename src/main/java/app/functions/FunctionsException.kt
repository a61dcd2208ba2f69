/*
 * An error that carries optional details, either given directly or set to null when it wraps a
 * cause.
 */
package app.functions

import app.dispatch3.FunctionsError

class FunctionsException : FunctionsError {
    var details: Any?

    constructor(message: String, code: FunctionsErrorCode, details: Any?) : super(message) {
        this.details = details
    }

    constructor(message: String, code: FunctionsErrorCode, cause: Exception) : super(message, cause) {
        this.details = null
    }
}

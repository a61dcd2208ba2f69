// Stand-in: Coil 2's NullRequestDataException (a request without data) under the readable name results.ErrorKind, and
// an ErrorResult's throwable as cause.
package results

typealias ErrorKind = coil.request.NullRequestDataException

val coil.request.ErrorResult.cause: Throwable get() = throwable

// Stand-in: Coil 2's coil.request.ErrorResult and SuccessResult under the readable names results.ErrorResult and
// results.SuccessResult (Kotlin callers only).
package results

typealias ErrorResult = coil.request.ErrorResult
typealias SuccessResult = coil.request.SuccessResult

// Stand-in: Coil 2's coil.request.ErrorResult under the readable name results.ErrorResult (Kotlin callers only).
package results

typealias ErrorResult = coil.request.ErrorResult

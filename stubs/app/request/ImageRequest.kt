// Stand-in: Coil 2's request types under the readable names package app.request uses (Kotlin callers only):
// ImageRequest = coil.request.ImageRequest, RequestFlag = coil.request.SuccessResult (read for isPlaceholderCached).
package app.request

typealias ImageRequest = coil.request.ImageRequest
typealias RequestFlag = coil.request.SuccessResult

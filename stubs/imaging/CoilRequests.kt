// Stand-in: Coil 2's ImageRequest, Options and ErrorResult under the readable names imaging.ImageLoadRequest,
// DecodeOptions and FailureResult.
package imaging

typealias ImageLoadRequest = coil.request.ImageRequest

typealias DecodeOptions = coil.request.Options

typealias FailureResult = coil.request.ErrorResult

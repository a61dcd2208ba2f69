// Stand-in: Coil 2's coil.request.ImageRequest under the readable name image.ImageRequest: Java callers hold it as
// a field type, so it is the same small class around the real request as qa.i_2 (its minified name).
package image

class ImageRequest(request: coil.request.ImageRequest) : qa.i_2(request)

// Stand-in: an HTTP request's URL under the readable name urls.RequestUrl (printed as the request's url).
package urls

abstract class RequestUrl

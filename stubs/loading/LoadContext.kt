// Stand-in: Coil 2.7's request Options (coil.request.Options) under the readable name loading.LoadContext,
// the options that fetch.uri.UriConverter (Coil's mappers) reads its context from; the same class.
package loading

typealias LoadContext = coil.request.Options

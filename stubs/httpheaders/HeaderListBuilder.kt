// Stand-in: an HTTP request's header list builder under the readable name httpheaders.HeaderListBuilder (held only).
package httpheaders

abstract class HeaderListBuilder

// Stand-in: okio's BufferedSink under the minified name yh.j_2.
package yh

typealias j_2 = okio.BufferedSink

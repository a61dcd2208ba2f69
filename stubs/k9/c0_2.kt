// Stand-in: Media3 Transformer's ExportException under the minified name k9.c0_2.
package k9

typealias c0_2 = androidx.media3.transformer.ExportException

// Stand-in: Media3 Transformer's ExportResult under the minified name k9.e0_2.
package k9

typealias e0_2 = androidx.media3.transformer.ExportResult

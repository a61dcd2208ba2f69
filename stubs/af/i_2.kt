// Stand-in: Media3 Transformer's Composition under the minified name af.i_2 (the listeners' first argument).
package af

typealias i_2 = androidx.media3.transformer.Composition

// Stand-in: media3-decoder's CryptoConfig under the minified name o7.b_2.
package o7

typealias b_2 = androidx.media3.decoder.CryptoConfig

// Stand-in: lottie's LottieComposition under the minified name wa.a_2 (the same type; wa follows Coil's
// packages fa..va, as com.airbnb.lottie follows coil).
package wa

typealias a_2 = com.airbnb.lottie.LottieComposition

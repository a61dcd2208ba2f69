// Stand-in: Lottie's com.airbnb.lottie.LottieComposition under the readable name composition.LottieComposition.
package composition

typealias LottieComposition = com.airbnb.lottie.LottieComposition

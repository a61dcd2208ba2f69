// Stand-in: Lottie's com.airbnb.lottie.model.content.GradientColor under the readable name gradient.GradientColor.
package gradient

typealias GradientColor = com.airbnb.lottie.model.content.GradientColor

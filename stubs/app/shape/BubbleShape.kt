// Stand-in: Compose's Shape under the name app.shape.BubbleShape that the thread's media bubble
// (ForwardBubbleContent) is handed its bubble's outline by.
package app.shape

typealias BubbleShape = androidx.compose.ui.graphics.Shape

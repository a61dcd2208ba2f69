// Stand-in: the Compose Shape under the readable names app.graphics.ContentStyle and GraphicsStyle: SettingsContentLambda hands it to
// AppActions.SettingsRow in the place a Surface takes its shape (modifier, shape, colour, content colour, elevation).
package app.graphics

interface ContentStyle : androidx.compose.ui.graphics.Shape

/** The same Shape under the name ActionLambda2 holds: the clip of ImageUtils2.savedMessageImage's picture. */
interface GraphicsStyle : androidx.compose.ui.graphics.Shape

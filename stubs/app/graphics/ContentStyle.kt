// Stand-in: the Compose Shape under the readable name app.graphics.ContentStyle: SettingsContentLambda hands it to
// AppActions.SettingsRow in the place a Surface takes its shape (modifier, shape, colour, content colour, elevation).
package app.graphics

interface ContentStyle : androidx.compose.ui.graphics.Shape

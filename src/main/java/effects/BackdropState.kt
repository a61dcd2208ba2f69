package effects

/**
 * What a glass surface blurs behind itself (app.story.ComposeLambda kind 3 hands it to GlassMenus.surface): the
 * screen's content that the menu floats over. No file shows more than the type; the surface draws its translucent
 * layers over whatever lies under it.
 */
class BackdropState

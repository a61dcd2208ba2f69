package app.paint

/** A painter's drawn state as app.story.ComposeLambda4 kinds 2 and 3 hand it on; nothing in the app builds one. */
interface StateValue

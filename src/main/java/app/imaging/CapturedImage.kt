package app.imaging

/** A capture's image as app.story.ComposeLambda4 kind 25 receives it; nothing in the app builds one. */
interface CapturedImage

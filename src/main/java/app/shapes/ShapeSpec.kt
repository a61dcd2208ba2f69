package app.shapes

/** The invitee card's shape as app.story.ComposeLambda4 kind 19 hands it on; nothing in the app builds one. */
interface ShapeSpec

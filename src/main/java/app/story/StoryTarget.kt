package app.story

/**
 * Where a story goes once its button is pressed (ContentLambda4 kind 1 hands it to its click action, ContentLambda7).
 * No file reads a member of it: it is compared by identity when the button's action is remembered.
 */
class StoryTarget

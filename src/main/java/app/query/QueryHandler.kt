package app.query

/** What a search row's button hands its query to (app.story.ComposeLambda4 kind 18); nothing in the app builds one. */
interface QueryHandler

package app.tools

/** An admin tool dialog's state (app.story.ComposeLambda4 kind 23); the admin tools are left out on purpose. */
interface ToolState

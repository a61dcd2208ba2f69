package app.scope

/** What app.story.BackgroundTasks' watchScope hands androidx.lifecycle.r_2 kind 5 (in no file yet). */
interface ScopeOwner

package app.story

/** SuspendActionLambda's mute toggle (kind 7: context, channel id, profile, muted) under the name ActionLambda7 kind 13 builds it by. */
typealias PreferenceToggleTask = SuspendActionLambda

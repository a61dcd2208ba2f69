package app.effects

/** The story camera's press actions (FlagSetter.rememberEffectRunner) under the name StoryCameraKt takes them by. */
typealias EffectRunner = app.holder.ActionHolder

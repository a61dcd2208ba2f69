package app.story

/**
 * The story camera's session flag under the name ActionLambda4 kind 0 and ActionLambda7 kind 1 give it: the
 * [FlagCounter] whose flag tells that the camera screen is still active (ForwardActions kind 0 reads it).
 */
typealias ChannelScreenOwner = FlagCounter

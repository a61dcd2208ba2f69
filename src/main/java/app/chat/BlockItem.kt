package app.chat

/** A block AppActions.ComposeBlock draws (ComposeBlockLambda hands it on); no file reads anything of it. */
open class BlockItem

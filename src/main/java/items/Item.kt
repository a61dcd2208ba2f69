package items

/**
 * An item of a list ItemContentLambda draws (its card in kind 0, its row in kind 1). No file reads a member of it:
 * the card and row take what they show from the arguments beside it.
 */
interface Item

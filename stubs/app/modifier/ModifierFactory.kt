// Stand-in: a name that app.ui2.LambdaAdapter (an R8 pool of restart lambdas) calls and no file of the first commit
// holds: the modifier source of LambdaAdapter kind 7 (app.vectors.ImageVectors.render).
package app.modifier

interface ModifierFactory

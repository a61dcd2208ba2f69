// Stand-in: a name that app.ui2.LambdaAdapter (an R8 pool of restart lambdas) calls and no file of the first commit
// holds: the icon of LambdaAdapter kind 7 (app.vectors.ImageVectors.render).
package app.icons

interface IconSource

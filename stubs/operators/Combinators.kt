// Stand-in: the pipeline's operand pools under the package FunctionFactory2 imports them from; the same classes
// as combinators.PairFunction / ActionCallback (one pool, codes 1-15 here and 16-21 there).
package operators

typealias PairFunction = combinators.PairFunction
typealias ActionCallback = combinators.ActionCallback

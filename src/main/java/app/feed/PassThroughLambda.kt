package app.feed

import app.compose.lambdas.PlacementContext

/**
 * Single-argument lambda: returns its argument as an [AsyncImageState], or Unit for the variant
 * that takes a placement scope. [caseId] selects the form.
 */
class PassThroughLambda(private val caseId : Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?) : Any {
       return  when(caseId) {
           // Case 0 only checks that the argument is a PlacementContext and returns Unit. Other
           // cases throw ClassCastException on non-AsyncImageState values.
           0 -> {
               val scope = p1 as PlacementContext
           }
           else-> p1 as AsyncImageState
       }
    }

    companion object {
        val unitLambda = PassThroughLambda(0)
        val stateCastLambda = PassThroughLambda(1)
    }

}

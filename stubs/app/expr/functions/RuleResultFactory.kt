// Stand-in: firebase-firestore's pipeline EvaluationContext (not served) under the readable name
// app.expr.functions.RuleResultFactory: the context a pipeline's stages share while they run, made from the
// pipeline (app.firestore.QueryPipeline.applyStages); its companion makes the expression functions' results
// (of, ofAll; see RuleResult.kt).
package app.expr.functions

class RuleResultFactory(@JvmField val pipeline: Any?) {
    companion object {
        /** A result holding [value]. */
        @JvmStatic fun of(value: model.FieldValue): RuleResult = RuleResult(value, true)
        /** A result holding the list of [values] (an array value). */
        @JvmStatic fun ofAll(values: List<model.FieldValue>): RuleResult = RuleResult(model.FieldValue(values.map { it.value }), true)
    }
}

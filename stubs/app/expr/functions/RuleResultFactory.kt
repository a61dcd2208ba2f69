// Stand-in: firebase-firestore's pipeline EvaluationContext (not served) under the readable name
// app.expr.functions.RuleResultFactory: the context a pipeline's stages share while they run, made from the
// pipeline (app.firestore.QueryPipeline.applyStages).
package app.expr.functions

class RuleResultFactory(@JvmField val pipeline: Any?)

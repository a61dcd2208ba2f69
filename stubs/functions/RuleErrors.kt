// Stand-in: firebase-firestore's pipeline error result (EvaluateResult's error, not served) under the name
// functions.RuleErrors the expression functions read: failure is the invalid result, RuleResults.INVALID.
package functions

import app.expr.functions.RuleResult
import app.expr.functions.RuleResults

object RuleErrors {
    @JvmField val failure: RuleResult = RuleResults.INVALID
}

package app.dispatch4;

import model.FieldValue;
import expr.MessageMatchers;
import app.model.RecordState;
import app.model.SortKey;

/**
 * Matches records whose field value is contained in this filter's array value.
 */
public final class ValueMatchFilter extends PeerObserver {
    @Override
    public final boolean matches(RecordState s) {
        FieldValue cp = s.data.get(this.fieldPath);
        return (cp == null) ? false : MessageMatchers.contains(this.query.getArrayValue(), cp);
    }

    /**
     * @param fp field path
     * @param op operator
     * @param val value
     */
    public ValueMatchFilter(SortKey fp, FilterOperator op, FieldValue val) {
        super(fp, op, val);
    }
}

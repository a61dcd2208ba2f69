// Stand-in: firebase-firestore's FieldFilter.Operator under its minified name ef.i_2 (not served here).
package ef

enum class i_2(internal val symbol: String) {
    LESS_THAN("<"), LESS_THAN_OR_EQUAL("<="), EQUAL("=="), NOT_EQUAL("!="), GREATER_THAN(">"),
    GREATER_THAN_OR_EQUAL(">="), ARRAY_CONTAINS("array-contains"), ARRAY_CONTAINS_ANY("array-contains-any"),
    IN("in"), NOT_IN("not-in"),
}

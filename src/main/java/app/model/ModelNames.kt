package app.model

/** A form's amount field, keyed by [key] (app.bringintoview.SwitchingLambda kind 16 saves the amounts by key). */
interface AmountField {
    val key: String
}

/** A chat message, known by its [id] (app.bringintoview.SwitchingLambda kind 12). */
interface Message {
    val id: String
}

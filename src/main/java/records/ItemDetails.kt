package records

/** The details ItemContentLambda kind 0 hands SharedComposables.ItemCard with its item. No file reads a member of it. */
class ItemDetails

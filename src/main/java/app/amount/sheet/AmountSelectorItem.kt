package app.amount.sheet

/**
 * One entry the amount selector offers; PlaceholderImage takes a list of them and reads none of
 * their fields.
 */
class AmountSelectorItem

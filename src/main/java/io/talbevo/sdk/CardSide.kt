package io.talbevo.sdk

/**
 * Represents a side of a card (front or back).
 *
 * @property FRONT Front side of the card.
 * @property BACK Back side of the card.
 * @property NONE No side/card.
 */
enum class CardSide { FRONT, BACK, NONE }

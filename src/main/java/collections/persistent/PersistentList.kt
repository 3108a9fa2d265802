package collections.persistent

import collections.backing.BackingBuilder
import collections.backing.BackingList

interface PersistentList<out E> : List<E> {
	/**
	 * Returns the result of removing [element] from this [PersistentList].
	 */
	public fun remove(@UnsafeVariance element: E): PersistentList<E>

	/**
	 * Like the other modifiers, returns a PersistentList rather than the removed element.
	 */
	public fun removeAt(index: Int): PersistentList<E>

	/**
	 * Returns the result of adding all [elements] to the end of this [PersistentList].
	 */
	public fun addAll(elements: Collection<@UnsafeVariance E>): PersistentList<E>

	/**
	 * Returns the result of removing all [elements] from this [PersistentList].
	 */
	public fun removeAll(elements: Collection<@UnsafeVariance E>): PersistentList<E>

	/**
	 * Returns a [PersistentList] where the element at [index] has been replaced with [element].
	 */
	public fun set(index: Int, element: @UnsafeVariance E): PersistentList<E>

	/**
	 * Returns a new [PersistentList] with [element] added at the end of this
	 * [PersistentList].
	 */
	public fun add(element: @UnsafeVariance E): PersistentList<E>

	/**
	 * Returns a new [PersistentList] with [element] inserted at [index] of this
	 * [PersistentList].
	 */
	public fun add(index: Int, element: @UnsafeVariance E): PersistentList<E>

	/**
	 * Returns a [BackingBuilder] for this persistent list.
	 */
	public fun toBuilder(): BackingBuilder

	/**
	 * Takes a BackingList.Mutation over E and returns a PersistentList.
	 */
	public fun mutate(mutator: BackingList.Mutation<@UnsafeVariance E>): PersistentList<E>
}

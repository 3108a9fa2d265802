/*
 * Declares a read-only set that can also find trie nodes by request-builder key.
 */
package collections.persistent

import collections.trie.TrieNode
import network.request.RequestBuilder

public interface PersistentSet<out E> : Set<E> {
	public fun lookupBy(key: RequestBuilder.Key): TrieNode

	public fun lookupOf(key: RequestBuilder.Key): TrieNode
}

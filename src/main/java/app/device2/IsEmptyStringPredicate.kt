package app.device2

internal object IsEmptyStringPredicate : (String) -> Boolean {

    /**
     * Only zero-length strings match; whitespace counts as non-empty.
     */
    override fun invoke(text: String): Boolean = text.isEmpty()
}

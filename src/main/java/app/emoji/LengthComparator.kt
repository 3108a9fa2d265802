package app.emoji

// orders strings from longest to shortest
class LengthComparator : (String, String) -> Int {
    override fun invoke(a: String, b: String): Int {
        // Arguments are swapped: for a = "abc" and b = "a" this gives -1, so "abc" sorts first.
        return b.length.compareTo(a.length)
    }
}

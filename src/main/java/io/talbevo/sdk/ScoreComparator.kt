package io.talbevo.sdk

// Orders face states by score, highest first
internal class ScoreComparator : Comparator<FaceState> {
    override fun compare(firstFaceState: FaceState, secondFaceState: FaceState): Int {
        // The arguments are swapped, so higher scores sort first.
        return compareValues(secondFaceState.score, firstFaceState.score)
    }
}

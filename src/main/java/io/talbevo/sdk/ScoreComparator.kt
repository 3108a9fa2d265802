package io.talbevo.sdk

import comparison.ComparatorHelper

// Orders face states by score, highest first
class ScoreComparator : Comparator<FaceState> {
    override fun compare(firstFaceState: FaceState, secondFaceState: FaceState): Int {
        // The arguments are swapped, so higher scores sort first.
        return ComparatorHelper.compare(secondFaceState.score, firstFaceState.score)
    }
}

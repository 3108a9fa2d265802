/*
 * Sorts face detections by score, highest first, by comparing o2 before o1.
 */
package io.talbevo.sdk

import java.util.Comparator

internal class FaceDetectionScoreComparator<T> : Comparator<FaceDetection> {
    override fun compare(o1: FaceDetection, o2: FaceDetection): Int = compareValues(o2.score, o1.score)
}

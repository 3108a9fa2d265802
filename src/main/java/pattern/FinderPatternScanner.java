/*
 * Locates a pattern in a BitMatrix, given as relative widths of alternating set and unset runs.
 * findFinderRange matches the runs of one row through patternVariance. patternEdges calls it row
 * by row to find the topmost matching row and the lowest row that still lines up, and returns
 * start and end columns on both. Every call shares one counters array, which findFinderRange
 * clears at entry.
 */
package pattern;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.ResultPoint;

import java.util.Arrays;

public final class FinderPatternScanner {
    public static final int[] ROW_ORDER = new int[]{0, 4, 1, 5};
    public static final int[] COLUMN_ORDER = new int[]{6, 2, 7, 3};
    public static final int[] START_PATTERN = new int[]{8, 1, 1, 1, 1, 1, 1, 3};
    public static final int[] END_PATTERN = new int[]{7, 1, 1, 3, 1, 1, 1, 2, 1};
    public static final int[] ROTATION_DEGREES = new int[]{0, 180, 270, 90};

    // Scans one row for the pattern; returns its start and end column, or null if it is not found
    public static int[] findFinderRange(BitMatrix matrix, int column, int row, int width, int[] pattern, int[] counters) {
        Arrays.fill(counters, 0, counters.length, 0);
        int steps;
        // step back over at most three set pixels left of the start column
        for (steps = 0; matrix.get(column, row) && column > 0 && steps < 3; ++steps) {
            --column;
        }

        int patternLength = pattern.length;
        int patternStart = column;
        int counterPosition = 0;

        boolean isWhite;
        // isWhite starts false, so counters[0] counts set pixels. If the first pixel is unset,
        // counters[0] stays 0 and the first run goes into counters[1].
        for (isWhite = false; column < width; ++column) {
            if (matrix.get(column, row) != isWhite) {
                ++counters[counterPosition];
            } else {
                if (counterPosition == patternLength - 1) {
                    if (patternVariance(counters, pattern) < 0.42F) {
                        // The end column returned here is the first pixel after the final run.
                        return new int[]{patternStart, column};
                    }

                    // drop the first two counters and keep looking
                    patternStart += counters[0] + counters[1];
                    // Shifting by two keeps colors aligned, so counters[0] is again a set run.
                    // With 8 entries, slots 0-5 take old slots 2-7, slot 6 restarts at 1 for the
                    // new run, and slot 7 is cleared.
                    int lastShifted = counterPosition - 1;
                    System.arraycopy(counters, 2, counters, 0, lastShifted);
                    counters[lastShifted] = 0;
                    counters[counterPosition] = 0;
                    --counterPosition;
                } else {
                    ++counterPosition;
                }

                counters[counterPosition] = 1;
                isWhite = !isWhite;
            }
        }

        // A match that runs to the row end returns width - 1, the last pixel, as its end.
        return counterPosition == patternLength - 1 && patternVariance(counters, pattern) < 0.42F ? new int[]{patternStart, column - 1} : null;
    }

    // Average deviation of the measured run lengths from the pattern, or infinity if they do not match
    public static float patternVariance(int[] counters, int[] pattern) {
        int length = counters.length;
        int total = 0;
        int patternLength = 0;

        for(int i = 0; i < length; ++i) {
            total += counters[i];
            patternLength += pattern[i];
        }

        // Fewer pixels than pattern units would make a unit narrower than one pixel, so no match
        // is reported.
        if (total < patternLength) {
            return Float.POSITIVE_INFINITY;
        } else {
            float unitWidth = (float)total / (float)patternLength;
            // Each run may deviate by at most 0.8 unit. For pattern {8,1,1,1,1,1,1,3} and runs
            // {17,2,2,2,2,2,2,5}, the total is 34, a unit is 2, and the score is 2/34, about 0.06,
            // under the 0.42 limit.
            float maxIndividualVariance = 0.8F * unitWidth;
            float totalVariance = 0.0F;

            for(int i = 0; i < length; ++i) {
                int counter = counters[i];
                float scaledPattern = (float)pattern[i] * unitWidth;
                float variance = counter > scaledPattern ? (float)counter - scaledPattern : scaledPattern - (float)counter;
                if (variance > maxIndividualVariance) {
                    return Float.POSITIVE_INFINITY;
                }

                totalVariance += variance;
            }

            return totalVariance / (float)total;
        }
    }

    // Finds the top and bottom edges of the pattern; all points are null if it is shorter than minHeight
    public static ResultPoint[] patternEdges(BitMatrix matrix, int height, int width, int startRow, int startColumn, int minHeight, int[] pattern) {
        ResultPoint[] result = new ResultPoint[4];
        int[] counters = new int[pattern.length];
        boolean found = false;

        // Only every fifth row is sampled; the upward walk below then recovers the rows above a
        // hit.
        for(; startRow < height; startRow += 5) {
            int[] range = findFinderRange(matrix, startColumn, startRow, width, pattern, counters);
            if (range != null) {
                // move up while the pattern is still found on the row above
                while(startRow > 0) {
                    int[] previous = findFinderRange(matrix, startColumn, startRow - 1, width, pattern, counters);
                    if (previous == null) {
                        break;
                    }

                    --startRow;
                    range = previous;
                }

                result[0] = new ResultPoint((float)range[0], (float)startRow);
                result[1] = new ResultPoint((float)range[1], (float)startRow);
                found = true;
                break;
            }
        }

        int stopRow = startRow + 1;
        if (found) {
            int[] previousRange = new int[]{(int)result[0].getX(), (int)result[1].getX()};
            int skippedRows = 0;

            while(stopRow < height) {
                int[] range = findFinderRange(matrix, previousRange[0], stopRow, width, pattern, counters);
                // A row continues the pattern only if both ends stay within 4 pixels of the last
                // match. Each search starts at the last start column.
                if (range == null || Math.abs(previousRange[0] - range[0]) >= 5 || Math.abs(previousRange[1] - range[1]) >= 5) {
                    // Up to 26 consecutive missed rows are bridged; the 27th miss ends the scan.
                    if (skippedRows > 25) {
                        break;
                    }

                    ++skippedRows;
                } else {
                    previousRange = range;
                    skippedRows = 0;
                }

                ++stopRow;
            }

            // Backs up to the last matching row: a match at row 40 followed by 26 misses stops at
            // 67, and 67 - 27 is 40.
            stopRow -= skippedRows + 1;
            result[2] = new ResultPoint((float)previousRange[0], (float)stopRow);
            result[3] = new ResultPoint((float)previousRange[1], (float)stopRow);
        }

        // When nothing is found, stopRow is one past startRow, so any minHeight above 1 also
        // yields all nulls.
        if (stopRow - startRow < minHeight) {
            Arrays.fill(result, (Object)null);
        }

        return result;
    }
}

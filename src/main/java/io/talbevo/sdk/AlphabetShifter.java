package io.talbevo.sdk;

public final class AlphabetShifter {
    /**
     * Moves each ASCII-range letter back by one, wrapping a to z and A to Z; other characters pass
     * through unchanged.
     */
    public static String shiftBackward(String str) {
        StringBuilder shifted = new StringBuilder();

        for (char c : str.toCharArray()) {
            if (Character.isLowerCase(c)) {
                if (c == 'a') {
                    shifted.append('z');
                } else {
                    shifted.append((char) (c - 1));
                }
            } else if (Character.isUpperCase(c)) {
                if (c == 'A') {
                    shifted.append('Z');
                } else {
                    shifted.append((char) (c - 1));
                }
            } else {
                shifted.append(c);
            }
        }

        return shifted.toString();
    }

    /**
     * Inverse of shiftBackward: moves letters forward by one, wrapping z to a and Z to A.
     */
    public static String shiftForward(String str) {
        StringBuilder shifted = new StringBuilder();

        for (char c : str.toCharArray()) {
            if (Character.isLowerCase(c)) {
                if (c == 'z') {
                    shifted.append('a');
                } else {
                    shifted.append((char) (c + 1));
                }
            } else if (Character.isUpperCase(c)) {
                if (c == 'Z') {
                    shifted.append('A');
                } else {
                    shifted.append((char) (c + 1));
                }
            } else {
                shifted.append(c);
            }
        }

        return shifted.toString();
    }
}

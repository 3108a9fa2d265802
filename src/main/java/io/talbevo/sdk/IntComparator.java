package io.talbevo.sdk;

public final class IntComparator {

    public static boolean isEqual(int us, int them) {
        // A zero first argument is compared like any other value.
        if (us == 0) {
            return them == 0;
        }

        return us == them;
    }
}

/*
 * Stand-in for the protection vendor's runtime class velvilix.Loader, which cannot be had.
 * The real l(int) registered the bodies of the calling class's native members from the native library
 * "velvilix"; this one registers nothing, so the classes load and an unwritten native member stays unlinked.
 */
package velvilix;

public final class Loader {
    private Loader() {
    }

    public static void l(int classId) {
    }
}

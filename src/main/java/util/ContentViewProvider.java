/*
 * Gives access to a ContentViewController through one getter method.
 */
package util;

public interface ContentViewProvider {
    ContentViewController getContentView();
}

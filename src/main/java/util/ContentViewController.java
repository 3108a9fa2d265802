/*
 * Contract for creating, showing, hiding and destroying a string-initialized content view.
 */
package util;

public interface ContentViewController {
    void createContentView(String str);

    void destroyContentView();

    void hide();

    boolean isContentViewReady();

    boolean isShowing();

    void show();
}

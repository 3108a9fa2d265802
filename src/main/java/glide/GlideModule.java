/*
 * Deprecated contract with two no-argument hooks, applyOptions and registerComponents.
 */
package glide;

@Deprecated
public interface GlideModule {
    void applyOptions();

    void registerComponents();
}

package ui.drawable;

/**
 * A drawable that keeps a reference to its callback owner (see DrawableUtils.attachCallback).
 */
public interface CallbackDrawable {
    void setCallbackOwner(DrawableCallbackOwner owner);
}

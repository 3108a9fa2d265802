package ui.drawable;

/**
 * Owner a callback-aware drawable reports to once DrawableUtils.attachCallback has set it.
 */
public interface DrawableCallbackOwner {
}

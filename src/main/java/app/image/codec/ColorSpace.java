package app.image.codec;

/**
 * Declaration order fixes ordinal(), so reordering changes ordinal values.
 */
public enum ColorSpace {
  SRGB,
  DISPLAY_P3
}

/*
 * Holds styleable attribute-id arrays for chat views in the form Android's obtainStyledAttributes
 * takes. Each array lists attribute ids in ascending order, and a value's index in the returned
 * TypedArray is its position here. Inserting, removing or reordering an entry shifts every later
 * index, so any code that reads these arrays by index must change with it.
 */
package app.di;

public final class ResourceIds {
  public static final int[] chatBubbleStyleable = { 0x7f040087, 0x7f040088, 0x7f040089, 0x7f04008a, 0x7f04008b, 0x7f04008c, 0x7f04008d, 0x7f0402f1, 0x7f0402f2, 0x7f0402f3, 0x7f0402f4, 0x7f0402f5, 0x7f0402f6, 0x7f0402f7, 0x7f04032e, 0x7f04032f, 0x7f040330, 0x7f040331, 0x7f040332, 0x7f040333, 0x7f040335, 0x7f040336, 0x7f040337, 0x7f040338, 0x7f040455, 0x7f040456 };
  public static final int[] audioPlayerStyleable = { 0x7f040278, 0x7f040279, 0x7f04027a, 0x7f04027b, 0x7f04027c, 0x7f04027d, 0x7f040280, 0x7f04058f, 0x7f0405f3 };
  public static final int[] avatarStyleable = { 0x7f040068, 0x7f040069, 0x7f04026e, 0x7f04026f, 0x7f040270, 0x7f0402f8, 0x7f0402f9, 0x7f0403b9, 0x7f04048d, 0x7f04061c, 0x7f04061d, 0x7f04061e, 0x7f040771, 0x7f040772 };
  public static final int[] linkViewStyleable = { 0x7f04009d, 0x7f04058e };
  public static final int[] emojiStyleable = { 0x7f04059b, 0x7f04059c, 0x7f04059d, 0x7f04059e, 0x7f04059f, 0x7f0405a0, 0x7f0405a1 };
  /**
   * Shares several ids with the audio player and toolbar arrays, but each array is a separate
   * literal, so editing one leaves the others unchanged.
   */
  public static final int[] stickerStyleable = { 0x7f040248, 0x7f040278, 0x7f040279, 0x7f04027a, 0x7f04027c, 0x7f04027d, 0x7f04027e, 0x7f04027f, 0x7f04066e };
  public static final int[] dividerStyleable = { 0x7f040793 };
  public static final int[] seekbarStyleable = { 0x7f04009d, 0x7f0406db };
  public static final int[] dialogStyleable = { 0x7f0400d3, 0x7f0400d6, 0x7f0401de, 0x7f04024f };
  public static final int[] toolbarStyleable = { 0x7f040278, 0x7f040279, 0x7f04027a, 0x7f04027c, 0x7f04027d, 0x7f04027e, 0x7f04027f };
}

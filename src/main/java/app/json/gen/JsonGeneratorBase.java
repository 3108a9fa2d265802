package app.json.gen;

import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;
import java.math.BigDecimal;

import xk.e_2;

public abstract class JsonGeneratorBase extends JsonGenerator {

  static {
    // The returned masks are discarded; these calls only load the Feature enum together with this
    // class.
    JsonGenerator.Feature.WRITE_NUMBERS_AS_STRINGS.getMask();
    JsonGenerator.Feature.ESCAPE_NON_ASCII.getMask();
    JsonGenerator.Feature.STRICT_DUPLICATE_DETECTION.getMask();
  }

  public e_2 pool;
  /**
   * Bit flag composed of bits that indicate which {@link JsonGenerator.Feature}s
   * are enabled.
   */
  public int features;
  public boolean closed;

  /**
   * Returns the String representation of the given value, in plain notation if
   * {@link JsonGenerator.Feature#WRITE_BIGDECIMAL_AS_PLAIN} is enabled.
   */
  public final String numberAsString( BigDecimal value )
      throws IOException {
    if ( JsonGenerator.Feature.WRITE_BIGDECIMAL_AS_PLAIN.enabledIn( features ) ) {
      int scale = value.scale();
      // plain output is only allowed for a limited scale
      if ( scale < -9999 || scale > 9999 ) {
        // Bounds are inclusive: a scale of 9999 or -9999 passes, and 10000 reaches this call.
        JsonGenerator.e(
            String.format(
                "Attempt to write plain `java.math.BigDecimal` (see JsonGenerator.Feature.WRITE_BIGDECIMAL_AS_PLAIN)"
                    + " with illegal scale (%d): needs to be between [-%d, %d]",
                scale, 9999, 9999 )
        );
      }
      return value.toPlainString();
    }
    // Without the feature, toString may use exponent notation, so 1000 with scale -3 prints as
    // 1E+3.
    return value.toString();
  }

  @Override
  public final JsonGeneratorBase g() {
    if ( this.a != null ) {
      return this;
    }
    this.a = new com.fasterxml.jackson.core.util.e_2();
    return this;
  }

  public final boolean hasFeature( JsonGenerator.Feature f ) {
    // True when any bit of the mask of f is set in features.
    return (this.features & f.getMask()) != 0;
  }

}

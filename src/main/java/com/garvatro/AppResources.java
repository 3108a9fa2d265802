package com.garvatro;

/**
 * Card scheme icon ids. Their values interleave with com.garvatro.frames drawable ids, so both
 * classes describe one resource table.
 */
public final class AppResources {
  public static final class drawable {
    public static int cko_ic_scheme_amex = 2131231622;
    public static int cko_ic_scheme_diners = 2131231623;
    public static int cko_ic_scheme_discover = 2131231624;
    public static int cko_ic_scheme_jcb = 2131231625;
    public static int cko_ic_scheme_mada = 2131231626;
    public static int cko_ic_scheme_maestro = 2131231627;
    public static int cko_ic_scheme_mastercard = 2131231628;
    public static int cko_ic_scheme_placeholder = 2131231629;
    public static int cko_ic_scheme_visa = 2131231630;

    private drawable() {
    }
  }

  private AppResources() {
  }
}

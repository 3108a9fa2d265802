/*
 * Android resource ids for drawables and strings, held as static ints in nested classes whose
 * private constructors, like the outer one, block instantiation from other classes. Within each
 * group the ids rise by one in the alphabetical order of the names. The fields are not final, so
 * they are not compile-time constants: they are read at runtime and cannot serve as switch case
 * labels.
 */
package com.garvatro.frames;

public final class AppResources {
  public static final class drawable {
    public static int cko_ic_arrow_back = 2131231617;
    public static int cko_ic_caret_right = 2131231618;
    public static int cko_ic_cross_clear = 2131231619;
    public static int cko_ic_cross_close = 2131231620;
    public static int cko_ic_error = 2131231621;
    /**
     * The jump from 2131231621 to 2131231631 is filled by the scheme icons 2131231622 to
     * 2131231630 in com.garvatro.AppResources.
     */
    public static int cko_ic_search = 2131231631;

    /**
     * Private, so the holder class is used only through its static fields.
     */
    private drawable() {
    }
  }

  /**
   * Holds 39 consecutive string ids, 2132083093 through 2132083131, with no gaps, unlike the
   * drawable group.
   */
  public static final class string {
    public static int cko_accepted_cards_title = 2132083093;
    public static int cko_add_billing_address = 2132083094;
    public static int cko_base_invalid_card_number_error = 2132083095;
    public static int cko_base_invalid_expiry_date_error = 2132083096;
    public static int cko_base_invalid_past_expiry_date_error = 2132083097;
    public static int cko_billing_address = 2132083098;
    public static int cko_billing_address_info = 2132083099;
    public static int cko_billing_form_button_save = 2132083100;
    public static int cko_billing_form_input_field_address_line_one = 2132083101;
    public static int cko_billing_form_input_field_address_line_one_error = 2132083102;
    public static int cko_billing_form_input_field_address_line_two = 2132083103;
    public static int cko_billing_form_input_field_address_line_two_error = 2132083104;
    public static int cko_billing_form_input_field_city = 2132083105;
    public static int cko_billing_form_input_field_city_error = 2132083106;
    public static int cko_billing_form_input_field_phone_country_error = 2132083107;
    public static int cko_billing_form_input_field_phone_number_error = 2132083108;
    public static int cko_billing_form_input_field_phone_subtitle = 2132083109;
    public static int cko_billing_form_input_field_phone_title = 2132083110;
    public static int cko_billing_form_input_field_post_code_error = 2132083111;
    /**
     * postcode sorts after post_code_error because the underscore comes before c, which is why
     * these two ids appear in this order.
     */
    public static int cko_billing_form_input_field_postcode = 2132083112;
    public static int cko_billing_form_input_field_state = 2132083113;
    public static int cko_billing_form_input_field_state_error = 2132083114;
    public static int cko_card_holder_name_title = 2132083115;
    public static int cko_card_number_title = 2132083116;
    public static int cko_cardholder_name_error = 2132083117;
    public static int cko_content_description_dynamic_image = 2132083118;
    public static int cko_content_description_image = 2132083119;
    public static int cko_country_picker_screen_title = 2132083120;
    public static int cko_cvv_component_error = 2132083121;
    public static int cko_cvv_component_subtitle = 2132083122;
    public static int cko_cvv_component_title = 2132083123;
    public static int cko_edit_billing_address = 2132083124;
    public static int cko_expiry_date_component_placeholder = 2132083125;
    public static int cko_expiry_date_component_subtitle = 2132083126;
    public static int cko_expiry_date_component_title = 2132083127;
    public static int cko_input_field_optional_info = 2132083128;
    public static int cko_pay = 2132083129;
    public static int cko_payment_details_title = 2132083130;
    public static int cko_search_county_placeholder = 2132083131;

    private string() {
    }
  }

  private AppResources() {
  }
}

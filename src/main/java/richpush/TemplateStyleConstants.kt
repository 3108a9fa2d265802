/*
 * Holds fixed read-only sets of template names and one brand name for membership checks; several
 * names appear in both template sets.
 */
package richpush

internal object TemplateStyleConstants {

    val stylizedBasicTemplates = setOf<String>("stylizedBasic", "imageBanner", "timer", "timerWithProgressbar")

    val carouselTemplates = setOf<String>("stylizedBasic", "imageCarousel", "imageBanner", "imageBannerText", "timer", "timerWithProgressbar")

    val vivoOnlyBrands = setOf("VIVO")
}

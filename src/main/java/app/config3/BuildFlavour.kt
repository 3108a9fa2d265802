/*
 * Lists the build flavours; each constant carries the name of its flavour as a string in
 * buildFlavour.
 */
package app.config3

enum class BuildFlavour(val buildFlavour: String) {
    VELVILIX_PROD("velvilixProd"),
    VELVILIX_QA("velvilixQA"),

    VELVILIX_QA2("velvilixQA2"),
    VELVILIX_PREPROD("velvilixPreProd"),

    VELVILIX_DEV01("velvilixDev01"),
    VELVILIX_DEV02("velvilixDev02"),
    VELVILIX_DEV03("velvilixDev03"),
    VELVILIX_DEV04("velvilixDev04");

}

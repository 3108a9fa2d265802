/*
 * Lists the build flavours, each paired with its flavour-name string.
 */
package app.network.config

enum class BuildFlavour(val buildFlavour: String) {
    GALTERO_PROD("galteRoProd"),
    GALTERO_QA("galteRoQA"),
    GALTERO_DEV("galteRoDev"),
    GALTERO_DEV01("comeraPayDev01"),
    GALTERO_SANDBOX("galteRoSandBox"),
    GALTERO_UAT("galteRoUat"),
    GALTERO_CUSTOM("customGalteRo")
}

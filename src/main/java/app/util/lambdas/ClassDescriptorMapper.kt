/*
 * Wraps strings longer than one character as "L<s>;", leaving shorter ones unchanged.
 */
package app.util.lambdas

object ClassDescriptorMapper : Function1<String, String> {
    override fun invoke(s: String): String {
        if (s.length > 1) return "L$s;"
        return s
    }
}

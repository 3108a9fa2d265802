/*
 * Function object that uppercases a lowercase first character and keeps the rest unchanged.
 */
package app.ui3

class CapitalizeFirstFunction : (String) -> String {
    override fun invoke(s: String): String {
        // Empty input is returned as is; "hello" becomes "Hello" and "Hello" stays.
        if(s.isNotEmpty()) {
            return StringBuilder().append(
                if (Character.isLowerCase(s[0])) {
                    s[0].toString().uppercase()
                } else {
                    s[0].toString()
                }
            ).append(s.substring(1)).toString()
        }else{
            return s
        }
    }
}

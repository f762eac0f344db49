package encoding

/** The Base64 alphabet, standard and URL-safe, with padding. */
object Base64Chars {
    fun isInvalid(c: Char): Boolean =
        !(c in 'A'..'Z' || c in 'a'..'z' || c in '0'..'9' || c == '+' || c == '/' || c == '-' || c == '_' || c == '=')
}

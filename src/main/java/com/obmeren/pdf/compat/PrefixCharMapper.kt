/*
 * Turns an integer code into a one-character string using its low 16 bits.
 */
package com.obmeren.pdf.compat

object PrefixCharMapper : (Int) -> CharSequence {
    override fun invoke(code: Int): CharSequence = code.toChar().toString()
}

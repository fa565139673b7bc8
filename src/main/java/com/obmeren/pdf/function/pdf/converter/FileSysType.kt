package com.obmeren.pdf.function.pdf.converter

/**
 * Kind of a FileSys row; stored in the `type` column as its ordinal.
 */
enum class FileSysType {
    DIR, FILE
}

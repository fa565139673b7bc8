package com.obmeren.pdf.function.pdf.converter

/**
 * State of a FileSys row; stored in the `status` column as its ordinal.
 */
enum class FileSysStatus {
    NORMAL
}

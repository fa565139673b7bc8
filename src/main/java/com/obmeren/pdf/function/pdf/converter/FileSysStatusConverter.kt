package com.obmeren.pdf.function.pdf.converter

/**
 * Room type converter for FileSysStatus; the generated DAO inlines the conversion (ordinal).
 */
class FileSysStatusConverter

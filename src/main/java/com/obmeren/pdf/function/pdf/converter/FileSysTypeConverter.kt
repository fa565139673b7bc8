package com.obmeren.pdf.function.pdf.converter

/**
 * Room type converter for FileSysType; the generated DAO inlines the conversion (ordinal).
 */
class FileSysTypeConverter

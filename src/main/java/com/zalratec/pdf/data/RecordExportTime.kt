/*
 * Sets a newly created ExportResult's time to current wall-clock milliseconds.
 */
package com.zalratec.pdf.data

import unnamed.ExportResult

fun recordExportTime() {

    ExportResult().time = System.currentTimeMillis()
}

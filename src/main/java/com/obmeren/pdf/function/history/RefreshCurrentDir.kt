/*
 * Reloads the model's data for the location held in currentFs.
 */
package com.obmeren.pdf.function.history

fun HistoryDataModel.refreshCurrentDir() {
    updateData(currentFs)
}

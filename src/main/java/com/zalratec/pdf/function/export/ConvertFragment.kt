package com.zalratec.pdf.function.export

import unnamed.AppContextHolder
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import com.obmeren.pdf.function.home.HomeFragment
import com.obmeren.pdf.utils.WordLoadingDialog
import com.zalratec.pdf.function.read.ReadingFragment
import java.io.File
import pdf.document.scanner.pro.R
import unnamed.FileProviderHelper
import unnamed.FragmentNavigator
import unnamed.ResourceUtils
import unnamed.WordShareDialog

/**
 * Lazily created once per fragment, so repeated conversions reuse the same dialog; closing it
 * also returns to the home screen.
 */
fun ConvertFragment.newWordShareDialog() =
    WordShareDialog().apply {
        onClose = {
            activity?.supportFragmentManager
                ?.popBackStack(HomeFragment::class.java.name, 0)
        }
    }

/**
 * The conversion callback ConvertClickListener hands to ConvertModel for the selected type.
 */
fun ConvertFragment.convertCallback(type: String, context: Context): (Boolean, String) -> Unit {
    val convertFragment = this
    // The type is read once at click time, so changing the selection while
    // converting does not change this result's icon or share MIME type.
    // Conversion callback: b reports success and newPath is the output file. The
    // loading dialog is dismissed first, and on failure nothing else is shown.
    return { b: Boolean, newPath: String ->
        (convertFragment.loadingDialog.value as WordLoadingDialog).dismiss()
        if (b) {
            val wordShareDialog = convertFragment.wordShareDialog.value
            // A type other than word, txt or pdf leaves whatever icon the dialog
            // already had.
            when (type) {
                "word" -> {
                    wordShareDialog.iconRes = R.drawable.icon_word_share
                }
                "txt" -> {
                    wordShareDialog.iconRes = R.drawable.icon_text_share
                }
                "pdf" -> {
                    wordShareDialog.iconRes = R.drawable.icon_pdf_share
                }
            }
            wordShareDialog.apply {
                // Only the file name is shown; the full path is kept for sharing
                // and opening.
                this.fileName = File(newPath).name
                this.onShare = {
                    when (type) {
                        "word" -> {
                            val intent =
                                Intent(Intent.ACTION_SEND).apply {
                                    // MIME type for .docx files, so receiving apps treat
                                    // the stream as a Word document.
                                    this.type =
                                        "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
                                    putExtra(
                                        Intent.EXTRA_STREAM,
                                        FileProviderHelper.getUri(context, File(newPath))
                                    )
                                }
                            // A chooser is used so the user picks the target app
                            // each time.
                            val share = Intent.createChooser(
                                intent,
                                ResourceUtils.getString(R.string.pdf_operation_share_to)
                            )
                            // If no app can handle the share, the error is only
                            // logged and the flow still returns to the home
                            // screen.
                            try {
                                context.startActivity(share)
                            } catch (e: ActivityNotFoundException) {
                                e.printStackTrace()
                            }
                        }
                        "txt" -> {
                            val intent =
                                Intent(Intent.ACTION_SEND).apply {
                                    this.type = "text/plain"
                                    putExtra(
                                        Intent.EXTRA_STREAM,
                                        FileProviderHelper.getUri(context, File(newPath))
                                    )
                                }
                            val share = Intent.createChooser(
                                intent,
                                ResourceUtils.getString(R.string.pdf_operation_share_to)
                            )
                            try {
                                context.startActivity(share)
                            } catch (e: ActivityNotFoundException) {
                                e.printStackTrace()
                            }
                        }
                        "pdf" -> {
                            val intent =
                                Intent(Intent.ACTION_SEND).apply {
                                    this.type =
                                        "application/pdf"
                                    putExtra(
                                        Intent.EXTRA_STREAM,
                                        FileProviderHelper.getUri(context, File(newPath))
                                    )
                                }
                            val share = Intent.createChooser(
                                intent,
                                ResourceUtils.getString(R.string.pdf_operation_share_to)
                            )
                            try {
                                context.startActivity(share)
                            } catch (e: ActivityNotFoundException) {
                                e.printStackTrace()
                            }
                        }
                    }

                    // Go back to the home screen
                    convertFragment.activity?.supportFragmentManager
                        ?.popBackStack(HomeFragment::class.java.name, 0)
                }
                // Popping back to HomeFragment first, with flags 0 so Home itself
                // stays, makes the reader open on top of Home instead of on top of
                // this export screen.
                this.onOpen = {
                    convertFragment.activity?.supportFragmentManager
                        ?.popBackStack(HomeFragment::class.java.name, 0)

                    val newFragment =
                        ReadingFragment.newInstance(newPath, 0)
                    FragmentNavigator.open(convertFragment, newFragment)
                }
            }.show(convertFragment.childFragmentManager, "word_share")
        }
    }
}

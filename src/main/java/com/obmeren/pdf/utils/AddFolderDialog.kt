package com.obmeren.pdf.utils

import android.content.Context
import android.text.InputFilter
import android.view.WindowManager
import pdf.document.scanner.pro.R
import unnamed.NoNewlineSlashFilter
import unnamed.ShowKeyboardListener
import unnamed.ResourceUtils

/**
 * 创建文件夹对话框
 *
 * @param context 上下文Context对象
 */
class AddFolderDialog(
  private val context: Context,
  val onFolderNamed: Function1<String, Unit>,
) {
  /** 显示对话框 */
  fun show() {
    // Filters drop a typed newline or slash and cap the folder name at 25 characters.
    val dialog = DialogHelper.createInputDialog(context) { dialog, title, input, btnDel, btnNegative, btnPositive ->
      // 获取默认的文件夹名
      val defName = ResourceUtils.getString(R.string.default_new_folder_name)
      title.setText(R.string.create_new_folder_title) // 设置标题文本
      input.setText(defName) // 设置默认文件夹名
      input.setHint(R.string.create_new_folder_tips) // 设置对话框内显示的提示
      input.filters = arrayOf( // 设置对话框输入过滤器 以限制输入的字符数
        NoNewlineSlashFilter(),
        InputFilter.LengthFilter(25), // 最大字符数
      )
      btnNegative.setText(R.string.cancel) // 设置取消按钮的文本
      btnPositive.setText(R.string.confirm) // 设置确定按钮的文本
      // 设置删除按钮的点击监听器 清空输入框的内容
      btnDel.setOnClickListener { input.setText("") }
      // 设置取消按钮的点击监听器 取消操作并关闭对话框
      btnNegative.setOnClickListener { dialog.dismiss() }
      // 设置确定按钮的点击监听器 进行确定操作
      // An emptied input keeps the default name.
      btnPositive.setOnClickListener {
        dialog.dismiss()
        onFolderNamed(input.text.toString().ifEmpty { defName })
      }
      // Keeps the keyboard open as soon as the dialog appears.
      dialog.window?.setSoftInputMode(
        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
      )
      // 设置对话框显示时的监听器
      dialog.setOnShowListener(
        ShowKeyboardListener(input)
      )
    }
    // The helper may return null, in which case nothing is shown.
    dialog?.show()
  }
}

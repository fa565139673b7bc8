package com.obmeren.pdf.function.sign

import com.obmeren.pdf.ui.BaseFragment

/**
 * The signature screen the reader opens from its sign dialog (a new signature, or one made from
 * an album image handed in under the argument "iniw_sniwbiq"). Its callers use only the screen
 * itself; the screens that draw, crop and list signatures are HandwrittenSignatureActivity,
 * CropSignFragment and HistorySignFragment.
 */
class SignFragment : BaseFragment()

/*
 * Handles the export button: users allowed to pay get a loading dialog and a conversion of the
 * fragment's current file into the selected type, and everyone else is sent to the pay page. The
 * fragment supplies the adapter's selected type, the view model holding the source file, and the
 * callback that dismisses the loading dialog and shows the share dialog.
 */
package com.zalratec.pdf.function.export;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.obmeren.pdf.function.billing.Billing;
import com.obmeren.pdf.utils.WordLoadingDialog;

import unnamed.AppContextHolder;
import unnamed.ConvertAdapter;
import unnamed.ExportResult;

public final class ConvertClickListener implements View.OnClickListener {
    public final ConvertFragment fragment;

    public ConvertClickListener(ConvertFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        ConvertFragment fragment = this.fragment;
        if (Billing.INSTANCE.isPayAllowed()) {
            kotlin.Lazy<WordLoadingDialog> lazy = fragment.loadingDialog;
            FragmentManager fragmentManager = fragment.getFragmentManager();
            if (fragmentManager != null) {
                // The dialog is shown only when the fragment still has a manager; the conversion
                // steps below run either way.
                lazy.getValue().show(fragmentManager, "pdf2word");
            }
            Context context = fragment.getContext();
            if (context != null) {
                ConvertAdapter convertAdapter = fragment.convertAdapter;
                if (convertAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("convertAdapter");
                    throw null;
                }
                String type = convertAdapter.selectedType;
                ConvertModel convertModel = fragment.convertModel;
                if (convertModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("convertModel");
                    throw null;
                }
                // Built before the path checks, so a pdf result and a real conversion both report
                // through the same callback.
                Function2<Boolean, String, Unit> callback = fragment.convertCallback(type, context);
                ExportResult itemBean = convertModel.itemBean;
                if (itemBean != null) {
                    String filePath = itemBean.filePath;
                    if (filePath != null) {
                        // A pdf target needs no conversion: the source path goes straight to the
                        // callback as a successful result.
                        if (type.equals("pdf")) {
                            callback.invoke(Boolean.TRUE, filePath);
                        } else {
                            ExportResult currentBean = convertModel.itemBean;
                            if (currentBean != null) {
                                String sourcePath = currentBean.filePath;
                                if (sourcePath != null) {
                                    convertModel.convertToDoc(sourcePath, type, convertModel, callback);
                                }
                            }
                        }
                    }
                }
            }
        } else {
            Context context = fragment.getContext();
            if (context == null) {
                // When the fragment is detached the application context opens the pay page
                // instead; it must be set or checkNotNull throws.
                context = AppContextHolder.appContext;
                Intrinsics.checkNotNull(context);
            }
            Billing.startPayPage(context, "reader_export_file_premium");
        }
    }
}

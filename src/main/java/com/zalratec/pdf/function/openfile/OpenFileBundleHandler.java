/*
 * Handles a Bundle of file details for OpenFileFragment: it reads a path, a source path, a name
 * and a size from fixed keys, picks path if that file exists, otherwise sourcePath if that file
 * exists, and opens the chosen file as a recent file through launchOpenRecentFile. When neither
 * file exists, it dispatches a toast with the not-supported tip through EventBus instead. A null
 * or empty Bundle does nothing, and Unit is returned on every path.
 */
package com.zalratec.pdf.function.openfile;

import unnamed.DelayedTask;
import unnamed.EventBus;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.os.Bundle;


import java.io.File;


import unnamed.AppContextHolder;
import unnamed.ExportResult;
import unnamed.ToastEvent;
import unnamed.OpenFileFragment;
import unnamed.ResourceUtils;

/**
 * 处理传入 Bundle 中的文件信息
 */
public final class OpenFileBundleHandler implements Function1 {
    public final OpenFileFragment fragment;

    public OpenFileBundleHandler(OpenFileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        Bundle it = (Bundle) value;
        OpenFileFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        if (it == null || it.isEmpty()) return Unit.INSTANCE;

        String sourcePath = it.getString("rbksp_dlef");
        String path = it.getString("rbktp_dfdf");
        String fileName = it.getString("rbkpn_efes");
        long fileSize = it.getLong("rbkfs_dkef");
        // 优先使用存在的 path，否则使用存在的 sourcePath
        String realPath;
        if (path != null && path.length() != 0 && new File(path).exists()) {
            realPath = path;
        } else if (sourcePath != null && sourcePath.length() != 0 && new File(sourcePath).exists()) {
            realPath = sourcePath;
        } else {
            realPath = null;
        }

        // 有理论上的有效文件路径，则传到 OpenFileFragment 显示
        if (realPath != null && realPath.length() != 0) {
            ExportResult resultFile = new ExportResult();
            // The modification time comes from the file on disk, while the size comes from the
            // bundle, which yields 0 if that key is absent.
            resultFile.lastModifyTime = (new File(realPath)).lastModified();
            resultFile.filePath = realPath;
            resultFile.originalName = fileName;
            // Both name fields get the bundle's name, which is null when its key is missing.
            resultFile.secondName = fileName;
            resultFile.fileSize = fileSize;

            RecentFileOpenerKt.launchOpenRecentFile(fragment, resultFile);
        } else {
            String tip = ResourceUtils.getString(pdf.document.scanner.pro.R.string.open_file_fragment_not_support_open_tip);
            Context context = AppContextHolder.appContext;
            EventBus.dispatch(new DelayedTask(0L, 1, new ToastEvent(0, context, tip, false)));
        }

        return Unit.INSTANCE;
    }
}

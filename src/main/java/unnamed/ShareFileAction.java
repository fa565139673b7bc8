/*
 * Shares a converted file through the system chooser and then returns to the home screen. invoke
 * maps the file type to a MIME type and sends the file as a stream extra in an ACTION_SEND intent.
 * Afterwards it pops the fragment back stack to the HomeFragment entry. It returns Unit so it can
 * serve as a Kotlin no-argument callback.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.zalratec.pdf.function.export.ConvertFragment;
import com.obmeren.pdf.function.PdfOperationHelper;
import com.obmeren.pdf.function.home.HomeFragment;

import java.io.File;

import pdf.document.scanner.pro.R;

public final class ShareFileAction implements Function0 {
    public final String fileType;
    public final Context context;
    public final String filePath;
    public final ConvertFragment fragment;

    public ShareFileAction(String fileType, Context context, String filePath, ConvertFragment fragment) {
        this.fileType = fileType;
        this.context = context;
        this.filePath = filePath;
        this.fragment = fragment;
    }

    @Override
    public final java.lang.Object invoke() {
        String type = fileType;
        Context context = this.context;
        String newPath = filePath;
        ConvertFragment convertFragment = this.fragment;

        String mimeType = "";
        // Only the exact strings "word", "pdf" and "txt" start a share. Any other value, including
        // one with different case, goes straight to the back stack pop. A null fileType throws
        // NullPointerException from the string switch.
        switch (type) {
            case "word": {
                mimeType = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType(mimeType);
                // The file goes out as a content URI from the app's FileProvider rather than a raw
                // path, so the receiving app can open it.
                intent.putExtra("android.intent.extra.STREAM", PdfOperationHelper.getUriForFile(context, new File(newPath)));
                // createChooser shows the app picker with a title from a string resource, rather
                // than sending the intent to a default handler.
                Intent chooser = Intent.createChooser(intent, ResourceUtils.getString(R.string.pdf_operation_share_to));
                try {
                    context.startActivity(chooser);
                } catch (ActivityNotFoundException e) {
                    // When no app can take the intent, the failure is only logged and the back
                    // stack pop below still runs.
                    e.printStackTrace();
                }
                break;
            }
            case "pdf": {
                mimeType = "application/pdf";
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType(mimeType);
                intent.putExtra("android.intent.extra.STREAM", PdfOperationHelper.getUriForFile(context, new File(newPath)));
                Intent chooser = Intent.createChooser(intent, ResourceUtils.getString(R.string.pdf_operation_share_to));
                try {
                    context.startActivity(chooser);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            }
            case "txt": {
                mimeType = "text/plain";
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType(mimeType);
                intent.putExtra("android.intent.extra.STREAM", PdfOperationHelper.getUriForFile(context, new File(newPath)));
                Intent chooser = Intent.createChooser(intent, ResourceUtils.getString(R.string.pdf_operation_share_to));
                try {
                    context.startActivity(chooser);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            }
        }

        // The pop runs whether or not a share started. getActivity returns null once the fragment
        // is detached, and in that case nothing is popped.
        FragmentActivity activity = convertFragment.getActivity();
        if (activity != null) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            if (fragmentManager != null) {
                // Flag 0 pops the entries above the one named after HomeFragment but keeps that
                // entry, which leaves home on top. If no entry has that name, nothing is popped.
                fragmentManager.popBackStack(HomeFragment.class.getName(), 0);
            }
        }

        return Unit.INSTANCE;
    }
}

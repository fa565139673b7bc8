/*
 * A single click listener whose action is chosen by clickKind, with target and extra cast to the
 * types that kind expects; a mismatched pairing throws ClassCastException on click.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obmeren.pdf.function.PdfOperationHelper;
import com.obmeren.pdf.function.ocr.history.OCRWordReadFragment;
import com.obmeren.pdf.function.sign.HistorySignAdapter;

import java.util.List;

public final class ClickHandler3 implements View.OnClickListener {
   public final int clickKind;
   public final Object target;
   public final Object extra;

   public ClickHandler3(Object target, Object extra, int clickKind) {
      this.clickKind = clickKind;
      this.target = target;
      this.extra = extra;
   }

   @Override
   public final void onClick(View v) {
      switch (clickKind) {
         case 0: {
            Dialog dialog = (Dialog) target;
            CommonDialog.Builder builder = (CommonDialog.Builder) extra;

            // The dialog is dismissed before the builder's callback runs, and the callback
            // receives that same dialog.
            dialog.dismiss();
            Function1 callback = builder.clickCallback;
            if (callback != null) {
               callback.invoke(dialog);
            }
            break;
         }
         case 1: {
            HistorySignAdapter adapter = (HistorySignAdapter) target;
            RecyclerView.ViewHolder holder = (HistorySignAdapter.SignHolder) extra;

            Function2 listener = adapter.clickListener;
            if (listener != null) {
               HistorySignAdapter.ClickType type = HistorySignAdapter.ClickType.DELETE;
               List list = adapter.getData();
               // getOrNull yields null when the holder's position is outside the data, e.g. -1 for
               // a holder that is no longer bound, so the listener can receive DELETE with a null
               // item.
               listener.invoke(type, CollectionsKt.getOrNull(list, holder.getAdapterPosition()));
            }
            break;
         }
         // Every clickKind other than 0 and 1 lands here, treating target as the fragment and
         // extra as the file path.
         default: {
            OCRWordReadFragment fragment = (OCRWordReadFragment) target;
            String filePath = (String) extra;

            Context context = fragment.getContext();
            // A null context skips sharing; fileType 0 shares as text, 1 shares as docx, and any
            // other value does nothing.
            if (context != null) {
               switch (fragment.fileType) {
                  case 0: {
                     PdfOperationHelper.shareText(context, filePath);
                     break;
                  }
                  case 1: {
                     PdfOperationHelper.shareDocx(context, filePath);
                     break;
                  }
               }
            }
            break;
         }
      }
   }
}

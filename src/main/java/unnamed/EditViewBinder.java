package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function9;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.obmeren.pdf.function.PdfOperationHelper;
import com.obmeren.pdf.function.edit.EditFragment;
import com.obmeren.pdf.function.edit.SaveClickListener;
import com.obmeren.pdf.function.history.item.HistoryItemFragment2;
import com.obmeren.pdf.function.pdf.PdfDocument;

/**
 * Binds the edit page's save-success dialog: the views come as (close, lock icon, title, detail,
 * share, print, save to album, e-mail, jump to reader).
 */
public final class EditViewBinder implements Function9 {
   public final PdfDocument config;

   public final EditFragment fragment;

   public EditViewBinder(PdfDocument config, EditFragment fragment) {
      this.config = config;
      this.fragment = fragment;
   }

   @Override
   public Object invoke(Object close, Object lockIcon, Object title, Object detail, Object share, Object print, Object save, Object email, Object jumpReader) {
      View btn_close = (View)close;
      View btn_share = (View)share;
      View btn_print = (View)print;
      View btn_save = (View)save;
      View btn_email = (View)email;
      View btn_jump_reader = (View)jumpReader;
      EditFragment fragment = this.fragment;
      btn_close.setOnClickListener(v -> dismissSaveDialog(fragment));
      btn_share.setOnClickListener(new EditFragmentClickListener(fragment, 1));
      // Print and e-mail do what ClickDispatcher (kind 2) and SettingsClickListener (case 1) do for
      // this dialog; those shared listeners stay out of the build.
      btn_print.setOnClickListener(v -> {
         PdfDocument pdfDoc = fragment.getChangeBottomTab() ? HistoryItemFragment2.pdfItem : fragment.getPdfInfo();
         Context context = fragment.getContext();
         if (pdfDoc != null && context != null) {
            HistoryItemFragment2.print(context, pdfDoc);
         }
         dismissSaveDialog(fragment);
         AnalyticsLogger.logEvent("edit_save_success_dialog_button_click", "action", "edit_save_success_dialog_print_button_click");
      });
      btn_save.setOnClickListener(new SaveClickListener(fragment));
      btn_email.setOnClickListener(v -> {
         PdfDocument pdfDocument = fragment.getChangeBottomTab() ? HistoryItemFragment2.pdfItem : fragment.getPdfInfo();
         Context context = fragment.getContext();
         if (pdfDocument != null && context != null) {
            PdfOperationHelper.sharePdfByEmail(context, pdfDocument.pdfPath);
         }
         dismissSaveDialog(fragment);
         AnalyticsLogger.logEvent("edit_save_success_dialog_button_click", "action", "edit_save_success_dialog_email_button_click");
      });
      // The reader app opens with the saved PDF, or its store page when it is not installed.
      btn_jump_reader.setOnClickListener(v -> PdfOperationHelper.openReaderApp(fragment.getPdfInfo(), "save_dialog_entrance_goto_gp"));
      // The function contract needs a return value.
      return Unit.INSTANCE;
   }

   private static void dismissSaveDialog(EditFragment fragment) {
      fragment.setFirstEntry(false);
      Dialog dialog = fragment.getSaveDialog();
      if (dialog != null) {
         dialog.dismiss();
      }
   }
}

package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import android.app.Application;
import android.content.Context;
import android.graphics.PointF;
import android.view.View;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.PurchaseHistoryRecord;
import com.zalratec.pdf.function.export.lang.ExportLangModel;
import com.zalratec.pdf.function.history.item.HistoryItemFragment;
import com.obmeren.pdf.function.billing.Billing;
import com.obmeren.pdf.function.gallery.GalleryActivity;
import com.obmeren.pdf.function.history.FileOperateView;
import com.obmeren.pdf.function.ocr.history.OCRHistoryItemEditFragment;
import com.obmeren.pdf.function.ocr.history.RecognizeFullPageHandler;
import com.obmeren.pdf.ui.AdjustView;
import com.obmeren.pdf.ui.BaseDocumentFragment;
import com.obmeren.pdf.ui.ShutterView;
import com.obmeren.pdf.ui.widget.PrizeWheelLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import pdf.document.scanner.pro.R;

/**
 * The receiver's type must match caseIndex; a wrong pairing fails with ClassCastException inside
 * invoke.
 */
public final class IndexedLazyInitializer implements Function0 {
   public final int caseIndex;
   public final Object receiver;

   public IndexedLazyInitializer(Object receiver, int caseIndex) {
      this.caseIndex = caseIndex;
      this.receiver = receiver;
   }

   @Override
   public final Object invoke() {
      Object result = null;
      Object receiver = this.receiver;
      switch (this.caseIndex) {
         case 0: {
            View view = (AdjustView)receiver;
            // Float division keeps half pixels: a width of 101 gives 50.5.
            float centerX = view.getWidth() / 2.0F;
            float centerY = view.getHeight() / 2.0F;
            return new PointF(centerX, centerY);
         }
         case 1: {
            BaseDocumentFragment fragment = (BaseDocumentFragment)receiver;
            Context context = fragment.getContext();
            // When getContext returns null, no dialog is built and null is returned.
            if (context != null) {
               InputDialogs.DeleteConfirmDialog dialog = new InputDialogs.DeleteConfirmDialog(context);
               result = dialog;
               dialog.titleText = ResourceUtils.getString(R.string.tips_edit_ocr_back_title);
               dialog.detailText = ResourceUtils.getString(R.string.tips_edit_ocr_back_desc);
               dialog.cancelText = ResourceUtils.getString(R.string.cancel);
               dialog.confirmText = ResourceUtils.getString(R.string.sure);
               dialog.dialogCallback = new MultiDeleteListener(fragment, 0);
            }
            return result;
         }
         // Reports the activity as fully drawn and returns null.
         case 2:
            ((ComponentActivity)receiver).reportFullyDrawn();
            return null;
         case 3: {
            ExportLangModel model = (ExportLangModel)receiver;
            Application application = model.getApplication();
            return new LanguageOptions(application);
         }
         case 4: {
            View view = (FileOperateView)receiver;
            return (TextView)view.findViewById(R.id.btn_operate);
         }
         case 5: {
            GalleryActivity activity = (GalleryActivity)receiver;
            return (RecyclerView)activity.findViewById(R.id.selected_list_view);
         }
         case 6: {
            List list = (List)receiver;
            ArrayList items;
            // A null list yields an empty list, never null.
            if (list != null) {
               Iterable records = list;
               // Presizes the result for one item per record.
               items = new ArrayList<>(ListUtils2.collectionSizeOrDefault(records));
               for (PurchaseHistoryRecord record : (Iterable<PurchaseHistoryRecord>)records) {
                  PurchaseHistoryItem item = new PurchaseHistoryItem();
                  // the record's values are read but not stored on the item
                  JSONObject json = record.ษ;
                  json.optInt("quantity", 1);
                  json.optLong("purchaseTime");
                  json.optString("developerPayload");
                  json.optString("token", json.optString("purchaseToken"));
                  record.ต();
                  items.add(item);
               }
            } else {
               items = new ArrayList<>();
            }
            return items;
         }
         case 7: {
            HistoryItemFragment fragment = (HistoryItemFragment)receiver;
            Context context = fragment.getContext();
            if (context != null) {
               InputDialogs.MultiButton[] buttons = new InputDialogs.MultiButton[2];
               buttons[0] = new InputDialogs.MultiButton(R.string.edit_take_another_photo, R.drawable.icon_system_camera_black, new FragmentClickHandler(fragment, 0));
               buttons[1] = new InputDialogs.MultiButton(R.string.edit_select_from_photos, R.drawable.icon_system_album_black, new CallbackFunction(fragment, 2));
               result = new InputDialogs.MultiButtonDialog(context, R.string.edit_add_page, buttons);
            }
            return result;
         }
         case 8: {
            Context context = (Context)receiver;
            Billing.startPayPage(context, "ocr_recognize_fullpage_form_history_to_premium");
            // Returns Unit.INSTANCE rather than null once the pay page has been started.
            return Unit.INSTANCE;
         }
         case 9: {
            OCRHistoryItemEditFragment fragment = (OCRHistoryItemEditFragment)receiver;
            Context context = fragment.getContext();
            if (context == null) {
               return null;
            }

            // The full-page button reuses case 8 of this class with the context as receiver, so
            // that case must keep taking a Context.
            return new InputDialogs.MultiButtonDialog(context, R.string.recognize_dialog_title, new InputDialogs.MultiButton[]{new InputDialogs.MultiButton(R.string.recognize_dialog_fullpage, R.drawable.icon_system_full_black, new ZeroArgAction(1), new IndexedLazyInitializer(context, 8), new RecognizeFullPageHandler(fragment)), new InputDialogs.MultiButton(R.string.recognize_dialog_area, R.drawable.icon_system_area_black, new LazyProvider(3), new ContextSupplier(context, 1), new FragmentClickHandler(fragment, 1))});
         }
         case 10: {
            View view = (PrizeWheelLayout)receiver;
            return view.findViewById(R.id.prize_start);
         }
         // Every index not matched above, including a negative one, treats the receiver as a
         // ShutterView.
         default: {
            View view = (ShutterView)receiver;
            return view.findViewById(R.id.dim);
         }
      }
   }
}

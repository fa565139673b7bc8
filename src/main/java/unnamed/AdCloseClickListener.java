/*
 * A single click handler that serves many unrelated buttons: the integer passed at construction
 * picks one branch of onClick, and the stored object is cast to the type that branch expects.
 * Branches fire a dialog callback, open a browser page, push or pop fragments, toggle a history
 * list's select-all state, start billing, or confirm a rating. The caller must pair each type with
 * an object of the matching class, or the cast in onClick throws ClassCastException.
 */
package unnamed;

import com.obmeren.pdf.ui.BaseFragment;
import com.obmeren.pdf.ui.Navigation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zalratec.pdf.function.export.ConvertFragment;
import com.obmeren.pdf.ad.NativeAdWrapper;
import com.obmeren.pdf.function.PdfOperationHelper;
import com.obmeren.pdf.function.billing.BillingBaseLayout;
import com.obmeren.pdf.function.billing.BillingLauncher;
import com.obmeren.pdf.function.history.item.HistoryAdapter;
import com.obmeren.pdf.function.history.item.HistoryItemFragment2;
import com.obmeren.pdf.function.ocr.OCRResultFragment;
import com.obmeren.pdf.function.ocr.history.OCRWordReadFragment;

import pdf.document.scanner.pro.R;

public final class AdCloseClickListener implements View.OnClickListener {
   /**
    * Values 0 to 7 have their own case; any other value, negative ones included, falls into the
    * default rating-dialog branch.
    */
   public final int type;

   /**
    * Kept as Object because each branch needs a different class; it is only cast when the click
    * arrives, so a mismatch fails on click, not at construction.
    */
   public final Object field;

   public AdCloseClickListener(Object field, int type) {
      this.type = type;
      this.field = field;
   }

   @Override
   public final void onClick(View view) {
      Object field = this.field;

      switch(this.type) {
      case 0: {
         AlertDialog dialog = (AlertDialog)field;
         Function0<Unit> callback = dialog.onButtonClick;
         // A dialog with no callback set makes this click do nothing.
         if (callback != null) {
            callback.invoke();
         }
         break;
      }
      case 1: {
         BillingBaseLayout layout = (BillingBaseLayout)field;
         Context context = layout.getContext();
         BrowserHelper.openUrl(context, "https://policy.example/privacy");
         break;
      }
      case 2: {
         ConvertFragment fragment = (ConvertFragment)field;
         LangSetFragment langSetFragment = new LangSetFragment();
         langSetFragment.setArguments(new Bundle());
         Navigation.addFragment(fragment.requireActivity(), langSetFragment);
         break;
      }
      case 3: {
         LangSetFragment fragment = (LangSetFragment)field;
         BaseFragment.ensureBackStackEntry(fragment);
         break;
      }
      case 4: {
         HistoryItemFragment2 fragment = (HistoryItemFragment2)field;
         View selectAllView = fragment.selectAllView;
         // Without the select-all view the whole toggle is skipped, so neither the adapter nor the
         // delete button changes.
         if (selectAllView != null) {
            // The flip happens first, so every later read sees the new state; for example, going
            // from unselected to selected marks all adapter items, enables delete and paints its
            // text white.
            selectAllView.setSelected(!selectAllView.isSelected());
            HistoryAdapter adapter = fragment.historyAdapter;
            adapter.setAllSelected(selectAllView.isSelected());
            fragment.getDeleteButton().setEnabled(selectAllView.isSelected());
            int color = ResourceUtils.getColor(selectAllView.isSelected() ? R.color.white : R.color.list_not_del_color);
            fragment.getDeleteButton().setTextColor(color);
         }
         break;
      }
      case 5: {
         NativeAdWrapper wrapper = (NativeAdWrapper)field;
         Context context = wrapper.adContainer.getContext();
         if (context == null) {
            // fall back to the application context
            context = AppContextHolder.appContext;
         }
         BillingLauncher.launch(context, wrapper.placement);
         break;
      }
      case 6: {
         OCRResultFragment fragment = (OCRResultFragment)field;
         PdfOperationHelper.openGooglePlay(fragment.hostActivity, null, "save_dialog_entrance_goto_gp", 2);
         fragment.openedGooglePlay = true;
         break;
      }
      case 7: {
         OCRWordReadFragment fragment = (OCRWordReadFragment)field;
         BaseFragment.ensureBackStackEntry(fragment);
         break;
      }
      default: {
         // Reached for every type outside 0 to 7.
         RateDialogHelper.RateConfirmDialog dialog = (RateDialogHelper.RateConfirmDialog)field;
         RateDialogHelper.Tracker.log("give_star");
         View.OnClickListener listener = dialog.confirmListener;
         if (listener != null) {
            // The confirm listener gets the same clicked view and runs before the dialog closes.
            listener.onClick(view);
         }
         dialog.dismiss();
      }
      }

   }
}

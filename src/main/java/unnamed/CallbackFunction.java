package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import androidx.fragment.app.Fragment;

import android.view.View;
import com.zalratec.pdf.doceditbar.DocEditBar;
import com.obmeren.pdf.function.history.item.HistoryItemFragment2;
import com.obmeren.pdf.function.edit.EditFragment;
import com.obmeren.pdf.function.gallery.GalleryActivity;
import com.obmeren.pdf.ui.CaptureFragment;
import com.obmeren.pdf.utils.DialogHelper;

public final class CallbackFunction implements Function3 {
   /**
    * Chooses the branch: 0 handles a color-item click, 1 the edit screen, any other value the
    * history screen.
    */
   public final int kind;
   public final Object target;

   public CallbackFunction(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke(Object o, Object o2, Object o3) {
      switch(kind) {
      case 0: {
         // Here the first argument is the item holder and the third argument is its position: the
         // edit bar's colour row handles the tap on that item.
         final int intValue = ((Integer) o3).intValue();
         View item = ((DocEditBar) target).getColorList().getChildAt(intValue);
         if (item != null) {
            item.performClick();
         }
         return Unit.INSTANCE;
      }
      case 1: {
         DialogHelper.MultiBtnBottomDialog multiButtonDialog = (DialogHelper.MultiBtnBottomDialog) o3;
         Fragment fragment = (EditFragment) target;
         if (multiButtonDialog != null) {
            multiButtonDialog.dismiss();
         }
         // Capture mode 2 starts the gallery with extra arguments 1, 0; other modes use the
         // defaults. The edit page's own request code: the capture screen answers request 1.
         if (CaptureFragment.captureMode == 2) {
            int position = GalleryActivity.DEFAULT_POSITION;
            GalleryActivity.openMulti(fragment.getActivity(), EditFragment.REQUEST_ADD_PAGE, 1, 0);
         } else {
            int position = GalleryActivity.DEFAULT_POSITION;
            GalleryActivity.open(fragment.getActivity(), EditFragment.REQUEST_ADD_PAGE);
         }
         return Unit.INSTANCE;
      }
      default: {
         // This path matches case 1 except that the target is a HistoryItemFragment2.
         DialogHelper.MultiBtnBottomDialog multiButtonDialog = (DialogHelper.MultiBtnBottomDialog) o3;
         Fragment fragment = (HistoryItemFragment2) target;
         if (multiButtonDialog != null) {
            multiButtonDialog.dismiss();
         }
         if (CaptureFragment.captureMode == 2) {
            int position = GalleryActivity.DEFAULT_POSITION;
            GalleryActivity.openMulti(fragment.getActivity(), 1, 1, 0);
         } else {
            int position = GalleryActivity.DEFAULT_POSITION;
            GalleryActivity.open(fragment.getActivity(), 1);
         }
         return Unit.INSTANCE;
      }
      }
   }
}

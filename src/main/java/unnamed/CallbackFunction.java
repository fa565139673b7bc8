package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import androidx.fragment.app.Fragment;

import com.zalratec.pdf.doceditbar.CheckableHorizontalRV;
import com.zalratec.pdf.doceditbar.DocEditBar;
import com.zalratec.pdf.function.history.item.HistoryItemFragment;
import com.obmeren.pdf.function.edit.EditFragment;
import com.obmeren.pdf.function.gallery.GalleryActivity;
import com.obmeren.pdf.ui.CaptureFragment;

public final class CallbackFunction implements Function3 {
   /**
    * Chooses the branch: 0 handles a color-item click, 1 the edit screen, any other value the
    * history screen.
    */
   public final int kind;
   public final Object target;

   public CallbackFunction(Object target, int i) {
      this.kind = i;
      this.target = target;
   }

   @Override
   public final Object invoke(Object o, Object o2, Object o3) {
      switch(kind) {
      case 0: {
         // Here the first argument is the item holder and the third argument is its position.
         final CheckableHorizontalRV.ItemHolder itemHolder = (CheckableHorizontalRV.ItemHolder) o;
         final int intValue = ((Integer) o3).intValue();
         Object onColorItemClicked = DocEditBar.onColorItemClicked((DocEditBar) target, itemHolder, intValue);
         return onColorItemClicked;
      }
      case 1: {
         ButtonDialogs.MultiButtonDialog multiButtonDialog = (ButtonDialogs.MultiButtonDialog) o3;
         Fragment fragment = (EditFragment) target;
         if (multiButtonDialog != null) {
            multiButtonDialog.dismiss();
         }
         // Capture mode 2 starts the gallery with extra arguments 1, 1, 0; other modes use the
         // defaults with 1.
         if (CaptureFragment.captureMode == 2) {
            int position = GalleryActivity.DEFAULT_POSITION;
            GalleryActivity.Launcher.start(fragment.getActivity(), 1, 1, 0);
         } else {
            int position = GalleryActivity.DEFAULT_POSITION;
            GalleryActivity.Launcher.startWithDefaults(fragment.getActivity(), 1);
         }
         return Unit.INSTANCE;
      }
      default: {
         // This path matches case 1 except that the target is a HistoryItemFragment.
         ButtonDialogs.MultiButtonDialog multiButtonDialog = (ButtonDialogs.MultiButtonDialog) o3;
         boolean selecting = HistoryItemFragment.isSelecting;
         Fragment fragment = (HistoryItemFragment) target;
         if (multiButtonDialog != null) {
            multiButtonDialog.dismiss();
         }
         if (CaptureFragment.captureMode == 2) {
            int position = GalleryActivity.DEFAULT_POSITION;
            GalleryActivity.Launcher.start(fragment.getActivity(), 1, 1, 0);
         } else {
            int position = GalleryActivity.DEFAULT_POSITION;
            GalleryActivity.Launcher.startWithDefaults(fragment.getActivity(), 1);
         }
         return Unit.INSTANCE;
      }
      }
   }
}

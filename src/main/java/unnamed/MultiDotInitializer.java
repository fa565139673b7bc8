/*
 * A Function0 whose kind selects one of ten deferred actions, each run on the target object when
 * invoked. Kinds 0, 3, 4, 7, 8 and the default compute and return a value: a centre point, one
 * view, a list of views or a configured dot view. Kinds 1, 2, 5 and 6 perform an action on the
 * target and return Unit. The caller must pair each kind with a target of the matching class, or
 * the cast fails.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmeren.pdf.ui.Navigation;
import androidx.fragment.app.FragmentActivity;

import com.obmeren.pdf.function.gallery.GalleryActivity;
import com.obmeren.pdf.function.history.FileOperateView;
import com.obmeren.pdf.function.ocr.OCRResultFragment;
import com.obmeren.pdf.function.sign.HandwrittenSignatureActivity;
import com.obmeren.pdf.ui.AdjustView;
import com.obmeren.pdf.ui.CaptureFragment;
import com.obmeren.pdf.ui.widget.MultiDotView;
import com.obmeren.pdf.ui.widget.PrizeWheelLayout;
import com.obmeren.pdf.ui.widget.ScrollTextResultView;
import com.obmeren.pdf.ui.widget.SplashAnimView;
import com.obmeren.pdf.ui.widget.SplashView;
import com.obmeren.pdf.ui.widget.UnderLineEditText;

import java.util.ArrayList;

import pdf.document.scanner.pro.R;

public final class MultiDotInitializer implements Function0 {
   public final int kind;
   public final Object target;

   public MultiDotInitializer(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke() {
      int index = 0;
      Object value = this.target;
      PrizeWheelLayout prizeWheel;
      Integer[] prizeIds;
      // The target is checked for null in every case before it is used.
      switch(this.kind) {
      case 0:
         AdjustView adjustView = (AdjustView)value;
         Intrinsics.checkNotNullParameter(adjustView, "this$0");
         // The result is the view's centre at call time, so a 300 by 200 view gives PointF(150,
         // 100).
         value = new PointF((float)adjustView.getWidth() / 2.0F, (float)adjustView.getHeight() / 2.0F);
         break;
      case 1:
         BillingFragment billingFragment = (BillingFragment)value;
         Intrinsics.checkNotNullParameter(billingFragment, "this$0");
         billingFragment.openTargetAndClose();
         value = Unit.INSTANCE;
         break;
      case 2:
         CaptureFragment captureFragment = (CaptureFragment)value;
         Intrinsics.checkNotNullParameter(captureFragment, "this$0");
         captureFragment.stopCapture();
         value = Unit.INSTANCE;
         break;
      case 3:
         FileOperateView fileOperateView = (FileOperateView)value;
         Intrinsics.checkNotNullParameter(fileOperateView, "this$0");
         value = (ImageView)fileOperateView.findViewById(R.id.btn_back);
         break;
      case 4:
         GalleryActivity galleryActivity = (GalleryActivity)value;
         Intrinsics.checkNotNullParameter(galleryActivity, "this$0");
         value = (ViewGroup)galleryActivity.findViewById(R.id.selected_panel);
         break;
      case 5:
         HandwrittenSignatureActivity signatureActivity = (HandwrittenSignatureActivity)value;
         Intrinsics.checkNotNullParameter(signatureActivity, "this$0");
         signatureActivity.toggleColorPanel(false);
         value = Unit.INSTANCE;
         break;
      case 6:
         OCRResultFragment resultFragment = (OCRResultFragment)value;
         Intrinsics.checkNotNullParameter(resultFragment, "this$0");
         Context context = resultFragment.getContext();
         if (context != null) {
            // A binding that is not yet set throws from the lateinit check. The keyboard is hidden
            // only when the fragment has a context, but the dialog below is shown either way.
            AnalyticsEventLatch binding = resultFragment.binding;
            if (binding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }

            UnderLineEditText resultText = ((ScrollTextResultView)binding.latch).getBinding().etResultTxt;
            Intrinsics.checkNotNullExpressionValue(resultText, "etResultTxt");
            DocUtilsKt.hideKeyboardFor(context, resultText);
         }

         SaveSuccessDialogFragment dialog = new SaveSuccessDialogFragment();
         Bundle arguments = new Bundle();
         arguments.putInt("sadnakjnde_efnken", 1);
         dialog.setArguments(arguments);
         // requireActivity throws if the fragment is not attached, so this kind must run while the
         // fragment is attached.
         FragmentActivity activity = resultFragment.requireActivity();
         Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
         Navigation.showDialog(activity, dialog);
         value = Unit.INSTANCE;
         break;
      case 7:
         prizeWheel = (PrizeWheelLayout)value;
         Intrinsics.checkNotNullParameter(prizeWheel, "this$0");
         // Views are looked up in this id order, so index 0 of the list is prize_01 and the list
         // holds eight entries.
         prizeIds = new Integer[]{R.id.prize_01, R.id.prize_02, R.id.prize_03, R.id.prize_04, R.id.prize_05, R.id.prize_06, R.id.prize_07, R.id.prize_08};
         ArrayList prizeViews = new ArrayList(8);

         for(int count = prizeIds.length; index < count; ++index) {
            prizeViews.add((ViewGroup)prizeWheel.findViewById(prizeIds[index]));
         }

         value = prizeViews;
         break;
      case 8:
         SplashAnimView splashAnimView = (SplashAnimView)value;
         Intrinsics.checkNotNullParameter(splashAnimView, "this$0");
         value = (TextView)splashAnimView.findViewById(R.id.banner_title);
         break;
      // Kind 9 and any other unknown kind land here. It configures the dot view's drawable and its
      // start and end animation intervals of 150 and 200 before returning it.
      default:
         SplashView splashView = (SplashView)value;
         Intrinsics.checkNotNullParameter(splashView, "this$0");
         MultiDotView dotView = (MultiDotView)splashView.findViewById(R.id.multi_dot_view);
         dotView.setDotDrawable(R.drawable.bg_round_black_1a);
         dotView.setAnimIntervalStart(150);
         dotView.setAnimIntervalEnd(200);
         value = dotView;
      }

      return value;
   }
}

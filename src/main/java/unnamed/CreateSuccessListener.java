/*
 * Acts as three unrelated Kotlin lambdas in one Function1: caseId chooses the body, receiver and
 * extra hold that body's captured values, and the invoke argument is the lambda parameter. Case 0
 * logs a folder creation event and creates a named child directory under the folder currently
 * shown by a history fragment. Case 1 takes an integer and sets the loading, content and
 * empty-state views of an OCR history edit screen. Any other caseId forwards a product details
 * query to a billing proxy. Every case returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.android.billing.compat2.PayProxy;
import com.obmeren.pdf.function.folder.FolderHolder;
import com.obmeren.pdf.function.folder.FolderIndicator;
import com.obmeren.pdf.function.history.HistoryDataModel;
import com.obmeren.pdf.function.ocr.history.OCRHistoryItemEditFragment;
import com.obmeren.pdf.function.pdf.converter.FileSysType;

import pdf.document.scanner.pro.R;

public final class CreateSuccessListener implements Function1 {

  /**
   * Captured value whose type depends on caseId: a String, the OCR edit fragment, or the billing
   * proxy. A wrong type throws ClassCastException in invoke.
   */
  public final Object receiver;
  /**
   * Second captured value, in the same case order: the history fragment, a Context, or the product
   * query.
   */
  public final Object extra;
  /**
   * Values 0 and 1 pick their own branches; every other value takes the billing branch.
   */
  public final int caseId;

  public CreateSuccessListener(Object receiver, Object extra, int caseId) {
    this.caseId = caseId;
    this.receiver = receiver;
    this.extra = extra;
  }

  @Override
  public final Object invoke(Object value) {
    switch(this.caseId) {
      case 0: {
        // Case 0: value is the new folder name, and receiver is the label sent as the create_state
        // event parameter.
        String cname = (String) value;
        String[] eventParams = new String[2];
        eventParams[0] = "create_state";
        String src = (String) this.receiver;
        eventParams[1] = src;
        Intrinsics.checkNotNullParameter(src, "$showBy");
        HistoryFragment2 fragment = (HistoryFragment2) this.extra;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(cname, "it");
        // Logged before the folder checks, so the event is sent even when no folder gets created.
        AnalyticsLogger.logEvent("create_folders", eventParams);
        FolderIndicator indicator = fragment.folderIndicator;
        // Lateinit guard: an unset indicator throws here instead of being read as null.
        if (indicator == null) {
          Intrinsics.throwUninitializedPropertyAccessException("folderIndicator");
          throw null;
        }

        FolderIndicator.Node curNode = indicator.getCurNode();
        // Only a folder node accepts children; on any other node the name is dropped and Unit is
        // returned.
        if (curNode instanceof FolderHolder.FolderNodeHolder) {
          fragment.hideCreateFoldersEntrance();
          HistoryDataModel dataModel = fragment.historyDataModel;
          if (dataModel != null) {
            dataModel.createChild(((FolderHolder.FolderNodeHolder) curNode).fs, cname, FileSysType.DIR);
          } else {
            Intrinsics.throwUninitializedPropertyAccessException("historyDataModel");
            throw null;
          }
        }

        return Unit.INSTANCE;
      }
      case 1: {
        // Case 1: zero calls updateSignViews, and any nonzero value hides the loading view. Both
        // then run the shared steps below.
        int intValue = (Integer) value;
        OCRHistoryItemEditFragment fragment = (OCRHistoryItemEditFragment) this.receiver;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Context context = (Context) this.extra;
        Intrinsics.checkNotNullParameter(context, "$context");

        if (intValue != 0) {
          ScannerStateProvider binding = fragment.binding;
          if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
          }

          ((LoadingPanelBinding) binding.thirdProvider).loadingView.setVisibility(View.GONE);
        } else {
          OCRHistoryItemEditFragment.updateSignViews(fragment);
        }

        ScannerStateProvider binding = fragment.binding;
        if (binding == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }

        ViewPager2 viewPager = (ViewPager2) binding.fourthProvider;
        Intrinsics.checkNotNullExpressionValue(viewPager, "ocrHistoryContent");
        // The keyboard is hidden on every case-1 path, before the views are switched.
        DocUtilsKt.hideKeyboardFor(context, viewPager);
        OcrResultEvent result = fragment.historyBean;
        // With a valid history bean, the content layout is always hidden. Zero shows the
        // loading-panel root and hides the empty state; nonzero hides the root and shows the empty
        // state.
        if (result != null && OcrBeanRegistry.isValid(result)) {
          if (intValue == 0) {
            binding = fragment.binding;
            if (binding == null) {
              Intrinsics.throwUninitializedPropertyAccessException("binding");
              throw null;
            }

            ConstraintLayout root = ((LoadingPanelBinding) binding.thirdProvider).root;
            Intrinsics.checkNotNullExpressionValue(root, "root");
            DocUtilsKt.setVisible(root, true);
            binding = fragment.binding;
            if (binding == null) {
              Intrinsics.throwUninitializedPropertyAccessException("binding");
              throw null;
            }

            root = ((ContentPanelBinding) binding.secondProvider).layout;
            Intrinsics.checkNotNullExpressionValue(root, "root");
            DocUtilsKt.setVisible(root, false);
            View emptyView = fragment.findViewById(R.id.empty_state);
            if (emptyView != null) {
              emptyView.setVisibility(View.GONE);
            }
          } else {
            binding = fragment.binding;
            if (binding == null) {
              Intrinsics.throwUninitializedPropertyAccessException("binding");
              throw null;
            }

            ConstraintLayout root = ((LoadingPanelBinding) binding.thirdProvider).root;
            Intrinsics.checkNotNullExpressionValue(root, "root");
            DocUtilsKt.setVisible(root, false);
            binding = fragment.binding;
            if (binding == null) {
              Intrinsics.throwUninitializedPropertyAccessException("binding");
              throw null;
            }

            root = ((ContentPanelBinding) binding.secondProvider).layout;
            Intrinsics.checkNotNullExpressionValue(root, "root");
            DocUtilsKt.setVisible(root, false);
            View emptyView = fragment.findViewById(R.id.empty_state);
            if (emptyView != null) {
              emptyView.setVisibility(View.VISIBLE);
            }
          }
        } else {
          // Without a valid bean, the empty state is hidden and exactly one panel shows. For
          // example, value 0 shows the loading root and value 3 shows the content layout.
          View emptyView = fragment.findViewById(R.id.empty_state);
          if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
          }

          binding = fragment.binding;
          if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
          }

          ConstraintLayout root = ((LoadingPanelBinding) binding.thirdProvider).root;
          Intrinsics.checkNotNullExpressionValue(root, "root");
          DocUtilsKt.setVisible(root, intValue == 0);
          binding = fragment.binding;
          if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
          }

          root = ((ContentPanelBinding) binding.secondProvider).layout;
          Intrinsics.checkNotNullExpressionValue(root, "root");
          DocUtilsKt.setVisible(root, intValue != 0);
        }

        // Runs at the end of every case-1 path, after all panel changes.
        fragment.updateCrownVisibility();
        return Unit.INSTANCE;
      }
      default: {
        // Default case: value is the result callback, passed together with the captured params
        // straight to the proxy's googlePay query.
        ResultCallback6 onResult = (ResultCallback6) value;
        PayProxy proxy = (PayProxy) this.receiver;
        Intrinsics.checkNotNullParameter(proxy, "this$0");
        ProductQuery params = (ProductQuery) this.extra;
        Intrinsics.checkNotNullParameter(params, "$params");
        Intrinsics.checkNotNullParameter(onResult, "onResult");
        proxy.googlePay.queryProductDetails(params, onResult);
        return Unit.INSTANCE;
      }
    }
  }
}

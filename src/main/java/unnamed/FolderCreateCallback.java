package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.obmeren.pdf.function.folder.FolderHolder;
import com.obmeren.pdf.function.folder.FolderIndicator;
import com.obmeren.pdf.function.history.HistoryDataModel;
import com.obmeren.pdf.function.history.HistoryOperateFragment;
import com.obmeren.pdf.function.pdf.converter.FileSysType;

/**
 * Creates a folder under the current node with the name typed in the dialog; the first capture
 * is the fixed showBy label sent with the analytics event.
 */
public final class FolderCreateCallback implements Function1 {
   public final Object firstCapture;
   public final Object secondCapture;
   public final Object thirdCapture;

   public FolderCreateCallback(HistoryOperateFragment fragment, FolderIndicator.Node curNode) {
      super();
      this.firstCapture = "create_success_by_history_operate_float_btn";
      this.secondCapture = fragment;
      this.thirdCapture = curNode;
   }

   public final Object invoke(Object arg) {
      String folderName = (String)arg;
      String[] eventParams = new String[2];
      eventParams[0] = "create_state";
      Intrinsics.checkNotNullParameter(eventParams[1] = (String)this.firstCapture, "$showBy");
      HistoryOperateFragment fragment = (HistoryOperateFragment)this.secondCapture;
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      FolderIndicator.Node curNode = (FolderIndicator.Node)this.thirdCapture;
      Intrinsics.checkNotNullParameter(curNode, "$curNode");
      Intrinsics.checkNotNullParameter(folderName, "it");
      AnalyticsLogger.logEvent("create_folders", eventParams);
      // The cast throws ClassCastException if the current node is not a FolderNodeHolder.
      FolderHolder.FolderNodeHolder holder = (FolderHolder.FolderNodeHolder)curNode;
      HistoryDataModel model = fragment.historyModel;
      if (model == null) {
         // Fails fast when historyVM was never set, before any folder is created.
         Intrinsics.throwUninitializedPropertyAccessException("historyVM");
         throw null;
      }

      model.createChild(holder.fs, folderName, FileSysType.DIR);
      // Signals observers of this key after the folder request has been issued.
      AnalyticsTracker.Instances.flagStore.getLiveData("jmoivnei_snsiqbbv").setValue(Boolean.TRUE);
      return Unit.INSTANCE;
   }
}

package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.Rect;

import com.google.mlkit.vision.text.Text;
import com.obmeren.pdf.function.folder.FolderHolder;
import com.obmeren.pdf.function.folder.FolderIndicator;
import com.obmeren.pdf.function.history.HistoryDataModel;
import com.obmeren.pdf.function.history.HistoryOperateFragment;
import com.obmeren.pdf.function.pdf.converter.FileSysType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Holds two callbacks in one class; lambdaId decides how the three captures are cast in invoke.
 */
public final class ResultCallbackHandler implements Function1 {
   public final int lambdaId;
   public final Object firstCapture;
   public final Object secondCapture;
   public final Object thirdCapture;

   /**
    * Id 0: turns an OCR result into the bean's block tree, saves it, and notifies the task
    * listener.
    */
   public ResultCallbackHandler(TextRecognitionTask task, OcrResultEvent bean, Context context) {
      super();
      this.lambdaId = 0;
      this.firstCapture = task;
      this.secondCapture = bean;
      this.thirdCapture = context;
   }

   /**
    * Id 1: creates a folder; the first capture is the fixed showBy label sent with the analytics
    * event.
    */
   public ResultCallbackHandler(HistoryOperateFragment fragment, FolderIndicator.Node curNode) {
      super();
      this.lambdaId = 1;
      this.firstCapture = "create_success_by_history_operate_float_btn";
      this.secondCapture = fragment;
      this.thirdCapture = curNode;
   }

   public final Object invoke(Object arg) {
      // Any id other than 0 takes the folder branch.
      switch (this.lambdaId) {
         case 0: {
            TextRecognitionTask task = (TextRecognitionTask)this.firstCapture;
            OcrResultEvent bean = (OcrResultEvent)this.secondCapture;
            Context context = (Context)this.thirdCapture;
            Text result = (Text)arg;
            Intrinsics.checkNotNullParameter(task, "this$0");
            Intrinsics.checkNotNullParameter(bean, "$bean");
            Intrinsics.checkNotNullParameter(context, "$context");
            Intrinsics.checkNotNull(result);
            ArrayList containers = new ArrayList<>();
            // Builds a block -> line -> word hierarchy; a CornerBox is attached at each level only
            // when that item has a bounding box.
            for (Iterator iterator = result.getTextBlocks().iterator(); iterator.hasNext();) {
               Text.TextBlock block = (Text.TextBlock)iterator.next();
               String blockText = block.getText();
               Intrinsics.checkNotNullExpressionValue(block.getRecognizedLanguage(), "getRecognizedLanguage(...)");
               Rect blockRect = block.getBoundingBox();
               KeyBlockContainer container = new KeyBlockContainer();
               container.text = blockText;
               container.languages.add(block.getRecognizedLanguage());
               if (blockRect != null) {
                  CornerBox blockBox = new CornerBox(blockRect.left, blockRect.top, blockRect.right, blockRect.bottom);
                  task.applyCornerPoints(blockBox, block.getCornerPoints());
                  container.box = blockBox;
               }

               List lines;
               // Each child list is read under the lock of the object that owns it.
               synchronized (block) {
                  lines = block.getLines();
               }

               for (Text.Line line : (List<Text.Line>) lines) {
                  String lineText = line.getText();
                  float lineConfidence = line.getConfidence();
                  Rect lineRect = line.getBoundingBox();
                  KeyLineList keyLine = new KeyLineList();
                  keyLine.text = lineText;
                  keyLine.confidence = lineConfidence;
                  keyLine.languages.add(line.getRecognizedLanguage());
                  if (lineRect != null) {
                     CornerBox lineBox = new CornerBox(lineRect.left, lineRect.top, lineRect.right, lineRect.bottom);
                     task.applyCornerPoints(lineBox, line.getCornerPoints());
                     keyLine.box = lineBox;
                  }

                  List elements;
                  synchronized (line) {
                     elements = line.getElements();
                  }

                  for (Text.Element word : (List<Text.Element>) elements) {
                     String wordText = word.getText();
                     float wordConfidence = word.getConfidence();
                     Rect wordRect = word.getBoundingBox();
                     TextElement element = new KeyElement();
                     element.text = wordText;
                     element.confidence = wordConfidence;
                     element.languages.add(word.getRecognizedLanguage());
                     if (wordRect != null) {
                        CornerBox wordBox = new CornerBox(wordRect.left, wordRect.top, wordRect.right, wordRect.bottom);
                        task.applyCornerPoints(wordBox, word.getCornerPoints());
                        element.box = wordBox;
                     }

                     ((ArrayList) keyLine.keyLines).add((Object) element);
                  }

                  container.keyBlockList.add(keyLine);
               }

               containers.add(container);
            }

            // Clear before addAll, so a repeated invocation replaces the blocks instead of
            // appending duplicates.
            bean.keyBlocks.clear();
            bean.keyBlocks.addAll(containers);
            String text = result.getText();
            Intrinsics.checkNotNullParameter(text, "<set-?>");
            bean.text = text;
            // The row id is stored before the listener runs, so onRecord always sees the persisted
            // id.
            bean.rowId = TextCacheDao.insert(context, bean);
            OcrCallbacks.OcrResultCallback listener = task.listener;
            if (listener != null) {
               listener.onRecord(bean);
            }

            return Unit.INSTANCE;
         }
         default: {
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
            HistoryDataModel model = fragment.historyVM;
            if (model == null) {
               // Fails fast when historyVM was never set, before any folder is created.
               Intrinsics.throwUninitializedPropertyAccessException("historyVM");
               throw null;
            }

            model.createFolder(holder.fs, folderName, FileSysType.DIR);
            // Signals observers of this key after the folder request has been issued.
            AnalyticsTracker.Instances.instance.getLiveData("jmoivnei_snsiqbbv").setValue(Boolean.TRUE);
            return Unit.INSTANCE;
         }
      }
   }
}

/*
 * Walks an ML Kit Text result and builds a block container for each text block, a line entry for
 * each line and a word entry for each element. Each entry records its text and language, plus
 * confidence for lines and words, and a CornerBox with corner points where a bounding box exists.
 * The finished tree replaces the bean's previous block list and the full text is stored. The bean
 * is then inserted through TextCacheDao, and only after that is the task's optional listener
 * called.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.Rect;

import com.google.mlkit.vision.text.Text;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Turns an OCR result into the bean's block tree, saves it, and notifies the task listener. (The
 * folder-creation callback that shared this class is FolderCreateCallback.)
 */
public final class ResultCallbackHandler implements Function1 {
   public final Object firstCapture;
   public final Object secondCapture;
   public final Object thirdCapture;

   /**
    * The captures are stored as Object and cast back in invoke, so each field must keep the type
    * it is given here.
    */
   public ResultCallbackHandler(TextRecognitionTask task, OcrResultEvent bean, Context context) {
      super();
      this.firstCapture = task;
      this.secondCapture = bean;
      this.thirdCapture = context;
   }

   /**
    * Expects a non-null Text; the checkNotNull on the argument throws before any bean state
    * changes.
    */
   public final Object invoke(Object arg) {
      {
            TextRecognitionTask task = (TextRecognitionTask)this.firstCapture;
            OcrResultEvent bean = (OcrResultEvent)this.secondCapture;
            Context context = (Context)this.thirdCapture;
            Text result = (Text)arg;
            Intrinsics.checkNotNullParameter(task, "this$0");
            Intrinsics.checkNotNullParameter(bean, "$bean");
            Intrinsics.checkNotNullParameter(context, "$context");
            Intrinsics.checkNotNull(result);
            // The list is built separately and swapped into the bean only after every block is
            // converted, so an exception mid-conversion leaves the bean's old list in place.
            ArrayList containers = new ArrayList<>();
            for (Iterator iterator = result.getTextBlocks().iterator(); iterator.hasNext();) {
               Text.TextBlock block = (Text.TextBlock)iterator.next();
               String blockText = block.getText();
               // Throws if a block reports no recognized language, before any container is made
               // for that block.
               Intrinsics.checkNotNullExpressionValue(block.getRecognizedLanguage(), "getRecognizedLanguage(...)");
               Rect blockRect = block.getBoundingBox();
               KeyBlockContainer container = new KeyBlockContainer();
               container.text = blockText;
               container.languages.add(block.getRecognizedLanguage());
               // Without a bounding box, container.box is not assigned and applyCornerPoints is
               // not called.
               if (blockRect != null) {
                  CornerBox blockBox = new CornerBox(blockRect.left, blockRect.top, blockRect.right, blockRect.bottom);
                  task.applyCornerPoints(blockBox, block.getCornerPoints());
                  container.box = blockBox;
               }

               List lines;
               // Lines are fetched while holding the block's monitor, and elements likewise under
               // each line's monitor; the iteration itself runs outside the lock.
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
                     KeyLine element = new KeyLine();
                     element.text = wordText;
                     element.confidence = wordConfidence;
                     element.languages.add(word.getRecognizedLanguage());
                     if (wordRect != null) {
                        CornerBox wordBox = new CornerBox(wordRect.left, wordRect.top, wordRect.right, wordRect.bottom);
                        task.applyCornerPoints(wordBox, word.getCornerPoints());
                        element.box = wordBox;
                     }

                     // Each word is appended to its line and each line to its block, in the order
                     // the result lists them.
                     keyLine.keyLines.add(element);
                  }

                  container.keyBlockList.add(keyLine);
               }

               containers.add(container);
            }

            // Clearing before addAll replaces the old entries rather than appending to them, so
            // running this again on the same bean does not duplicate blocks.
            bean.resultBlockList.clear();
            bean.resultBlockList.addAll(containers);
            String text = result.getText();
            Intrinsics.checkNotNullParameter(text, "<set-?>");
            bean.resultFormatText = text;
            // The id returned by the insert is stored on the bean before the listener receives it.
            bean.id = TextCacheDao.insert(context, bean);
            ImageSources.OcrResultCallback listener = task.listener;
            // Without a listener the result is still saved and only the callback is skipped.
            if (listener != null) {
               listener.onRecord(bean);
            }

            // Function1 must return a value, so Unit stands in as the empty result.
            return Unit.INSTANCE;
      }
   }
}

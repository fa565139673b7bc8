/*
 * Holds recognized text as a tree. TextResult has the full text and blocks; a TextBlock has
 * TextLines; a TextLine has TextWords; a TextWord may hold further elements. Each level extends
 * TextElement, which copies the bounding Rect and corner Points, so later changes to the caller's
 * objects do not reach it. Each class except TextSegment can be built from plain parts or from the
 * recognition library's types, whose child lists pass through zzbx.zza together with a second
 * object.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.Point;
import android.graphics.Rect;

import com.google.android.gms.internal.mlkit_vision_text_common.zzbn;
import com.google.android.gms.internal.mlkit_vision_text_common.zzbx;
import com.google.android.gms.internal.mlkit_vision_text_common.zzsa;
import com.google.android.gms.internal.mlkit_vision_text_common.zzsc;
import com.google.android.gms.internal.mlkit_vision_text_common.zzse;
import com.google.android.gms.internal.mlkit_vision_text_common.zzsg;

import java.util.ArrayList;
import java.util.List;

public final class TextResult {
   public final String text;
   public final ArrayList blocks = new ArrayList();

   public TextResult(String text, zzbn blockList) {
      // Copies the elements, so later changes to blockList do not show here.
      this.blocks.addAll(blockList);
      this.text = text;
   }

   public TextResult(zzsg source) {
      this.text = source.zza();
      this.blocks.addAll(zzbx.zza(source.zzb(), new Intrinsics(26)));
   }

   public static class TextElement {
      public final String text;
      public final Rect boundingBox;
      public final Point[] cornerPoints;
      public final String language;

      public TextElement(String text, Rect rect, List<Point> points, String language) {
         this.text = text;
         this.boundingBox = new Rect(rect);
         // Points are copied one by one in list order; an empty list gives an empty array.
         Point[] pointArray = new Point[points.size()];

         for (int i = 0; i < points.size(); i++) {
            pointArray[i] = new Point(points.get(i));
         }

         this.cornerPoints = pointArray;
         this.language = language;
      }

      public final String getText() {
         // A null text reads as "".
         return this.text == null ? "" : this.text;
      }
   }

   public static final class TextBlock extends TextElement {
      public final List elements;
      public final float confidence;

      public TextBlock(String text, Rect rect, List<Point> points, String language, List<TextResult.TextLine> lineList, float confidence) {
         super(text, rect, points, language);
         // The list is stored as given, unlike the rect and points, which are copied.
         this.elements = lineList;
         this.confidence = confidence;
      }

      public TextBlock(zzse source, float confidence) {
         super(source.zze(), source.zzc(), source.zzf(), source.zzd());
         this.elements = zzbx.zza(source.zzg(), new NetworkUtils(28));
         this.confidence = confidence;
      }

   }

   public static final class TextLine extends TextElement {
      public final List elements;

      public TextLine(String text, Rect rect, List<Point> points, String language, List<TextResult.TextWord> elements) {
         super(text, rect, points, language);
         this.elements = elements;
      }

      public TextLine(zzsa source) {
         super(source.zzc(), source.zza(), source.zzd(), source.zzb());
         this.elements = zzbx.zza(source.zze(), new CrashReporter());
      }

   }

   public static final class TextSegment extends TextElement {
      public TextSegment(String text, Rect rect, List<Point> points, String language) {
         super(text, rect, points, language);
      }
   }

   public static final class TextWord extends TextElement {
      public final float confidence;
      /**
       * Not final, unlike the other fields.
       */
      public List elements;

      /**
       * The elements argument is not read, so elements stays null when a word is built this way.
       */
      public TextWord(String text, Rect rect, List<Point> points, String language, float confidence, zzbn elements) {
         super(text, rect, points, language);
         this.confidence = confidence;
      }

      public TextWord(zzsc source) {
         super(source.zze(), source.zzc(), source.zzf(), source.zzd());
         this.confidence = source.zzb();
         source.zza();
         List list = source.zzg();
         // A null list from zzg becomes an empty list before conversion.
         this.elements = zzbx.zza(list == null ? new ArrayList() : list, new MathUtils());
      }

   }
}

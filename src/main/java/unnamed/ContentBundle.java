/*
 * Immutable holder for a header row, a list of content items, extra data and a title, plus a
 * mutable builder whose defaults are no header, an empty item list, no extras and an empty title.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ContentBundle {
   public static final int EMPTY_INDEX = 0;
   public final RowResult header;
   public final List<ContentItem> items;
   public final ExtraData extras;
   public final String title;

   public ContentBundle(RowResult header, List<ContentItem> items, ExtraData extras, String title) {
      this.header = header;
      // The list is stored as passed in, so later changes by the caller show through here.
      this.items = items;
      this.extras = extras;
      this.title = title;
   }

   static {
      Collections.unmodifiableList(new ArrayList<>());
   }

   public static final class ContentBundleBuilder {
      public RowResult header;
      public final ArrayList<ContentItem> items;
      public ExtraData extras;
      public String title;

      public ContentBundleBuilder() {
         this.header = null;
         this.items = new ArrayList();
         this.extras = null;
         this.title = "";
      }

   }
}

/*
 * Immutable item holding one name, copied from a mutable builder at construction.
 */
package unnamed;

public final class TitledItem {
   public final String name;

   public TitledItem(TitledItem.TitledItemBuilder builder) {
      this.name = builder.name;
   }

   public static final class TitledItemBuilder {
      public String name;
   }
}

/*
 * A deprecated supplier that builds a new ConnectionHelper from a module's context and a config
 * supplier each time get2 is called.
 */
package unnamed;

import android.content.Context;

@Deprecated
public final class SkuQueryRequest implements ResultSupplier {
   public Object factoryProvider;
   public Object moduleHolder;

   @Override
   public Object get2() {
      Context context = ((ContextModuleProvider)(ResultSupplier)this.moduleHolder).module.context;
      // Both fields must be set to the right supplier types before get2; a null context throws
      // with the @Provides message instead of building the helper.
      if (context == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
      } else {
         Object config = ((ResultSupplier)this.factoryProvider).get2();
         return new ConnectionHelper(context, (ConfigHolder3)config);
      }
   }
}

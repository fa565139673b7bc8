/*
 * Builds a map from component type to factory out of a set of Component entries, each of which
 * pairs a Provider2 factory with a type.
 */
package unnamed;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public final class ComponentRegistry2 {
   public final HashMap factories = new HashMap();

   @KeepForSdk
   public ComponentRegistry2(Set<Component> components) {
      Iterator iterator = components.iterator();

      while(iterator.hasNext()) {
         Component component = (Component)iterator.next();
         // Every Component gets ServiceComponent.class as its type, so the map holds at most one
         // entry, and the last component in iteration order wins.
         this.factories.put(component.componentType, component.factory);
      }

   }

   @KeepForSdk
   public static final class Component {
      public final Provider2 factory;
      public final Class componentType;

      @KeepForSdk
      public Component(Provider2 factory) {
         this.componentType = ServiceComponent.class;
         this.factory = factory;
      }
   }
}

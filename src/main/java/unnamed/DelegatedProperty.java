/*
 * Describes a property that can be read as a function of its receiver, and that exposes its
 * delegate object and a getter of the same shape.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public interface DelegatedProperty<T, V> extends PropertyDescriptor<V>, Function1<T, V> {
   Object getDelegate(T thisRef);

   DelegatedProperty.Getter<T, V> getGetter();

   interface Getter<T, V> extends PropertyDescriptor.Getter<V>, Function1<T, V> {
   }
}

/*
 * Editable factory that wraps new text in a ClassAwareEditable when the shared static
 * editableClass is set, and otherwise returns the platform's default Editable.
 */
package unnamed;

import android.text.Editable;

public final class ClassAwareEditableFactory extends Editable.Factory {
   public static Class<?> editableClass;
   public static volatile ClassAwareEditableFactory instance;
   public static final Object lock = new Object();

   @Override
   public final Editable newEditable(CharSequence sequence) {
      Class editableClass = ClassAwareEditableFactory.editableClass;
      return (Editable)(editableClass != null ? new ClassAwareEditable(editableClass, sequence) : super.newEditable(sequence));
   }
}

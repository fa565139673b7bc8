package unnamed;

import androidx.datastore.preferences.protobuf.ByteString;

import java.util.List;

/**
 * A {@code List} whose elements can also be read in their stored form and extended with
 * {@link ByteString} values.
 */
public interface LazyStringList extends List {
  /** Returns the element at index in its stored form. */
  Object getRaw(int index);

  /** Adds a {@link ByteString} element. */
   void addByteString(ByteString element);

  /** Returns a list of the stored elements. */
  List<?> getUnmodifiableView();

  /** Returns another {@code LazyStringList} over these elements. */
  LazyStringList mutableCopy();
}

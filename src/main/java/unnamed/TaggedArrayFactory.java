/*
 * Interface for making typed arrays by length and reporting a tag, a count and an element index.
 */
package unnamed;

public interface TaggedArrayFactory<T> {
    String getTag();

    int getCount();

    int indexOf(T array);

    T newArray(int length);
}

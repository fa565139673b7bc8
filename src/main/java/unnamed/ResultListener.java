/*
 * ValueFunction with its second type argument fixed to ValueAppender, leaving T open.
 */
package unnamed;

public interface ResultListener<T> extends ValueFunction<T, ValueAppender>
{
}

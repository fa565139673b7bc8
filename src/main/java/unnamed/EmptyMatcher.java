/*
 * A transition whose handles always returns false, plus a factory whose create returns the one
 * shared EMPTY instance for every data source.
 */
package unnamed;

import com.bumptech.glide.load.DataSource;

public final class EmptyMatcher<R> implements DrawableTransition<R>
{
    public static final EmptyMatcher EMPTY = new EmptyMatcher();
    public static final Factory EMPTY_FACTORY = new Factory();

    @Override
    public final boolean handles(Object model, DrawableTransition.TransitionTarget target)
    {
        return false;
    }

    public static final class Factory<R> implements DataSourceCallback<R>
    {

        @Override
        public final DrawableTransition create(DataSource DataSource)
        {
            return EMPTY;
        }
    }

}

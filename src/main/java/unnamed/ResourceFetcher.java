package unnamed;

import java.io.IOException;

/**
 * fetch produces the data and may throw an IOException. cleanup releases whatever fetch used.
 */
public interface ResourceFetcher<T> {

    /**
     * Fetch the data from which we will load our resource
     *
     * @return fetched Data
     */
    T fetch() throws IOException;

    /**
     * Cleanup or recycle any resources used by this data fetcher.
     */
    void cleanup();

    interface FetcherFactory<T> {
        /**
         * Generates a new {@link ResourceFetcher} for the given resource.
         */
        ResourceFetcher<T> create(T wrapper);

        /**
         * The type of data the fetchers built by this factory produce.
         */
        Class<T> getDataClass();
    }
}

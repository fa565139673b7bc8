/*
 * Singleton that forwards each getVersion call to VersionSource.getVersion.
 */
package unnamed;

public final class VersionProvider {
	public static final VersionProvider INSTANCE = new VersionProvider();

	public final int getVersion() {
		return VersionSource.getVersion();
	}
}

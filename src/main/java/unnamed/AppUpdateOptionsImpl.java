/*
 * Value object pairing an update type with an asset-pack-deletion flag, which the constructor sets
 * to false, with equality, hashing and text built from both.
 */
package unnamed;

public final class AppUpdateOptionsImpl extends UpdateOptions {
	public final int updateType;
	public final boolean allowAssetPackDeletion;
	
	public AppUpdateOptionsImpl(int type) {
		this.updateType = type;
		this.allowAssetPackDeletion = false;
	}
	
	@Override
	public final boolean equals(Object o) {
		if (o == this) {
			return true;
		} else {
			// Compares through the UpdateOptions getters, so any UpdateOptions with the same type
			// and flag is equal, not only this class.
			if(o instanceof UpdateOptions) {
				UpdateOptions other = (UpdateOptions) o;
				int otherType = other.getAppUpdateType();
				if (this.updateType == otherType && this.allowAssetPackDeletion == other.isAllowAssetPackDeletion()) {
					return true;
				}
			}
			
			return false;
		}
	}
	
	@Override
	public final int hashCode() {
		// Uses the 1000003 multiplier and 1231 for true or 1237 for false, as Boolean.hashCode
		// does, so equal objects hash alike.
		return (1 * 1000003 ^ this.updateType) * 1000003 ^ (true != this.allowAssetPackDeletion ? 1237 : 1231);
	}
	
	@Override
	public final String toString() {
		return "AppUpdateOptions{appUpdateType=" + this.updateType + ", allowAssetPackDeletion=" + this.allowAssetPackDeletion + "}";
	}
	
	@Override
	public final int getAppUpdateType() {
		return this.updateType;
	}
	
	@Override
	public final boolean isAllowAssetPackDeletion() {
		return this.allowAssetPackDeletion;
	}
}

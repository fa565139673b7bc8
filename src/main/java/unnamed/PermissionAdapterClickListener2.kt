/*
 * Second click listener taking the same adapter, nullable permission item and row ViewHolder as
 * the first.
 */
package unnamed

import android.view.View

class PermissionAdapterClickListener2(val adapter: PermissionAdapter, item: PermissionItem?,
                                      val holder: PermissionAdapter.ViewHolder) : View.OnClickListener {

    override fun onClick(v: View) {
        throw NullPointerException()
    }
}

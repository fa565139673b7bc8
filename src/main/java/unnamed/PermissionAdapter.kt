/*
 * List adapter over a nullable array of PermissionItem entries; it reports zero rows when the
 * array is null and uses each position as its id. getView inflates layoutResId only when no
 * convertView is supplied. It then finds the layout, icon, title and checkbox views and keeps them
 * in a ViewHolder stored as the view's tag, and a recycled view gets its holder back from that
 * tag.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import com.android.permissions.compat.AppSettingsDialog
import com.android.permissions.compat.R

class PermissionAdapter(
        val context: Context,
        var items: Array<PermissionItem?>?,
        val layoutResId: Int,
        val listener: AppSettingsDialog.ItemClickListener) : BaseAdapter() {

    override fun getCount(): Int = if (items != null) items!!.size else 0

    /**
     * Positions must stay below getCount, since the array is indexed directly.
     */
    override fun getItem(position: Int): Any? = items?.get(position)

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        var view = convertView
        val holder: ViewHolder
        if (view == null) {
            holder = ViewHolder()
            val viewInflater = LayoutInflater.from(context)
            // Inflating with a null root means the row's own layout params are not resolved
            // against parent.
            view = viewInflater.inflate(layoutResId, null)

            if (view != null) {
                holder.layout = view.findViewById<ViewGroup>(R.id.p_layout)
                holder.icon = view.findViewById<ImageView>(R.id.p_icon)
                holder.title = view.findViewById<TextView>(R.id.p_title)
                holder.checkBox = view.findViewById<CheckBox>(R.id.p_checkbox)
                view.tag = holder
            }
        } else {
            // A recycled view must carry the ViewHolder set above, or this cast fails.
            holder = view.tag as ViewHolder
        }

        items?.get(position)

        return view
    }

    class ViewHolder {
        var layout: ViewGroup? = null
        var icon: ImageView? = null
        var title: TextView? = null
        var checkBox: CheckBox? = null
    }
}

package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obmeren.pdf.function.home.HomeAdapterClickListener
import com.obmeren.pdf.function.home.HomeFragment
import pdf.document.scanner.pro.R

/**
 * The home screen's tool list; a tap goes to HomeAdapterClickListener with the row's position.
 */
class EntranceAdapter(val fragment: HomeFragment) : ItemListAdapter<EntranceItem>() {
    private val clickListener = HomeAdapterClickListener(this)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_home_entrance, parent, false)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        holder.itemView.findViewById<ImageView>(R.id.icon).setImageResource(item.iconRes)
        holder.itemView.findViewById<TextView>(R.id.title).setText(item.titleRes)
        // The dot stays off once the entrance was tapped (HomeAdapterClickListener keeps that).
        val tapped = PrefsHelper.getPreferences().getBoolean("snivneuiqb_sninieq", false)
        holder.itemView.findViewById<View>(R.id.dot).visibility =
            if (item.isNew && !tapped) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener { clickListener(it, holder.bindingAdapterPosition) }
    }

    fun updateItem(position: Int, isNew: Boolean) {
        val item = items.getOrNull(position) ?: return
        item.isNew = isNew
        notifyItemChanged(position)
    }
}

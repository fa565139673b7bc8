package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The chosen OCR languages as a row of names (OCRLanguageView); a tap on any name goes to
 * [onClickListener], the same listener as the whole view's.
 */
class LanguageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: List<String> = emptyList()
    var onClickListener: View.OnClickListener? = null

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val name = TextView(parent.context)
        name.setPadding(dpToPx(15), dpToPx(4), dpToPx(15), dpToPx(4))
        name.textSize = 10f
        return ViewHolder(name)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = items[position]
        holder.itemView.setOnClickListener(onClickListener)
    }
}

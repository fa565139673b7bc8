/*
 * Dialog fragment that shows a two-column grid of EditBean items from a shared LiveData. At
 * construction it gets the LiveData and an observer that copies each value into editBeans.
 * onCreateView registers that observer without an owner, and onDestroyView removes it.
 * onViewCreated builds the grid from what editBeans holds at that moment.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obmeren.pdf.bean.EditBean
import pdf.document.scanner.pro.R

class RecorderDialogFragment : BaseDialogFragment() {
    @JvmField
    val imagesObserver: Observer<Any?>
    @JvmField
    var editBeans: ArrayList<EditBean>? = null
    @JvmField
    val imagesLiveData: MutableLiveData<Any>
    lateinit var recyclerView: RecyclerView
    lateinit var btnCancel: View
    lateinit var btnDone: View
    /**
     * Equal to the width, so the dialog is square: 945 by 945 on a 1080px screen.
     */
    override fun dialogHeight(): Int {
        return dialogWidth()
    }

    override fun dialogWidth(): Int {
        // Width comes from screen width. Example: a 1080px-wide screen gives 945px.
        return (DeviceUtils.getScreenWidth(requireContext()) * 0.875f).toInt()
    }

    override fun dialogHeightPercent(): Float {
        return 0.80f
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // observeForever is not bound to a lifecycle, hence the manual removal in onDestroyView.
        // If a value is already stored, the observer runs at once, filling editBeans before
        // onViewCreated.
        imagesLiveData.observeForever(imagesObserver)
        return inflater.inflate(R.layout.fragment_recorder, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        imagesLiveData.removeObserver(imagesObserver)
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        // set animation
        window?.setWindowAnimations(R.style.BottomDialogAnim)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.image_container)
        btnCancel = view.findViewById(com.applovin.compat.R.id.btn_cancel)
        btnDone = view.findViewById(R.id.btn_done)

        // config ui
        recyclerView.addItemDecoration(GridSpacingItemDecoration())
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 2)
        val imageAdapter = ImageAdapter()
        // Items are set only here. Later emissions change editBeans but not this adapter.
        editBeans?.let { imageAdapter.setItems(it) }
        recyclerView.adapter = imageAdapter
        // bind data
        AdapterBinder.bind(null, recyclerView.adapter, recyclerView, editBeans, true)

        // attach events
        btnCancel.setOnClickListener { dismiss() }
        btnDone.setOnClickListener { dismiss() }
    }

    init {
        imagesLiveData = AnalyticsTracker.Instances.flagStore.getLiveData("gieyqsdfbnvn_sbtr")
        // A value that is not an ArrayList throws ClassCastException when delivered.
        @Suppress("UNCHECKED_CAST")
        imagesObserver = Observer { editBeans = it as ArrayList<EditBean>? }
    }
}

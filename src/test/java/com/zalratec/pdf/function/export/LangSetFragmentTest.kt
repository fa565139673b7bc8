package com.zalratec.pdf.function.export

import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.obmeren.pdf.function.history.startAsNewProcess
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import pdf.document.scanner.pro.R
import unnamed.LangSetFragment
import unnamed.LanguageOptions
import unnamed.SharedPrefsManager

/** The export language page: the language tapped in its list is kept as the export language by Done. */
@RunWith(RobolectricTestRunner::class)
class LangSetFragmentTest {
    @Test
    fun theTappedLanguageIsKeptByDone() {
        startAsNewProcess()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setContentView(FrameLayout(activity).apply { id = R.id.fragment_container })
        val page = LangSetFragment()
        activity.supportFragmentManager.beginTransaction().add(R.id.fragment_container, page).commitNow()
        val list = page.requireView().findViewById<RecyclerView>(R.id.rv_lang_set)
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        page.requireView().findViewById<View>(R.id.tv_done).performClick()

        val second = LanguageOptions(activity).entries[1].languageCode
        assertEquals(second, SharedPrefsManager.defaultStore().getString("export_selected_lang_code", null))
    }
}

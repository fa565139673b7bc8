package unnamed

import androidx.viewpager2.widget.ViewPager2
import com.obmeren.pdf.function.ocr.OCRResultFragment

/** Paging the result screen's images makes the shown page the current one: its number and text. */
class OcrPageCallback(private val fragment: OCRResultFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        fragment.pageIndex = position
        fragment.updatePageInfo()
        fragment.refreshText()
    }
}

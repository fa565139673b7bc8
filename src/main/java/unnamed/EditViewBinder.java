package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function9;
import android.view.View;

import com.obmeren.pdf.function.edit.EditFragment;
import com.obmeren.pdf.function.edit.SignClickListener;
import com.obmeren.pdf.function.pdf.PdfDocument;

public final class EditViewBinder implements Function9 {
   public final PdfDocument config;

   public final EditFragment fragment;

   public EditViewBinder(PdfDocument config, EditFragment fragment) {
      this.config = config;
      this.fragment = fragment;
   }

   @Override
   public Object invoke(Object view, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7, Object p8) {
      View iv_filter = (View)view;
      View iv_corp = (View)p4;
      View iv_rotate = (View)p5;
      View iv_sign = (View)p6;
      View tv_save = (View)p7;
      View iv_watermark = (View)p8;
      PdfDocument config = this.config;
      EditFragment fragment = this.fragment;
      iv_watermark.setOnClickListener(new WatermarkClickListener(config, fragment, 1));
      iv_filter.setOnClickListener(new FilterClickListener(fragment, 2));
      iv_corp.setOnClickListener(new CropClickListener(fragment, 1));
      iv_rotate.setOnClickListener(new RotateClickListener(fragment, 2));
      iv_sign.setOnClickListener(new SignClickListener(fragment));
      tv_save.setOnClickListener(new SaveClickListener(fragment, 1));
      // The function contract needs a return value.
      return Unit.INSTANCE;
   }
}

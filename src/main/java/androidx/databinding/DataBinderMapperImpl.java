package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name; the Android build generates it to join the app's
 * own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.obmeren.pdf.DataBinderMapperImpl());
  }
}

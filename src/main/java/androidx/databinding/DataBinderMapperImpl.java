package androidx.databinding;

/**
 * The mapper DataBindingUtil creates by name. It merges the app's mapper, which in turn adds the
 * mapper of the databinding-adapters library.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.gardelia.canpointbrandpatriarch.DataBinderMapperImpl());
  }
}

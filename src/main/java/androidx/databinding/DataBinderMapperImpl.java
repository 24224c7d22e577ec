package androidx.databinding;

/**
 * The mapper that {@link DataBindingUtil} loads by this name. It holds the app's mapper; the
 * mappers of pasadroid and of the binding adapters library are added through its
 * collectDependencies().
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.ixravel.m2service.client.DataBinderMapperImpl());
  }
}

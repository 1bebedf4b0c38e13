/*
 * Registers the application's own binder mapper so merged lookups cover its layouts.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new cc.dravevex.cheerup2.DataBinderMapperImpl());
  }
}

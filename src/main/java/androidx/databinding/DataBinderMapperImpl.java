package androidx.databinding;

/** What the data binding compiler generates in the app: DataBindingUtil instantiates it. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.dratania.stdlib.DataBinderMapperImpl());
    }
}

package androidx.databinding;

/**
 * DataBindingUtil does "new androidx.databinding.DataBinderMapperImpl()" (a static field initializer);
 * the class is not in databinding-runtime, the app must provide it (normally generated).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.talbetra.states.DataBinderMapperImpl());
    }
}

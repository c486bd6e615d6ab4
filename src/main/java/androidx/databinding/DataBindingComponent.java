package androidx.databinding;

/** What the data binding compiler generates in the app: empty, since the app has no binding adapters. */
public interface DataBindingComponent {
}

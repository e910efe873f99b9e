package android.databinding;

/**
 * The component the data-binding runtime hands to every binding. The layouts use only static
 * binding adapters, so it has no getters.
 */
public interface DataBindingComponent {
}

// Stand-in for the Icepick library (icepick.State), which no registry serves here.
package icepick;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field that is saved and restored with the instance state. The field's
 * {@code $$Icepick} helper class does the work; {@link #value()} names the bundler for
 * types that Bundle cannot hold.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface State {

    Class<? extends Bundler> value() default Bundler.class;
}

// Stand-in for FragmentArgs' FragmentArg annotation (com.hannesdorfmann.fragmentargs.annotation),
// which the served fragmentargs annotation 3.0.2 does not contain.
package com.hannesdorfmann.fragmentargs.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a fragment field that is filled from the fragment's arguments. The fragment's
 * {@code XBuilder} class puts and reads the value.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface FragmentArg {
}

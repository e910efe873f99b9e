package com.aldanor.signinup.signup;

import com.aldanor.baseviews.SingleFragmentActivity;

/**
 * Base of the sign-in and sign-up screens: a single-fragment activity whose subclasses supply the
 * fragment, and set their own toolbar title and menu.
 */
public abstract class BaseSignInUpActivity extends SingleFragmentActivity {
}

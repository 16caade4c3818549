// Stand-in for the fragment back-handler library's FragmentBackHandler
// (com.github.ikidou.fragmentBackHandler), which is not served on Maven Central. A fragment that
// implements it is offered the Back press by BackHandlerHelper.
package com.github.ikidou.fragmentBackHandler;

public interface FragmentBackHandler {
    /** Returns true if the fragment consumed the Back press. */
    boolean onBackPressed();
}

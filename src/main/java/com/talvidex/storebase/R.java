package com.talvidex.storebase;

/**
 * Class providing access to all resources from this module.
 */
public final class R {

  private R() { }
}

package com.talvidex.filesbase;

/**
 * Class providing access to all resources from this module.
 */
public final class R {

  private R() { }

  public static final class xml {

    private xml() { }

    public static final int provider_paths = 2132017152;
  }
}

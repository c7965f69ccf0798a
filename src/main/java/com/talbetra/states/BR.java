package com.talbetra.states;

/**
 * Ids of the binding fields referenced from layout files.
 */
public class BR {
  /**
   * Zero is the id meaning every bindable field changed at once; no other field ids are declared.
   */
  public static final int _all = 0;
}

package com.gardelia.canpointbrandpatriarch;

/**
 * Ids of the bindable variables. The binding classes pass these numbers to setVariable and
 * notifyPropertyChanged; 0 stands for every property.
 */
public class BR {
  public static final int _all = 0;

  public static final int click = 1;

  public static final int vm = 2;
}

/*
 * Integer ids 0 through 7, one per name, with _all at 0; callers refer to properties by these
 * constants.
 */
package com.ixravel.pasadroid;

public class BR {
  public static final int _all = 0;

  public static final int hasUnread = 1;

  public static final int rightAction = 2;

  public static final int leftAction = 3;

  public static final int contact = 4;

  public static final int icon = 5;

  public static final int viewModel = 6;

  public static final int title = 7;
}

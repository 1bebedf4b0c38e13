/*
 * Gives each data binding variable name a fixed int id, counted from 1 in alphabetical order; _all
 * is 0, the id that reports every property of a binding as changed.
 */
package cc.dravevex.cheerup2;

public class BR {
  public static final int _all = 0;

  public static final int activity = 1;

  public static final int data = 2;

  public static final int dialogModel = 3;

  public static final int editModel = 4;

  public static final int fragment = 5;

  public static final int handler = 6;

  public static final int imageFormModel = 7;

  public static final int imageModel = 8;

  public static final int location = 9;

  public static final int paramsModel = 10;

  public static final int presenter = 11;

  public static final int screenModel = 12;

  public static final int user = 13;

  public static final int viewModel = 14;
}

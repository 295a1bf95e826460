/*
 * Gives each name a distinct int id from 0 to 28, in alphabetical order, so other code can refer
 * to each named property by a fixed number instead of a string.
 */
package com.torrato.migao;

public class BR {
  public static final int _all = 0;

  public static final int address = 1;

  public static final int clickListener = 2;

  public static final int comment = 3;

  public static final int edit = 4;

  public static final int gender = 5;

  public static final int goods = 6;

  public static final int havecongwu = 7;

  public static final int huancun = 8;

  public static final int info = 9;

  public static final int insearch = 10;

  public static final int isedit = 11;

  public static final int islogin = 12;

  public static final int live = 13;

  public static final int livemodel = 14;

  public static final int me = 15;

  public static final int member = 16;

  /**
   * member and memeber get separate ids, 16 and 17, as do onClickListener and onclicklistener, 19
   * and 20, which differ only in case.
   */
  public static final int memeber = 17;

  public static final int msg = 18;

  public static final int onClickListener = 19;

  public static final int onclicklistener = 20;

  public static final int option = 21;

  public static final int order = 22;

  public static final int pet = 23;

  public static final int probject = 24;

  public static final int store = 25;

  public static final int title = 26;

  public static final int trace = 27;

  public static final int version = 28;
}

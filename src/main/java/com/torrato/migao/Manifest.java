/*
 * Exposes a single permission name string as a constant for app code.
 */
package com.torrato.migao;

public final class Manifest {
  public static final class permission {
    public static final String migao = "getui.permission.GetuiService.com.torrato.migao";
  }
}

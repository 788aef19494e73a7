/*
 * Extends i with an integer code, fixed at construction and returned by a().
 */
package com.google.android.gms.common;

import android.content.Intent;

public class e_2
  extends i
{
  private final int code;
  
  e_2(int code, String message, Intent intent)
  {
    super(message, intent);
    this.code = code;
  }
  
  public int a()
  {
    return code;
  }
}

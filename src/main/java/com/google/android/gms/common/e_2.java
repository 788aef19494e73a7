package com.google.android.gms.common;

import android.content.Intent;

public class e_2
  extends i
{
  private final int a;
  
  e_2(int code, String message, Intent intent)
  {
    super(message, intent);
    this.a = code;
  }
  
  public int a()
  {
    return a;
  }
}

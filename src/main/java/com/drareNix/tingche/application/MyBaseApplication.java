/*
 * A plain Application that only starts InitializeService on creation and prints any exception. It
 * also holds a static message buffer and a listener slot for other code to use.
 */
package com.drareNix.tingche.application;

import android.app.Application;

import com.drareNix.tingche.service.InitializeService;

public class MyBaseApplication extends Application {

  private static final String TAG = "AppApplication";

  public static StringBuilder caceMsg = new StringBuilder();

  /**
   * Stays null until some code assigns it, so a caller must check it before calling handle.
   */
  public static MsgDisplayListener msgDisplayListener = null;


  public interface MsgDisplayListener {
    void handle(String msg);
  }

  @Override
  public void onCreate() {
    super.onCreate();

    try {
      InitializeService.start(this);
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

}

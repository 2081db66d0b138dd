/*
 * Carries an int progress value; filePath is not set by the constructor and stays null until
 * assigned directly.
 */
package com.jalnolin.common.event;

public class FileDownLoad {
  public int progress;
  public String filePath;

  public FileDownLoad(int progress) {
    this.progress = progress;
  }
}

package com.jalnolin.common.event;

/**
 * Posted when company (organization) is changed.
 */
class CompanyChangedEvent {
  /**
   * Both fields are final and have no getters, so they are set only in the constructor.
   */
  private final long mId;
  private final String mName;

  public CompanyChangedEvent(long id, String name) {
    mId = id;
    mName = name;
  }
}

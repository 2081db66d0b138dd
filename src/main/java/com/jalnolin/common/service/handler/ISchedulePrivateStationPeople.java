/*
 * Callbacks delivering private station people as a JSON string, or signalling failure.
 */
package com.jalnolin.common.service.handler;

public interface ISchedulePrivateStationPeople {
    void onPrivateStationPeopleSuccessed(String json);

    void onPrivateStationPeopleFailed();
}

/*
 * Holds the reply to an event-record query: contact details for the responsible parties, the
 * event's processing status and its list of EventRecord entries. The getter for those entries also
 * clears repeated work-order numbers.
 */
package com.jalnolin.common.data.event;

import android.util.SparseBooleanArray;

import com.jalnolin.common.model.EventRecord;

import java.util.ArrayList;
import java.util.List;

public class EventResponse {

    /**
     * A non-static inner class, so each instance needs an enclosing EventResponse.
     */
    public class QueryRecord {
        private int procstatus; // 事件状态
        private String company; // 运维公司
        private String contact; // 联系人
        private String tel; // 联系电话
        private String op_company; // 运维公司
        private String op_contact; // 运维人
        private String op_tel; // 运维电话
        private String run_contact;// 运行人
        private String run_tel; // 运行电话
        private List<EventRecord> records; // 事件记录信息

        /**
         * setStatus and getStatus work on procstatus. EventsRepository calls setStatus to
         * overwrite it with the status of the locally held event.
         */
        public void setStatus(int status) {
            this.procstatus = status;
        }

        public int getStatus() {
            return procstatus;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getCompany() {
            return company;
        }

        public void setOpContact(String op_contact) {
            this.op_contact = op_contact;
        }

        public String getOpContact() {
            return op_contact;
        }

        public String getContact() {
            return contact;
        }

        public String getTel() {
            return tel;
        }

        public void setOpTel(String op_tel) {
            this.op_tel = op_tel;
        }

        public String getOpTel() {
            return op_tel;
        }

        public void setRunContact(String run_contact) {
            this.run_contact = run_contact;
        }

        public String getRunContact() {
            return run_contact;
        }

        public void setRunTel(String run_tel) {
            this.run_tel = run_tel;
        }

        public String getRunTel() {
            return run_tel;
        }

        public String getOp_company() {
            return op_company;
        }

        public List<EventRecord> getRecords() {
            // The empty list returned here is not stored, so anything added to it is lost, and a
            // later call returns another new list.
            if (records == null || records.isEmpty()) {
                return new ArrayList<>();
            }

            // Keep the work order only on the first record that references it
            SparseBooleanArray uniqueFlag = new SparseBooleanArray();
            // The records are changed in place, so the effect lasts beyond this call. Example:
            // work_order values 5, 5, 7 become 5, 0, 7, and a second call leaves them unchanged.
            // Zero is tracked like any other key.
            for (int i = 0, count = records.size(); i < count; i++) {
                EventRecord record = records.get(i);
                if (uniqueFlag.get(record.work_order)) {
                    record.work_order = 0;
                } else {
                    uniqueFlag.put(record.work_order, true);
                }
            }

            return records;
        }
    }
}

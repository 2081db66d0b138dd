/*
 * Request bodies for adding and updating ElecTest records. Add and Upd both copy the same four
 * fields through the shared Base constructor, so they serialize the same way and differ only by
 * type.
 */
package com.jalnolin.common.data.station;

import com.jalnolin.common.model.ElecTest;

public class ElecTestRequest {

    public static class Upd extends Base {

        public Upd (ElecTest elecTest) {
            super(elecTest);
        }

    }

    public static class Add extends Base {

        public Add(ElecTest elecTest) {
            super(elecTest);
        }

    }

    /**
     * Package-private, so instances come only through Add or Upd. The ElecTest passed in must not
     * be null.
     */
    static abstract class Base {

        public int start_date;
        public int end_date;
        public String doc_name;
        public String doc_url;

        Base(ElecTest elecTest) {
            this.start_date = elecTest.start_date;
            this.end_date = elecTest.end_date;
            this.doc_name = elecTest.doc_name;
            this.doc_url = elecTest.doc_url;

        }
    }
}

/*
 * History-data reply whose SUCCESS object wraps a list of THisDasVo records holding type, value
 * and date/time strings.
 */
package com.jalnolin.common.service;

import java.util.List;

public class HistoryResponse {

    public SUCCESS SUCCESS;

    /**
     * SUCCESS and THisDasVo are inner, non-static classes, so creating one needs an enclosing
     * instance.
     */
    public class SUCCESS {
        public List<THisDasVo> THisDasVo;

        public class THisDasVo {
            public Double dastype;
            public String hisvalue;
            public String hms;
            public String hour;
            public String id;
            public String ymd;
        }
    }
}

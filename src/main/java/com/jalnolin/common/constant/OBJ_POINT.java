/*
 * Groups fixed codes for measurement points into nested classes. These cover status bit masks,
 * setting and mode bits, and short data flag codes for real, statistic and manual values. They
 * also cover object and data type codes, and the database view, table, sequence and column names
 * for the three point kinds. The only logic is VIEW.name and TABLE.name, which map type codes 500,
 * 501 and 502 to the ANA, DIG and ACC names.
 */
package com.jalnolin.common.constant;

public class OBJ_POINT {
	/**点基本信息及状态*/
	public static class POINT_STATUS {
		/**无效点*/
		public static final int INVALID = 0x000001;
		/**检测点*/
		public static final int ACTIVE = 0x000002;
		/**软遥信状态，延时GIS人工标识*/
		public static final int SOE = 0x000008;
		/**手动设置标志*/
		public static final int MANSET = 0x000004;
		/**RTU上送越限状态*/
		public static final int RTU_OVERLIMIT = 0x000010;
		/**
		 * Each POINT_STATUS value is a distinct single bit, so one status word can hold several of
		 * them joined with OR and tested with AND; for example INVALID | MANSET is 0x000005, and
		 * ANDing that with MANSET gives a nonzero result.
		 */
		public static final int RTU_OVERLIMIT2 = 0x000020;//月越偏差限值
		/**
		 * Bit 0x010000 is not used in POINT_STATUS; that value appears instead as
		 * PROC_MODE.MANUAL_METER.
		 */
		public static final int RTU_OVERLIMIT3 = 0x000040;//年越偏差限值
		/**RTU遥测越上限标志*/
		public static final int RTU_UPLIMIT = 0x000080;
		/**已通讯*/
		public static final int TJFROMRDP = 0x000400;
        /**装置DEAD标志*/
        public static final int IDPDEAD = 0x000800;
        /**基值越限*/
        public static final int OVERLIMIT = 0x002000;
		/**GIS人工标识，性能优化成字段*/
		public static final int GISMANSET = 0x000100;
		/**退服标识*/
		public static final int NEEDCONFIRM = 0x000200;
		/**越限*/
		public static final int UPLIMIT = 0x008000;
		/**重要设备标志*/
		public static final int SG = 0x400000;
		/**抄表标志*/
		public static final int TJFROM_MARK = 0x001000;
		/**越限*/
		public static final int OVERLIMIT2 = 0x004000;
		/**错误标志*/
		public static final int ABNORMITY = 0x080000;
		/**数据库报表人工设人置标志*/
		public static final int HISDAT_MANSET = 0x020000;
		/**报表计算标志*/
		public static final int HISDAT_CAL = 0x040000;
		/**状态告警，计算优化成字段*/
		public static final int STATWARNING = 0x100000;
		/**检修状态*/
		public static final int JIANXIU = 0x200000;
	}
	/**设置标识FLAG*/
	public static class SFLAG{
		/**关联事件抑制类报警标志*/
		public static final int SUPPRESS_ALARM = 0x200;
	}
	/**处理模标识FLAG*/
	public static class PROC_MODE{
		/**手动录表标志*/
		public static final int MANUAL_METER = 0x10000;
	}
	
	/**数据标识*/
	public static class FLAG{
		/**
		 * FLAG codes are whole values compared for equality, not bit masks: ACC_MARK_VAL 3 equals
		 * ANA_REAL_VAL | ANA_PLAN_VAL | ACC_OF_HOUR, so ORing codes together would be ambiguous.
		 */
		public static final short ACC_MARK_VAL = 3;
		public static final short ACC_OF_HOUR = 2;
		public static final short ANA_REAL_VAL = 0;
        public static final short ANA_PLAN_VAL = 1;
        public static final short ANA_MAX_OF_HOUR = 4;
        public static final short ANA_MIN_OF_HOUR = 5;
        /**
         * DIG_OF_MANUAL and ANA_OF_MANUAL are both 60, so a flag of 60 alone does not say which
         * one is meant; ACC_OF_MANUAL 62 and METER_OF_MANUAL 63 are distinct.
         */
        public static final short DIG_OF_MANUAL = 60;
        public static final short ANA_OF_MANUAL = 60;
        public static final short ACC_OF_MANUAL = 62;
        /**
         * Accumulator period codes run one step apart: 100 for day, 101 for month, 102 for year
         * and 103 for range.
         */
        public static final short ACC_OF_DAY = 100;
		public static final short ACC_OF_MONTH = 101;
        public static final short ACC_OF_YEAR = 102;
        public static final short METER_OF_MANUAL = 63;

        public static final short ACC_OF_RANGE = 103;

        //遥测
        public static final short ANA_MAX_OF_MONTH = 20;
        public static final short ANA_MIN_OF_MONTH = 22;
        public static final short ANA_SUM_OF_MONTH = 24;
        public static final short ANA_AVG_OF_MONTH = 25;
        public static final short ANA_PASS_RATE_OF_MONTH = 26;
        public static final short ANA_LOAD_RATE_OF_MONTH = 27;
        public static final short ANA_MAX_OF_YEAR = 30;
        public static final short ANA_MIN_OF_YEAR = 32;
        public static final short ANA_SUM_OF_YEAR = 34;
        public static final short ANA_AVG_OF_YEAR = 35;
        public static final short ANA_PASS_RATE_OF_YEAR = 36;
        public static final short ANA_LOAD_RATE_OF_YEAR = 37;
        /**
         * Day, month and year statistic codes share the same offsets from bases 10, 20 and 30: max
         * +0, min +2, sum +4, avg +5, pass rate +6 and load rate +7; for example ANA_AVG_OF_MONTH
         * is 20 + 5 = 25.
         */
        public static final short ANA_MAX_OF_DAY = 10;
        public static final short ANA_MIN_OF_DAY = 12;
        public static final short ANA_SUM_OF_DAY = 14;
        public static final short ANA_AVG_OF_DAY = 15;
        public static final short ANA_PASS_RATE_OF_DAY = 16;
        public static final short ANA_LOAD_RATE_OF_DAY = 17;

        //遥信
        public static final short OVER_LIMIT_SECONDS_OF_DAY = 50;
        public static final short OVER_LIMIT_COUNT_OF_DAY = 51;
        public static final short OVER_LIMIT_SECONDS_OF_MONTH = 52;
        public static final short OVER_LIMIT_COUNT_OF_MONTH = 53;
        /**
         * Breaker codes form blocks of on/off seconds then on/off counts: 200 to 203 for day, 210
         * to 213 for month and 214 to 217 for year.
         */
        public static final short BREAKER_ON_SECONDS_OF_DAY = 200;
        public static final short BREAKER_OFF_SECONDS_OF_DAY = 201;
        public static final short BREAKER_ON_COUNT_OF_DAY = 202;
        public static final short BREAKER_OFF_COUNT_OF_DAY = 203;
        public static final short BREAKER_ON_SECONDS_OF_MONTH = 210;
        public static final short BREAKER_OFF_SECONDS_OF_MONTH = 211;
        public static final short BREAKER_ON_COUNT_OF_MONTH = 212;
        public static final short BREAKER_OFF_COUNT_OF_MONTH = 213;
        public static final short BREAKER_ON_SECONDS_OF_YEAR = 214;
        public static final short BREAKER_OFF_SECONDS_OF_YEAR = 215;
        public static final short BREAKER_ON_COUNT_OF_YEAR = 216;
        public static final short BREAKER_OFF_COUNT_OF_YEAR = 217;
        /**
         * These codes continue straight after BREAKER_OFF_COUNT_OF_YEAR 217, so a new code near
         * here must avoid 200 to 203 and 210 to 220.
         */
        public static final short NODE_DATA_TRAFFIC_OF_DAY = 218;
        public static final short NODE_COST_OF_DAY = 219;
        public static final short WEATHER_OF_DAY = 220;
        /**
         * HISEVT_STAT codes take 56, 57 and 58 for day, month and year, next to the over-limit
         * codes 50 to 53.
         */
        public static final short HISEVT_STAT_OF_DAY = 56;
        public static final short HISEVT_STAT_OF_MONTH = 57;
        public static final short HISEVT_STAT_OF_YEAR = 58;

        /**
         * Real max and min codes come in pairs: 40/41 for day, 45/46 for month and 47/48 for year.
         */
        public static final short ANA_REAL_MAX_OF_DAY = 40;
        public static final short ANA_REAL_MIN_OF_DAY = 41;
        public static final short ANA_REAL_MAX_OF_MONTH = 45;
        public static final short ANA_REAL_MIN_OF_MONTH = 46;
        public static final short ANA_REAL_MAX_OF_YEAR = 47;
        public static final short ANA_REAL_MIN_OF_YEAR = 48;



    }	
	
	/**遥信脉冲数据类型*/
	public static class OBJ_TYPE{
		/**遥信(包括遥信、开出、挂牌及顺控)*/
		public static final short DIG = OBJ_TYPES.DIG_POINT;//501;
	    /**遥测*/
		public static final short ANA = OBJ_TYPES.ANA_POINT;//500;
		/**累积量*/
		public static final short ACC = OBJ_TYPES.ACC_POINT;//502;
		/**其他事件*/
		public static final short EVT = 503;
		/**平台事件*/
		public static final short EVT_PLAT = 504;
		/**天气*/
        public static final short WEATHER = 602;

        /**仿真节点*/
        public static final short PYNODE = 1000;
	}
	/**遥信脉冲数据类型*/
	public static class DATA_TYPE{
		/**YX*/
		public static final short YX = 1;
		/**YC*/
		public static final short YC = 2;
		/**SOE*/
		public static final short SOE = 3;
		/**ACC*/
		public static final short ACC = 4;
		/**THD*/
		public static final short THD = 5;
	}
	
	/**
	 * Database view names, one for each of the three point kinds.
	 */
	public static class VIEW{
		public static final String DIG = "vw_obj_dig";
		public static final String ANA = "vw_obj_ana";
		public static final String ACC = "vw_obj_acc";
		
		/**
		 * Compares literal codes that match OBJ_TYPES.ANA_POINT, DIG_POINT and ACC_POINT, so
		 * changing those constants would not update this; any other code, such as 503, yields
		 * null.
		 */
		public static String name(int rdpType){
			if(rdpType == 500) return ANA;
			if(rdpType == 501) return DIG;
			if(rdpType == 502) return ACC;
			return null;
		}
	}
	public static class TABLE{
		public static final String DIG = "tb_dasi_info";
		public static final String ANA = "tb_dasf_info";
		public static final String ACC = "tb_dasacc_info";
		
		/**
		 * Same 500/501/502 mapping as VIEW.name but over the info tables; keep the two in step.
		 */
		public static String name(int rdpType){
			if(rdpType == 500) return ANA;
			if(rdpType == 501) return DIG;
			if(rdpType == 502) return ACC;
			return null;
		}
	}
	/**
	 * Pairs with TABLE by kind, so DIG goes with tb_dasi_info and SQ_DASI_INFO; unlike VIEW and
	 * TABLE it has no lookup by type code.
	 */
	public static class SEQ{
		public static final String DIG = "SQ_DASI_INFO";
		public static final String ANA = "SQ_DASF_INFO";
		public static final String ACC = "SQ_DASACC_INFO";
	}
	
	/**
	 * Column names shared by the three point tables; through static member inheritance
	 * TB_DIG.DEV_ID, TB_ANA.DEV_ID and TB_ACC.DEV_ID all resolve to "devid".
	 */
	public static class TB_RDP{
		public static final String DEV_TYPE = "devtype";
		public static final String DEV_ID = "devid";
	}
	public static class TB_DIG extends TB_RDP{
		public static final String ID = "dasi_info_id";
		public static final String NAME = "dasiname";
	}
	public static class TB_ANA extends TB_RDP{
		public static final String ID = "dasf_info_id";
		public static final String NAME = "dasfname";
	}
	/**
	 * The ACC table's key column is plain "id", unlike the table-prefixed key columns of DIG and
	 * ANA.
	 */
	public static class TB_ACC extends TB_RDP{
		public static final String ID = "id";
		public static final String NAME = "accname";
	}
}

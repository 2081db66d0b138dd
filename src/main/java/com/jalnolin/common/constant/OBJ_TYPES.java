/*
 * Integer codes for object kinds: devices, point kinds, organization units and others. DIG_POINT,
 * ANA_POINT and ACC_POINT are the codes that OBJ_POINT's VIEW.name and TABLE.name recognize, and
 * OBJ_POINT.OBJ_TYPE narrows them to short.
 */
package com.jalnolin.common.constant;

public class OBJ_TYPES {
	/**
	 * The codes are distinct from one another but not declared in numeric order (CAPACITOR 10
	 * comes after CIRCUIT 20), so a new code must be checked against the whole list.
	 */
	public static final int ELECTRIC = 100;
	public static final int STATION = 1;
	public static final int BREAKER = 2;
	public static final int SWITCH = 3;
	public static final int CONTAINER = 4;
	public static final int BUS = 5;
	public static final int TRANSFORMER = 6;
	public static final int CIRCUIT = 20;
	public static final int CAPACITOR = 10;
	public static final int REACTOR = 11;
	public static final int ARRESTER = 14;
	public static final int GROUNDING = 12;
	public static final int FUSE = 17;
	public static final int CT = 16;
	public static final int PT = 15;
	public static final int GENERATOR = 13;
	public static final int DC_PANEL = 23;//直流屏（面板）
	public static final int STATION_TOOL = 51;//站内工具
	public static final int STATION_TRANS = 25;//站用变压器
	public static final int ARC_DEVICE = 27;//消弧线圈
	public static final int WIRE = 50;//导线
	public static final int PVARRAY = 31;//光伏阵列
	public static final int INVERTER = 29;//逆变器
	public static final int COMBINING = 30;//汇流箱
	public static final int MCU = 24;//仪保测控装置
	
	public static final int POWER_POINT = 22;//电源点
	public static final int DIG_POINT = 501;//遥信
	public static final int ANA_POINT = 500;//遥测
	public static final int ACC_POINT = 502;//电度
	
	public static final int AEROGRAPH = 28;
	
	public static final int PHYNODE = 1000;
	
	public static final int GPS_TERM = 505;
	/**
	 * 602 is also the value of OBJ_POINT.OBJ_TYPE.WEATHER, and PHYNODE's 1000 matches
	 * OBJ_POINT.OBJ_TYPE.PYNODE.
	 */
	public static final int AREA = 602;


	public static final int TOKEN = 510;
	
	public static final int COMPANY = 600;
	public static final int TEAM = 601;
	public static final int CUSTOMER = 800;
}

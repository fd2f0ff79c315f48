package com.solsatec.plugin.cast.watch.utils;

import com.solsatec.plugin.cast.watch.model.DomesticFlightData;
import com.solsatec.plugin.cast.watch.model.FlightInfo;
import com.solsatec.plugin.cast.watch.model.FlightSlots;
import com.solsatec.plugin.cast.watch.model.SemanticCommData;
import com.solsatec.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 机票语义槽与服务器机票列表的转换
 */
public class FlightDataUtil {

	public static FlightSlots convertFlightSlots(String json) {
		return JsonUtil.parseObject(json, FlightSlots.class);
	}

	public static List<FlightInfo> convertFlightInfo(SemanticCommData data, FlightSlots slots, String body) {
		FlightInfo info = new FlightInfo();
		info.setDate(slots.getStartDate().getDate());
		info.setStartLoc(slots.getStartLoc().getCityAddr());
		info.setEndLoc(slots.getEndLoc().getCityAddr());
		info.setData(JsonUtil.parseArray(body, DomesticFlightData.class));
		List<FlightInfo> list = new ArrayList<FlightInfo>();
		list.add(info);
		return list;
	}
}

package com.solsatec.plugin.cast.watch.utils;

import com.solsatec.plugin.cast.watch.model.TrainInfo;
import com.solsatec.plugin.cast.watch.model.TrainSlots;
import com.solsatec.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 火车票语义槽与服务器车次数据的转换
 */
public class TrainUtil {

	public static TrainSlots parseTrainSlots(String json) {
		return JsonUtil.parseObject(json, TrainSlots.class);
	}

	/**
	 * @param wholeBody true: 按车次查询的经停站数组；false: 站到站查询的trainList
	 */
	public static List<TrainInfo> buildTrainInfo(TrainSlots slots, String body, boolean wholeBody) {
		TrainInfo info = new TrainInfo();
		info.setDate(slots.getStartDate().getDate());
		if (wholeBody) {
			info.setHasCode(1);
			info.setTicketNo(slots.getCode());
			info.setInfo(JsonUtil.parseJson(body));
		} else {
			info.setTrainList(JsonUtil.parseJson(body));
		}
		List<TrainInfo> list = new ArrayList<TrainInfo>();
		list.add(info);
		return list;
	}
}

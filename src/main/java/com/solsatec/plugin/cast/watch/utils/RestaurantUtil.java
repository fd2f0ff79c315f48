package com.solsatec.plugin.cast.watch.utils;

import com.solsatec.plugin.cast.watch.model.RestaurantSlots;
import com.solsatec.util.JsonUtil;

import java.util.List;

/**
 * 餐厅语义槽与服务器餐厅列表的解析
 */
public class RestaurantUtil {

	public static RestaurantSlots parseRestaurantSlots(String json) {
		return JsonUtil.parseObject(json, RestaurantSlots.class);
	}

	public static List<Object> parseRestaurantList(String body) {
		return JsonUtil.parseArray(body, Object.class);
	}
}

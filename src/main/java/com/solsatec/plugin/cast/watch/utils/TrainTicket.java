package com.solsatec.plugin.cast.watch.utils;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 站到站查询的一个车次(trainList[])，带各席别余票与价格
 */
public class TrainTicket {
	private String trainNo;
	private String startStation;
	private String endStation;
	private String startTime;
	private String endTime;
	private String duration;
	private ArrayList<SeatInfosEntity> seatInfos;
	private String trainCode;
	private String time;
	private ArrayList<SeatInfosEntity> priceList;

	public static class SeatInfosEntity implements Parcelable {
		private String seatType;
		private String price;
		private int count;

		public SeatInfosEntity() {
		}

		protected SeatInfosEntity(Parcel in) {
			seatType = in.readString();
			price = in.readString();
			count = in.readInt();
		}

		public static final Creator<SeatInfosEntity> CREATOR = new Creator<SeatInfosEntity>() {
			@Override
			public SeatInfosEntity createFromParcel(Parcel in) {
				return new SeatInfosEntity(in);
			}

			@Override
			public SeatInfosEntity[] newArray(int size) {
				return new SeatInfosEntity[size];
			}
		};

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(seatType);
			dest.writeString(price);
			dest.writeInt(count);
		}

		public String getSeatType() {
			return seatType;
		}

		public void setSeatType(String seatType) {
			this.seatType = seatType;
		}

		public String getPrice() {
			return price;
		}

		public void setPrice(String price) {
			this.price = price;
		}

		public int getCount() {
			return count;
		}

		public void setCount(int count) {
			this.count = count;
		}
	}

	public String getTrainNo() {
		return trainNo;
	}

	public void setTrainNo(String trainNo) {
		this.trainNo = trainNo;
	}

	public String getTrainCode() {
		return trainCode;
	}

	public void setTrainCode(String trainCode) {
		this.trainCode = trainCode;
	}

	public String getStartStation() {
		return startStation;
	}

	public void setStartStation(String startStation) {
		this.startStation = startStation;
	}

	public String getEndStation() {
		return endStation;
	}

	public void setEndStation(String endStation) {
		this.endStation = endStation;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public ArrayList<SeatInfosEntity> getSeatInfos() {
		return seatInfos;
	}

	public void setSeatInfos(ArrayList<SeatInfosEntity> seatInfos) {
		this.seatInfos = seatInfos;
	}

	public ArrayList<SeatInfosEntity> getPriceList() {
		return priceList;
	}

	public void setPriceList(ArrayList<SeatInfosEntity> priceList) {
		this.priceList = priceList;
	}
}

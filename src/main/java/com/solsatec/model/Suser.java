/*
 * Holds one user profile as a large mutable bean: login and contact details, personal
 * measurements, counts of friends and groups with their upper limits, audit fields and goal
 * values. It only stores data. Callers create it empty and use setters, or pass all 44 values to
 * the long constructor in the exact field order. Many neighbouring parameters share a type,
 * especially Strings and Integers, so a misordered call compiles and quietly puts values in the
 * wrong fields. Any change to the field list must be mirrored in that constructor.
 */
package com.solsatec.model;

import java.util.Date;

public class Suser {
	/**
	 * _id is a nullable Long kept separately from the String id; neither is derived from the
	 * other.
	 */
	private Long _id;
	private String id;
	private String loginName;
	/**
	 * password is stored and returned as the exact String given; this class does not transform it.
	 */
	private String password;
	private String nikeName;
	private String phone;
	private String address;
	private String sex;
	private String area;
	private String signName;
	/**
	 * lastLoginDate, createDate, birthDate and updateDate keep the caller's Date reference, so a
	 * later change to that Date object shows through the getters.
	 */
	private Date lastLoginDate;
	private String lastLoginIp;
	private String qrCode;
	private String qq;
	private String email;
	private String regIp;
	private Date createDate;
	/**
	 * userLever is a String and is neither parsed nor range-checked here.
	 */
	private String userLever;
	private String userHeader;
	private String isreghx;// 是否注册到环信成功
	private String onLine;// 是否在线
	private String token;// 登录凭证
	private String name;// 姓名
	/**
	 * age is stored, not computed, so it can disagree with birthDate and birthYear unless the
	 * caller updates all three together.
	 */
	private Integer age; // 年龄
	private Integer height; // 身高
	private Integer weight; // 体重
	private Date birthDate; // 生日
	private Integer birthYear; // 年份
	private String interests; // 兴趣爱好
	/**
	 * The count fields below are plain Integers and may be null. Nothing in this class increments
	 * them or keeps them consistent with actual lists.
	 */
	private Integer friendSize; //用户好友数量
	private Integer groupSize; //用户加入群聊数量
	private Integer hobbyGroupSize; //用户加入兴趣群聊数量
	private String createBy; //: 创建人id
	private Date updateDate; //: 修改时间
	private Integer delFlag; //: 删除标记位(0:未删除，1删除)
	private String remarks; //: 备注
	private String updateBy; //: 修改人id
	// 用户可以加入的最多兴趣群聊
	private Integer maxHobbyGroupSize;
	// 用户可以拥有的最多群聊
	private Integer maxMyGroupSize; 
	/**
	 * fnikeName, isComfigFriend and header are separate fields from nikeName and userHeader, and
	 * setting one never updates its similarly named partner.
	 */
	private String fnikeName;
	private String isComfigFriend;
	private String header;
	private Integer targetNum; //目标步数
	private Integer calorie; //目标卡路里


	public Suser() {

	}

	public Suser(final Long _id) {
		this._id = _id;
	}

	/**
	 * The constructor copies each argument straight into its field with no checks, so nulls are
	 * kept and no default is filled in.
	 */
	public Suser(final Long _id, final String id, final String loginName, final String password, final String nikeName, final String phone, final String address, final String sex, final String area, final String signName, final Date lastLoginDate, final String lastLoginIp, final String qrCode, final String qq, final String email, final String regIp, final Date createDate, final String userLever, final String userHeader, final String isreghx, final String onLine, final String token, final String name, final Integer age, final Integer height, final Integer weight, final Date birthDate, final Integer birthYear, final String interests,final Integer friendSize, final Integer groupSize, final Integer hobbyGroupSize ,final String createBy, final Date updateDate, final Integer delFlag, final String remarks, final String updateBy,final Integer maxHobbyGroupSize ,final Integer maxMyGroupSize,final String fnikeName ,final String isComfigFriend, final String header ,final Integer targetNum,final Integer calorie) {
		this._id = _id;
		this.id = id;
		this.loginName = loginName;
		this.password = password;
		this.nikeName = nikeName;
		this.phone = phone;
		this.address = address;
		this.sex = sex;
		this.area = area;
		this.signName = signName;
		this.lastLoginDate = lastLoginDate;
		this.lastLoginIp = lastLoginIp;
		this.qrCode = qrCode;
		this.qq = qq;
		this.email = email;
		this.regIp = regIp;
		this.createDate = createDate;
		this.userLever = userLever;
		this.userHeader = userHeader;
		this.isreghx = isreghx;
		this.onLine = onLine;
		this.token = token;
		this.name = name;
		this.age = age;
		this.height = height;
		this.weight = weight;
		this.birthDate = birthDate;
		this.birthYear = birthYear;
		this.interests = interests;
		this.friendSize = friendSize;
		this.groupSize = groupSize;
		this.hobbyGroupSize = hobbyGroupSize;
		this.createBy = createBy;
		this.updateDate = updateDate;
		this.delFlag = delFlag;
		this.remarks = remarks;
		this.updateBy = updateBy;
		this.maxHobbyGroupSize = maxHobbyGroupSize;
		this.maxMyGroupSize = maxMyGroupSize;
		this.fnikeName = fnikeName;
		this.isComfigFriend = isComfigFriend;
		this.header = header;
		this.targetNum = targetNum;
		this.calorie = calorie;
	}

	public String getAddress() {
		return address;
	}

	public Integer getAge() {
		return age;
	}

	public String getArea() {
		return area;
	}

	public Date getBirthDate() {
		return birthDate;
	}

	public Integer getBirthYear() {
		return birthYear;
	}

	public Integer getCalorie() {
		return calorie;
	}

	public String getCreateBy() {
		return createBy;
	}

	public Date getCreateDate() {
		return createDate;
	}

	/**
	 * getDelFlag returns a boxed Integer, which can be null or any value beyond the two described
	 * at the field.
	 */
	public Integer getDelFlag() {
		return delFlag;
	}

	public String getEmail() {
		return email;
	}

	public String getFnikeName() {
		return fnikeName;
	}

	public Integer getFriendSize() {
		return friendSize;
	}

	public Integer getGroupSize() {
		return groupSize;
	}

	public String getHeader() {
		return header;
	}

	public Integer getHeight() {
		return height;
	}

	public Integer getHobbyGroupSize() {
		return hobbyGroupSize;
	}

	public String getId() {
		return id;
	}

	public String getInterests() {
		return interests;
	}

	public String getIsComfigFriend() {
		return isComfigFriend;
	}

	public String getIsreghx() {
		return isreghx;
	}

	public Date getLastLoginDate() {
		return lastLoginDate;
	}

	public String getLastLoginIp() {
		return lastLoginIp;
	}

	public String getLoginName() {
		return loginName;
	}

	/**
	 * The limits are returned as stored. The class never compares them with hobbyGroupSize or
	 * groupSize, so a count above its limit is accepted.
	 */
	public Integer getMaxHobbyGroupSize() {
		return maxHobbyGroupSize;
	}

	public Integer getMaxMyGroupSize() {
		return maxMyGroupSize;
	}

	public String getName() {
		return name;
	}

	public String getNikeName() {
		return nikeName;
	}

	/**
	 * onLine is a String rather than a Boolean, so its meaning depends on the text that callers
	 * agree on.
	 */
	public String getOnLine() {
		return onLine;
	}

	public String getPassword() {
		return password;
	}

	/**
	 * getPhone returns the phone text unformatted; it is independent of the phone field in
	 * PhoneContact.
	 */
	public String getPhone() {
		return phone;
	}

	public String getQq() {
		return qq;
	}

	public String getQrCode() {
		return qrCode;
	}

	public String getRegIp() {
		return regIp;
	}

	public String getRemarks() {
		return remarks;
	}

	public String getSex() {
		return sex;
	}

	public String getSignName() {
		return signName;
	}

	public Integer getTargetNum() {
		return targetNum;
	}

	/**
	 * token is returned as last set and is not cleared by any method here.
	 */
	public String getToken() {
		return token;
	}

	public String getUpdateBy() {
		return updateBy;
	}

	public Date getUpdateDate() {
		return updateDate;
	}

	public String getUserHeader() {
		return userHeader;
	}

	public String getUserLever() {
		return userLever;
	}

	public Integer getWeight() {
		return weight;
	}

	public Long get_id() {
		return _id;
	}

	public void setAddress(final String address) {
		this.address = address;
	}

	public void setAge(final Integer age) {
		this.age = age;
	}

	public void setArea(final String area) {
		this.area = area;
	}

	public void setBirthDate(final Date birthDate) {
		this.birthDate = birthDate;
	}

	public void setBirthYear(final Integer birthYear) {
		this.birthYear = birthYear;
	}

	public void setCalorie(final Integer calorie) {
		this.calorie = calorie;
	}

	public void setCreateBy(final String createBy) {
		this.createBy = createBy;
	}

	public void setCreateDate(final Date createDate) {
		this.createDate = createDate;
	}

	/**
	 * setDelFlag accepts any Integer, including null, with no check against the two documented
	 * values.
	 */
	public void setDelFlag(final Integer delFlag) {
		this.delFlag = delFlag;
	}

	public void setEmail(final String email) {
		this.email = email;
	}

	public void setFnikeName(final String fnikeName) {
		this.fnikeName = fnikeName;
	}

	/**
	 * The size setters replace the count outright, so adding one friend means reading, adding and
	 * writing back. With no synchronization, two threads doing this at once can lose an update.
	 */
	public void setFriendSize(final Integer friendSize) {
		this.friendSize = friendSize;
	}

	public void setGroupSize(final Integer groupSize) {
		this.groupSize = groupSize;
	}

	public void setHeader(final String header) {
		this.header = header;
	}

	public void setHeight(final Integer height) {
		this.height = height;
	}

	public void setHobbyGroupSize(final Integer hobbyGroupSize) {
		this.hobbyGroupSize = hobbyGroupSize;
	}

	public void setId(final String id) {
		this.id = id;
	}

	public void setInterests(final String interests) {
		this.interests = interests;
	}

	public void setIsComfigFriend(final String isComfigFriend) {
		this.isComfigFriend = isComfigFriend;
	}

	public void setIsreghx(final String isreghx) {
		this.isreghx = isreghx;
	}

	public void setLastLoginDate(final Date lastLoginDate) {
		this.lastLoginDate = lastLoginDate;
	}

	public void setLastLoginIp(final String lastLoginIp) {
		this.lastLoginIp = lastLoginIp;
	}

	public void setLoginName(final String loginName) {
		this.loginName = loginName;
	}

	public void setMaxHobbyGroupSize(final Integer maxHobbyGroupSize) {
		this.maxHobbyGroupSize = maxHobbyGroupSize;
	}

	public void setMaxMyGroupSize(final Integer maxMyGroupSize) {
		this.maxMyGroupSize = maxMyGroupSize;
	}

	public void setName(final String name) {
		this.name = name;
	}

	public void setNikeName(final String nikeName) {
		this.nikeName = nikeName;
	}

	public void setOnLine(final String onLine) {
		this.onLine = onLine;
	}

	public void setPassword(final String password) {
		this.password = password;
	}

	public void setPhone(final String phone) {
		this.phone = phone;
	}

	public void setQq(final String qq) {
		this.qq = qq;
	}

	public void setQrCode(final String qrCode) {
		this.qrCode = qrCode;
	}

	public void setRegIp(final String regIp) {
		this.regIp = regIp;
	}

	public void setRemarks(final String remarks) {
		this.remarks = remarks;
	}

	public void setSex(final String sex) {
		this.sex = sex;
	}

	public void setSignName(final String signName) {
		this.signName = signName;
	}

	/**
	 * targetNum and calorie accept any Integer, including negative values and null.
	 */
	public void setTargetNum(final Integer targetNum) {
		this.targetNum = targetNum;
	}

	public void setToken(final String token) {
		this.token = token;
	}

	public void setUpdateBy(final String updateBy) {
		this.updateBy = updateBy;
	}

	/**
	 * setUpdateDate only stores the Date and does not also set updateBy, so the two audit fields
	 * are set separately.
	 */
	public void setUpdateDate(final Date updateDate) {
		this.updateDate = updateDate;
	}

	public void setUserHeader(final String userHeader) {
		this.userHeader = userHeader;
	}

	public void setUserLever(final String userLever) {
		this.userLever = userLever;
	}

	public void setWeight(final Integer weight) {
		this.weight = weight;
	}

	/**
	 * set_id replaces only _id; id stays as it was.
	 */
	public void set_id(final Long _id) {
		this._id = _id;
	}

}

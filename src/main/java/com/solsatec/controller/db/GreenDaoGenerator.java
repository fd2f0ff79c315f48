/*
 * Runs as a standalone program that describes the app's database to the greenDAO generator and
 * writes out the generated entity and DAO sources. main creates a Schema at SCHEMA_VERSION, calls
 * one add method per table, and then hands the whole schema to DaoGenerator, which writes into
 * ./app/src/main/java relative to the working directory. Every table that main adds declares an
 * autoincrementing Long primary key column "_id" and gives each column the same name as its
 * property. Nothing here opens a database; the output is source code that the app compiles.
 */
package com.solsatec.controller.db;

import de.greenrobot.daogenerator.DaoGenerator;
import de.greenrobot.daogenerator.Entity;
import de.greenrobot.daogenerator.PropertyType;
import de.greenrobot.daogenerator.Schema;

import java.lang.reflect.Field;
import java.util.Date;

/**
 * 描述: 数据库bean
 */
public class GreenDaoGenerator {

	/**
	 * Written into the generated code as the database version; raise it whenever a table added by
	 * main changes, so that installed databases see a new version and go through an upgrade.
	 */
	public static final int SCHEMA_VERSION = 19;

	/**
	 * Saved places per user; latitude and longitude are nullable Double properties, so the
	 * generated class uses boxed Double fields that can hold null.
	 */
	private static void addCast_CollectLocationModel(Schema schema){
		Entity entity = schema.addEntity("Cast_CollectLocation");
		entity.addLongProperty("_id").columnName("_id").primaryKey().autoincrement();
		// columnName keeps the SQL column identical to the property name; without it greenDAO
		// derives an upper-case underscore name, so userId would become USER_ID.
		entity.addStringProperty("userId").columnName("userId");
		entity.addStringProperty("location").columnName("location");
		entity.addDoubleProperty("latitude").columnName("latitude");
		entity.addDoubleProperty("longitude").columnName("longitude");
	}

	/**
	 * Device settings per user. Every column is notNull, so greenDAO generates primitive fields
	 * such as int light and long updateDate, and the table gets NOT NULL constraints; updateDate
	 * is a raw long, not a Date property.
	 */
	private static void addCast_ConfigModel(Schema schema){
		Entity entity = schema.addEntity("Cast_Config");
		entity.addLongProperty("_id").columnName("_id").primaryKey().autoincrement();
		entity.addStringProperty("userId").columnName("userId").notNull();
		entity.addStringProperty("psn").columnName("psn").notNull();
		entity.addIntProperty("light").columnName("light").notNull();
		entity.addIntProperty("volume").columnName("volume").notNull();
		entity.addStringProperty("bluetoothName").columnName("bluetoothName").notNull();
		entity.addIntProperty("wearHabit").columnName("wearHabit").notNull();
		entity.addStringProperty("systemLanguage").columnName("systemLanguage").notNull();
		entity.addLongProperty("updateDate").columnName("updateDate").notNull();
	}

	/**
	 * Notification settings per app package; isOpen and isSys are nullable Booleans, which
	 * greenDAO stores in integer columns.
	 */
	private static void addCast_NoticeEntity(Schema schema) {
		Entity entity = schema.addEntity("Cast_Notice");
		entity.addLongProperty("_id").columnName("_id").primaryKey().autoincrement();
		entity.addStringProperty("icon").columnName("icon");
		entity.addStringProperty("name").columnName("name");
		entity.addBooleanProperty("isOpen").columnName("isOpen");
		entity.addBooleanProperty("isSys").columnName("isSys");
		entity.addStringProperty("packageName").columnName("packageName");
	}

	/**
	 * VIP contacts; a String column "id" sits beside the local autoincrement "_id", and only "_id"
	 * is the primary key, while indexId is a nullable Integer.
	 */
	private static void addCast_VIPContactEntity(Schema schema){
		Entity entity = schema.addEntity("Cast_VIPContact");
		entity.addLongProperty("_id").columnName("_id").primaryKey().autoincrement();
		entity.addStringProperty("id").columnName("id");
		entity.addStringProperty("userId").columnName("userId");
		entity.addStringProperty("vipIndex").columnName("vipIndex");
		entity.addStringProperty("name").columnName("name");
		entity.addStringProperty("linkers").columnName("linkers");
		entity.addStringProperty("headPic").columnName("headPic");
		entity.addStringProperty("contactsId").columnName("contactsId");
		entity.addStringProperty("header").columnName("header");
		entity.addIntProperty("indexId").columnName("indexId");
	}

	private static void addEntity( Schema schema ){
		Entity entity = schema.addEntity("TaskCall");
		entity.addIntProperty("_id").columnName("_id").primaryKey().autoincrement();
		entity.addStringProperty("userId").columnName("userId");
		entity.addStringProperty("title").columnName("title");
		entity.addStringProperty("remarks").columnName("remarks");
		entity.addDateProperty("remindTime").columnName("remindTime");
	}

	private static void addModel( Class model,Schema schema){
		Entity entity = schema.addEntity(model.getSimpleName());
		entity.addLongProperty("_id").primaryKey().autoincrement();
		Field[] fields = model.getDeclaredFields();
		for( Field field : fields ){
			Class type = field.getType();
			try {
				//添加对象到数据库
				PropertyType fieldType = PropertyType.String;
				// Primitive and boxed types map to the same constant, and both java.util.Date and
				// java.sql.Date map to PropertyType.Date. Every other type, such as char, short, byte, enums
				// or objects, falls to PropertyType.String.
				if( type == long.class || type == Long.class ){
					fieldType = PropertyType.Long;
				}else if( type == int.class || type == Integer.class ){
					fieldType = PropertyType.Int;
				}else if( type == float.class || type == Float.class ){
					fieldType = PropertyType.Float;
				}else if( type == double.class || type == Double.class ){
					fieldType = PropertyType.Double;
				}else if( type == Date.class || type == java.sql.Date.class ){
					fieldType = PropertyType.Date;
				}else if( type == boolean.class || type == Boolean.class ){
					fieldType = PropertyType.Boolean;
				} else {
					fieldType = PropertyType.String;
				}
				entity.addProperty( fieldType, field.getName() ).columnName(field.getName());
			}catch ( Exception e ){
				e.printStackTrace();
			}
		}
	}

	/**
	 * User profile table. Date properties such as lastLoginDate, birthDate, createDate and
	 * updateDate are stored by greenDAO as epoch-millisecond integers; age, height, weight and the
	 * size and limit counters are nullable Integers; most other fields, flags included, are
	 * Strings.
	 */
	private static void addSuserEntity(Schema schema){
		Entity entity = schema.addEntity("Suser");
		entity.addLongProperty("_id").columnName("_id").primaryKey().autoincrement();
		entity.addStringProperty("id").columnName("id");
		entity.addStringProperty("loginName").columnName("loginName");
		entity.addStringProperty("password").columnName("password");
		entity.addStringProperty("nikeName").columnName("nikeName");
		entity.addStringProperty("phone").columnName("phone");
		entity.addStringProperty("address").columnName("address");
		entity.addStringProperty("sex").columnName("sex");
		entity.addStringProperty("area").columnName("area");
		entity.addStringProperty("signName").columnName("signName");
		entity.addDateProperty("lastLoginDate").columnName("lastLoginDate");
		entity.addStringProperty("lastLoginIp").columnName("lastLoginIp");
		entity.addStringProperty("qrCode").columnName("qrCode");
		entity.addStringProperty("qq").columnName("qq");
		entity.addStringProperty("email").columnName("email");
		entity.addStringProperty("regIp").columnName("regIp");
		entity.addDateProperty("createDate").columnName("createDate");
		entity.addStringProperty("userLever").columnName("userLever");
		entity.addStringProperty("userHeader").columnName("userHeader");
		entity.addStringProperty("isreghx").columnName("isreghx");
		entity.addStringProperty("onLine").columnName("onLine");
		entity.addStringProperty("token").columnName("token");
		entity.addStringProperty("name").columnName("name");
		entity.addIntProperty("age").columnName("age");
		entity.addIntProperty("height").columnName("height");
		entity.addIntProperty("weight").columnName("weight");
		entity.addDateProperty("birthDate").columnName("birthDate");
		entity.addIntProperty("birthYear").columnName("birthYear");
		entity.addStringProperty("interests").columnName("interests");
		entity.addIntProperty("friendSize").columnName("friendSize");
		entity.addIntProperty("groupSize").columnName("groupSize");
		entity.addIntProperty("hobbyGroupSize").columnName("hobbyGroupSize");
		entity.addStringProperty("createBy").columnName("createBy");
		entity.addDateProperty("updateDate").columnName("updateDate");
		entity.addIntProperty("delFlag").columnName("delFlag");
		entity.addStringProperty("remarks").columnName("remarks");
		entity.addStringProperty("updateBy").columnName("updateBy");
		entity.addIntProperty("maxHobbyGroupSize").columnName("maxHobbyGroupSize");
		entity.addIntProperty("maxMyGroupSize").columnName("maxMyGroupSize");
		entity.addStringProperty("fnikeName").columnName("fnikeName");
		entity.addStringProperty("isComfigFriend").columnName("isComfigFriend");
		entity.addStringProperty("header").columnName("header");
		entity.addIntProperty("targetNum").columnName("targetNum");
		entity.addIntProperty("calorie").columnName("calorie");
	}

	/**
	 * Group metadata; isAdmin and notDisturb are String columns rather than Booleans, and
	 * createDate and updateDate are Date properties stored as milliseconds.
	 */
	private static void addGroupEntity(Schema schema){
		Entity entity = schema.addEntity("Group");
		entity.addLongProperty("_id").columnName("_id").primaryKey().autoincrement();
		entity.addStringProperty("id").columnName("id");
		entity.addStringProperty("isAdmin").columnName("isAdmin");
		entity.addStringProperty("groupNo").columnName("groupNo");
		entity.addStringProperty("groupName").columnName("groupName");
		entity.addStringProperty("remarks").columnName("remarks");
		entity.addIntProperty("groupSize").columnName("groupSize");
		entity.addStringProperty("groupHeader").columnName("groupHeader");
		entity.addStringProperty("notDisturb").columnName("notDisturb");
		entity.addDateProperty("createDate").columnName("createDate");
		entity.addDateProperty("updateDate").columnName("updateDate");
	}

	/**
	 * Membership rows that hold groupId and userId as plain Strings; no greenDAO relation is
	 * declared, so no join or foreign key links GroupUser to Group or Suser.
	 */
	private static void addGroupUserEntity(Schema schema){
		Entity entity = schema.addEntity("GroupUser");
		entity.addLongProperty("_id").columnName("_id").primaryKey().autoincrement();
		entity.addStringProperty("username").columnName("username");
		entity.addStringProperty("groupId").columnName("groupId");
		entity.addStringProperty("userImg").columnName("userImg");
		entity.addStringProperty("userNick").columnName("userNick");
		entity.addStringProperty("userId").columnName("userId");
		entity.addStringProperty("isAdmin").columnName("isAdmin");
	}

	/**
	 * Invitation messages; time is a Long column rather than a Date property, and isshow and
	 * msgStatus are nullable Integers.
	 */
	private static void addInviteMessageEntity(Schema schema){
		Entity entity = schema.addEntity("InviteMessage");
		entity.addLongProperty("_id").columnName("_id").primaryKey().autoincrement();
		entity.addStringProperty("userId").columnName("userId");
		entity.addStringProperty("msgfrom").columnName("msgfrom");
		entity.addLongProperty("time").columnName("time");
		entity.addStringProperty("reason").columnName("reason");
		entity.addIntProperty("isshow").columnName("isshow");
		entity.addIntProperty("msgStatus").columnName("msgStatus");
		entity.addStringProperty("groupId").columnName("groupId");
		entity.addStringProperty("groupName").columnName("groupName");
	}

	/**
	 * Phone contacts with nullable Boolean flags isAdd and isRegister, both stored as integers.
	 */
	private static void addPhoneContactEntity(Schema schema){
		Entity entity = schema.addEntity("PhoneContact");
		entity.addLongProperty("_id").columnName("_id").primaryKey().autoincrement();
		entity.addStringProperty("name").columnName("name");
		entity.addStringProperty("phone").columnName("phone");
		entity.addBooleanProperty("isAdd").columnName("isAdd");
		entity.addBooleanProperty("isRegister").columnName("isRegister");
	}

	/**
	 * Memos whose createDate and updateDate are String columns, unlike the Date columns in Suser,
	 * so they are stored and sorted as text.
	 */
	private static void addUser_MemoEntity(Schema schema){
		Entity entity = schema.addEntity("User_Memo");
		entity.addLongProperty("_id").columnName("_id").primaryKey().autoincrement();
		entity.addStringProperty("userId").columnName("userId");
		entity.addStringProperty("content").columnName("content");
		entity.addStringProperty("createDate").columnName("createDate");
		entity.addStringProperty("updateDate").columnName("updateDate");
	}

	/**
	 * Private reminders in which every field, including the flags and the remind date and time, is
	 * a nullable String.
	 */
	private static void addUser_PrivateClockEntity(Schema schema){
		Entity entity = schema.addEntity("User_PrivateClock");
		entity.addLongProperty("_id").columnName("_id").primaryKey().autoincrement();
		entity.addStringProperty("userId").columnName("userId");
		entity.addStringProperty("title").columnName("title");
		entity.addStringProperty("remarks").columnName("remarks");
		entity.addStringProperty("remindDate").columnName("remindDate");
		entity.addStringProperty("remindTime").columnName("remindTime");
		entity.addStringProperty("isRepeat").columnName("isRepeat");
		entity.addStringProperty("repeatType").columnName("repeatType");
		entity.addStringProperty("souce").columnName("souce");
		entity.addStringProperty("isShare").columnName("isShare");
		entity.addStringProperty("isFinish").columnName("isFinish");
		entity.addStringProperty("createDate").columnName("createDate");
		entity.addStringProperty("isAdvance").columnName("isAdvance");
	}

	/**
	 * Daily step totals per user. Every column is notNull, so the generated fields are primitives
	 * such as int stepNum, float km and boolean isUpload, and the day is kept three ways: year,
	 * month and day numbers, a date String, and dayLong.
	 */
	private static void addUser_SportDayModel(Schema schema){
		Entity entity = schema.addEntity("User_SportDay");
		entity.addLongProperty("_id").columnName("_id").primaryKey().autoincrement();
		entity.addStringProperty("userId").columnName("userId").notNull();
		entity.addIntProperty("year").columnName("year").notNull();
		entity.addIntProperty("month").columnName("month").notNull();
		entity.addIntProperty("week").columnName("week").notNull();
		entity.addIntProperty("dayOfWeek").columnName("dayOfWeek").notNull();
		entity.addIntProperty("day").columnName("day").notNull();
		entity.addIntProperty("stepNum").columnName("stepNum").notNull();
		entity.addFloatProperty("km").columnName("km").notNull();
		entity.addIntProperty("calorie").columnName("calorie").notNull();
		entity.addIntProperty("targetNum").columnName("targetNum").notNull();
		entity.addIntProperty("reaches").columnName("reaches").notNull();
		entity.addStringProperty("date").columnName("date").notNull();
		entity.addLongProperty("dayLong").columnName("dayLong").notNull();
		entity.addStringProperty("timeZone").columnName("timeZone").notNull();
		entity.addBooleanProperty("isUpload").columnName("isUpload").notNull();
	}

	/**
	 * Hourly step counts; sportDayId is a plain notNull long with no declared relation, so the
	 * generated code does not join it to User_SportDay.
	 */
	private static void addUser_SportHourModel(Schema schema){
		Entity entity = schema.addEntity("User_SportHour");
		entity.addLongProperty("_id").columnName("_id").primaryKey().autoincrement();
		entity.addStringProperty("userId").columnName("userId").notNull();
		entity.addStringProperty("date").columnName("date").notNull();
		entity.addLongProperty("dayLong").columnName("dayLong").notNull();
		entity.addIntProperty("hour").columnName("hour").notNull();
		entity.addIntProperty("stepNum").columnName("stepNum").notNull();
		entity.addLongProperty("sportDayId").columnName("sportDayId").notNull();
		entity.addBooleanProperty("isUpload").columnName("isUpload").notNull();
	}

	/**
	 * Monthly totals; calorie here is a Float, while User_SportDay and Suser store calorie as Int.
	 */
	public static void addUser_SportMonthModel(Schema schema){
		Entity entity = schema.addEntity( "User_SportMonth" );
		entity.addLongProperty( "_id" ).columnName( "_id" ).primaryKey().autoincrement();
		entity.addStringProperty( "userId" ).columnName( "userId" ).notNull();
		entity.addIntProperty( "year" ).columnName( "year" ).notNull();
		entity.addIntProperty( "month" ).columnName( "month" ).notNull();
		entity.addIntProperty( "steps" ).columnName( "steps" ).notNull();
		entity.addFloatProperty( "km" ).columnName( "km" ).notNull();
		entity.addFloatProperty( "calorie" ).columnName( "calorie" ).notNull();
	}

	public static void main(String[] args) throws Exception {

		// The version becomes the schema version of the generated code, and the package holds the
		// entity classes; DAO classes go to the separate package set on the next line.
		Schema schema = new Schema(SCHEMA_VERSION, "com.solsatec.model");
		schema.setDefaultJavaPackageDao("com.solsatec.model.dao");
		// Hand-written entities, the IM and user tables last.
		addCast_NoticeEntity(schema);
		addCast_VIPContactEntity(schema);
		addUser_MemoEntity(schema);
		addUser_PrivateClockEntity(schema);
		addUser_SportDayModel(schema);
		addUser_SportHourModel(schema);
		addUser_SportMonthModel(schema);
		addCast_CollectLocationModel(schema);
		addCast_ConfigModel(schema);

		addSuserEntity(schema);
		addGroupEntity(schema);
		addGroupUserEntity(schema);
		addInviteMessageEntity(schema);
		addPhoneContactEntity(schema);

		// generateAll reads the whole schema at once, so every entity must be added before this
		// call; the output path is relative, so run the program from the project root for the
		// files to land in the app module.
		DaoGenerator generator = new DaoGenerator();
		generator.generateAll(schema, "./app/src/main/java");
	}

}

package com.solsatec.controller.db;

import com.solsatec.model2.ValuePair;
import com.solsatec.model2.Placeholder;
import com.solsatec.model2.Counter;
import com.solsatec.model2.EmptyHolder;
import com.solsatec.model2.EmptyRecord;

import de.greenrobot.a.b_2;
import de.greenrobot.a.d;
import de.greenrobot.a.i;
import de.greenrobot.a.j;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Date;

/**
 * 描述: 数据库bean
 */
public class GreenDaoGenerator {

	/**
	 * Passed as the first argument when main creates the schema; every entity below is added to
	 * that one schema.
	 */
	public static final int SCHEMA_VERSION = 19;

	private static void addCast_CollectLocationModel(j schema){
		d entity = schema.a("Cast_CollectLocation");
		entity.c("_id").a("_id").a().b();
		entity.f("userId").a("userId");
		entity.f("location").a("location");
		entity.e("latitude").a("latitude");
		entity.e("longitude").a("longitude");
	}

	private static void addCast_ConfigModel(j schema){
		d entity = schema.a("Cast_Config");
		entity.c("_id").a("_id").a().b();
		entity.f("userId").a("userId").c();
		entity.f("psn").a("psn").c();
		entity.b("light").a("light").c();
		entity.b("volume").a("volume").c();
		entity.f("bluetoothName").a("bluetoothName").c();
		entity.b("wearHabit").a("wearHabit").c();
		entity.f("systemLanguage").a("systemLanguage").c();
		entity.c("updateDate").a("updateDate").c();
	}

	private static void addCast_NoticeEntity(j schema) {
		d entity = schema.a("Cast_Notice");
		entity.c("_id").a("_id").a().b();
		entity.f("icon").a("icon");
		entity.f("name").a("name");
		entity.a("isOpen").a("isOpen");
		entity.a("isSys").a("isSys");
		entity.f("packageName").a("packageName");
	}

	private static void addCast_VIPContactEntity(j schema){
		d entity = schema.a("Cast_VIPContact");
		entity.c("_id").a("_id").a().b();
		entity.f("id").a("id");
		entity.f("userId").a("userId");
		entity.f("vipIndex").a("vipIndex");
		entity.f("name").a("name");
		entity.f("linkers").a("linkers");
		entity.f("headPic").a("headPic");
		entity.f("contactsId").a("contactsId");
		entity.f("header").a("header");
		entity.b("indexId").a("indexId");
	}

	private static void addEntity( j schema ){
		d entity = schema.a("TaskCall");
		entity.b("_id").a("_id").a().b();
		entity.f("userId").a("userId");
		entity.f("title").a("title");
		entity.f("remarks").a("remarks");
		entity.g("remindTime").a("remindTime");
	}

	/**
	 * Names the entity after the class's simple name, so renaming one of these model classes
	 * renames its entity. Columns come only from fields the class itself declares, not inherited
	 * ones, and getDeclaredFields returns them in no guaranteed order.
	 */
	private static void addModel( Class model,j schema){
		d entity = schema.a(model.getSimpleName());
		entity.c("_id").a().b();
		Field[] fields = model.getDeclaredFields();
		for( Field field : fields ){
			Class type = field.getType();
			try {
				//添加对象到数据库
				i fieldType = i.String;
				// Primitive and boxed types map to the same constant, and both java.util.Date and
				// java.sql.Date map to i.Date. Every other type, such as char, short, byte, enums
				// or objects, falls to i.String.
				if( type == long.class || type == Long.class ){
					fieldType = i.Long;
				}else if( type == int.class || type == Integer.class ){
					fieldType = i.Int;
				}else if( type == float.class || type == Float.class ){
					fieldType = i.Float;
				}else if( type == double.class || type == Double.class ){
					fieldType = i.Double;
				}else if( type == Date.class || type == java.sql.Date.class ){
					fieldType = i.Date;
				}else if( type == boolean.class || type == Boolean.class ){
					fieldType = i.Boolean;
				} else {
					fieldType = i.String;
				}
				// The field name is passed to both calls, so the Java field name is used exactly
				// as declared.
				entity.a( fieldType, field.getName() ).a(field.getName());
			}catch ( Exception e ){
				e.printStackTrace();
			}
		}
	}

	private static void addUser_MemoEntity(j schema){
		d entity = schema.a("User_Memo");
		entity.c("_id").a("_id").a().b();
		entity.f("userId").a("userId");
		entity.f("content").a("content");
		entity.f("createDate").a("createDate");
		entity.f("updateDate").a("updateDate");
	}

	private static void addUser_PrivateClockEntity(j schema){
		d entity = schema.a("User_PrivateClock");
		entity.c("_id").a("_id").a().b();
		entity.f("userId").a("userId");
		entity.f("title").a("title");
		entity.f("remarks").a("remarks");
		entity.f("remindDate").a("remindDate");
		entity.f("remindTime").a("remindTime");
		entity.f("isRepeat").a("isRepeat");
		entity.f("repeatType").a("repeatType");
		entity.f("souce").a("souce");
		entity.f("isShare").a("isShare");
		entity.f("isFinish").a("isFinish");
		entity.f("createDate").a("createDate");
		entity.f("isAdvance").a("isAdvance");
	}

	private static void addUser_SportDayModel(j schema){
		d entity = schema.a("User_SportDay");
		entity.c("_id").a("_id").a().b();
		entity.f("userId").a("userId").c();
		entity.b("year").a("year").c();
		entity.b("month").a("month").c();
		entity.b("week").a("week").c();
		entity.b("dayOfWeek").a("dayOfWeek").c();
		entity.b("day").a("day").c();
		entity.b("stepNum").a("stepNum").c();
		entity.d("km").a("km").c();
		entity.b("calorie").a("calorie").c();
		entity.b("targetNum").a("targetNum").c();
		entity.b("reaches").a("reaches").c();
		entity.f("date").a("date").c();
		entity.c("dayLong").a("dayLong").c();
		entity.f("timeZone").a("timeZone").c();
		entity.a("isUpload").a("isUpload").c();
	}

	private static void addUser_SportHourModel(j schema){
		d entity = schema.a("User_SportHour");
		entity.c("_id").a("_id").a().b();
		entity.f("userId").a("userId").c();
		entity.f("date").a("date").c();
		entity.c("dayLong").a("dayLong").c();
		entity.b("hour").a("hour").c();
		entity.b("stepNum").a("stepNum").c();
		entity.c("sportDayId").a("sportDayId").c();
		entity.a("isUpload").a("isUpload").c();
	}

	public static void addUser_SportMonthModel(j schema){
		d entity = schema.a( "User_SportMonth" );
		entity.c( "_id" ).a( "_id" ).a().b();
		entity.f( "userId" ).a( "userId" ).c();
		entity.b( "year" ).a( "year" ).c();
		entity.b( "month" ).a( "month" ).c();
		entity.b( "steps" ).a( "steps" ).c();
		entity.d( "km" ).a( "km" ).c();
		entity.d( "calorie" ).a( "calorie" ).c();
	}

	/**
	 * Run as a standalone Java program. The output path is relative, so it resolves against the
	 * working directory and must be launched from the directory that contains app.
	 */
	public static void main(String[] args) throws IOException {

		j schema = new j(SCHEMA_VERSION, "com.solsatec.model");
		schema.b("com.solsatec.model.dao");
		// Hand-written entities are added first, then the ones built by reflection from the model2
		// classes.
		addCast_NoticeEntity(schema);
		addCast_VIPContactEntity(schema);
		addUser_MemoEntity(schema);
		addUser_PrivateClockEntity(schema);
		addUser_SportDayModel(schema);
		addUser_SportHourModel(schema);
		addUser_SportMonthModel(schema);
		addCast_CollectLocationModel(schema);
		addCast_ConfigModel(schema);

		addModel( EmptyHolder.class,schema );
		addModel( ValuePair.class,schema );
		addModel( EmptyRecord.class,schema );
		addModel( Placeholder.class,schema );
		addModel( Counter.class,schema );

		b_2 generator = new b_2();
		generator.a(schema, "./app/src/main/java");
	}

}

/*
 * Reads the city list from a SQLite file bundled as the asset city.db. openCityDB copies that
 * asset into the app's data folder the first time and opens it into the shared static db field.
 * getAllCity then reads every row of the city table into City objects, and closes and clears the
 * field. getCities passes getAllCity to the inherited makeObservable.
 */
package com.learning.android.data.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.learning.android.CircleApplication;
import com.learning.android.bean.City;
import com.subcontracting.core.BaseApplication;
import com.subcontracting.core.a.b.b_2;
import com.subcontracting.core.b.h;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class TDSelectCity extends b_2 {

    public static final String CITY_DB_NAME = "city.db";

    private static SQLiteDatabase db;

    private static final String CITY_TABLE_NAME = "city";



    /**
     * Keeps the text before the first "市", or failing that before the first "县": for "苏州市", split
     * gives ["苏州"], so "苏州" is returned.
     */
    private String parseName(String name){
        if(name.contains("市")){
            return name.split("市")[0];
        }else if(name.contains("县")){
            return name.split("县")[0];
        }
        return name;
    }

    /**
     * Opens the database again on each call, because the finally block closes it and sets db to
     * null.
     */
    static List<City> getAllCity() {
        openCityDB(CircleApplication.gContext);
        List<City> list = new ArrayList<City>();
        Cursor cursor = db.rawQuery("SELECT * FROM " + CITY_TABLE_NAME, null);
        try {
            while (cursor.moveToNext()) {
                String province = cursor.getString(cursor.getColumnIndex("province"));
                String name = cursor.getString(cursor.getColumnIndex("city"));
                String number = cursor.getString(cursor.getColumnIndex("number"));
                String allPinYin = cursor.getString(cursor.getColumnIndex("allpy"));
                String firstPinYin = cursor.getString(cursor.getColumnIndex("allfirstpy"));
                String pinyin = cursor.getString(cursor.getColumnIndex("firstpy"));
                    // The constructor takes firstpy before allpy and allfirstpy, which is a
                    // different order from the reads above.
                    City city = new City(province,name,number,pinyin,allPinYin,firstPinYin);
                    list.add(city);
            }
        } catch (Exception e) {
            // If a row fails, the cities read before it are still returned.
            e.printStackTrace();
        } finally {
            cursor.close();
            db.close();
            db = null;
        }
        return list;
    }

    public static Observable<List<City>> getCities(){
        return makeObservable(()->getAllCity());
    }

    public static void openCityDB(Context context) {
        // 获得city.db文件的绝对路径
        String databaseFilename = "/data" + Environment.getDataDirectory().getAbsolutePath() + File.separator
                + BaseApplication.gContext.getPackageName() + File.separator + CITY_DB_NAME;
        File dbf = new File(databaseFilename);
        // The asset is copied only when the file is missing, so an existing copy is never
        // replaced.
        if (!dbf.exists()) {
            h.a("db is not exist!");
            try {
                InputStream is = context.getAssets().open(CITY_DB_NAME);
                FileOutputStream os = new FileOutputStream(dbf);
                byte[] buffer = new byte[1024];
                int count = 0;
                // Copies in chunks of up to 1024 bytes until read returns -1 at the end of the
                // asset.
                while ((count = is.read(buffer)) != -1) {
                    os.write(buffer, 0, count);
                    os.flush();
                }
                os.close();
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
                // Any IOException while copying ends the whole process with exit status 0.
                System.exit(0);
            }
        }
        // 获得指定路径下的SQLiteDatabase
        db = context.openOrCreateDatabase(databaseFilename, Context.MODE_PRIVATE, null);
    }
}

/*
 * Keeps a feedback form's setup and its answers in a local SQLite database, and exports the
 * answers as CSV reports. onCreate builds six tables and seeds them with field types, default form
 * fields, the options for the select fields, one login row and a greeting message. The
 * form-building methods read and extend the field tables, and saveCustomerData stores one
 * submitted form. Answers are kept one row per field, grouped by a shared customer_id, so both
 * report methods first collect the distinct field names and customer ids and then rebuild one CSV
 * line per customer. Most methods open their own database handle and close it before returning.
 */
package com.melravan.feedback.petrolbunkdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import com.melravan.feedback.Bean.CreatedFieldsBean;
import com.melravan.feedback.Bean.CustomerDataBean;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class DatabaseHelper extends SQLiteOpenHelper {

    public static String dbName = "PetrolBunk";
    /**
     * Reports go under a Report folder at the external storage root; both export methods create it
     * with mkdirs when it is absent.
     */
    private static String FILE_PATH_REPORTS = Environment.getExternalStorageDirectory() + "/Report/";

    private static String LOGIN_TABLE = "login";
    private static String ID = "Id";
    private static String LOGIN_NAME = "login_name";
    private static String PASSWORD = "Password";
    private static String DATE = "date";

    private static String FIELDS_TYPES_TABLE = "Fields_Types";
    private static String FIELDS_TYPE = "Fields_Type";


    private static String MSG_TABLE = "Message_table";
    private static String MSG = "message";

    private static String CREATED_FIELDS_TABLE = "Created_fields_table";
    public static String FIELD_NAME = "field_name";
    public static String FIELD_TYPE = "field_type";
    public static String PRIORITY = "priority";

    private static String FIELD_SPECIFIC_DATA_TABLE ="Field_specific_data_table";
    private static String FIELDS_DATA = "field_data";
    private static String TYPE = "Type";
    private static String FK_CREATED_FIELDS = "fk_created_fields";

    private static String CUSTOMER_DATA_TABLE ="Customer_data_table";
    private static String CUSTOMER_ID = "customer_id";
    private static String CUSTOMER_META_DATA = "customer_meta_data";
    private static String CUSTOMER_META_FIELD = "customer_meta_field";


    /**
     * The date column holds dd-MM-yyyy text made by getDate, so a comparison has to parse it back,
     * as getDateValidate does, rather than compare strings.
     */
    private static String CREATE_LOGIN_TABLE = "CREATE TABLE " + LOGIN_TABLE + " ( " + ID + " INTEGER PRIMARY KEY," + LOGIN_NAME + " TEXT," + PASSWORD + " TEXT ," + DATE + " TEXT )";
    private static String CREATE_FIELDS_TYPES_TABLE = "CREATE TABLE " + FIELDS_TYPES_TABLE + " ( " + ID + " INTEGER PRIMARY KEY," + FIELDS_TYPE + " TEXT )";
    private static String CREATE_MSG_TABLE = "CREATE TABLE " + MSG_TABLE + " ( " + ID + " INTEGER PRIMARY KEY," + MSG + " TEXT )";


    /**
     * Field definitions shown on the form; priority sets their display order in getCreatedFields.
     */
    public static String CREATE_CREATED_FIELDS_TABLE = "CREATE TABLE " + CREATED_FIELDS_TABLE + " ( " + ID + " INTEGER PRIMARY KEY," + FIELD_NAME + " TEXT," + FIELD_TYPE + " TEXT," + PRIORITY + " INTEGER)";
    /**
     * Options for Select-type fields; fk_created_fields holds the Id of the owning created-fields
     * row, and getSpinnerData and deleteCreatedField find options through it.
     */
    public static String CREATE_FIELD_SPECIFIC_DATA_TABLE = "CREATE TABLE " + FIELD_SPECIFIC_DATA_TABLE + " ( " + ID + " INTEGER PRIMARY KEY," + TYPE + " TEXT,"+ FK_CREATED_FIELDS + " INTEGER," + FIELDS_DATA + " TEXT)";
    /**
     * Answers are stored one row per field, not one column per field, so adding a form field needs
     * no schema change; customer_id groups the rows of one submission, customer_meta_field holds
     * the field name and customer_meta_data its value.
     */
    public static String CREATE_CUSTOMER_DATA_TABLE = "CREATE TABLE " + CUSTOMER_DATA_TABLE + " ( " + ID + " INTEGER PRIMARY KEY," + CUSTOMER_ID + " INTEGER,"+ CUSTOMER_META_FIELD + " TEXT," + CUSTOMER_META_DATA + " TEXT," + DATE + " TEXT)";

    public DatabaseHelper(Context context) {
        // Passes version 2 to SQLiteOpenHelper, which runs onCreate only when the database file
        // does not exist yet.
        super(context, dbName, null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        db.execSQL(CREATE_FIELDS_TYPES_TABLE);
        db.execSQL(CREATE_CREATED_FIELDS_TABLE);
        db.execSQL(CREATE_FIELD_SPECIFIC_DATA_TABLE);
        db.execSQL(CREATE_CUSTOMER_DATA_TABLE);
        db.execSQL(CREATE_LOGIN_TABLE);
        db.execSQL(CREATE_MSG_TABLE);
        // Seeds row Id 1, the only row saveMessage updates.
        db.execSQL(" INSERT INTO " + MSG_TABLE + " VALUES(" +" 1,'Hi [name] , Thank you for giving feedback')");

        // The seeded login row gets a date ten days after today, and getDateValidate later
        // compares selected dates against it.
        String date = getDate(10);
        db.execSQL(" INSERT INTO " + LOGIN_TABLE + " VALUES(" + " 1,'admin','admin','" + date + "')");
        db.execSQL(" INSERT INTO " + FIELDS_TYPES_TABLE + " VALUES(" + " 1, 'Text')");
        db.execSQL(" INSERT INTO " + FIELDS_TYPES_TABLE + " VALUES(" + " 2, 'Select')");
        db.execSQL(" INSERT INTO " + FIELDS_TYPES_TABLE + " VALUES(" + " 3, 'DatePicker')");
        db.execSQL(" INSERT INTO " + FIELDS_TYPES_TABLE + " VALUES(" + " 4, 'TextArea')");
        db.execSQL(" INSERT INTO " + FIELDS_TYPES_TABLE + " VALUES(" + " 5, 'Number')");
        db.execSQL(" INSERT INTO " + FIELDS_TYPES_TABLE + " VALUES(" + " 6, 'PhoneNumber')");
        db.execSQL(" INSERT INTO " + FIELDS_TYPES_TABLE + " VALUES(" + " 7, 'Email')");
        db.execSQL(" INSERT INTO " + FIELDS_TYPES_TABLE + " VALUES(" + " 8, 'CheckBox')");

        // Seeded field Ids 1 to 9 have priority equal to their Id; the quoted priorities '3' and
        // '7' are stored as integers through INTEGER column affinity, so ORDER BY priority still
        // sorts them as numbers.
        db.execSQL(" INSERT INTO " + CREATED_FIELDS_TABLE + " VALUES(" + " 1,'Customer Name','Text',1)");
        db.execSQL(" INSERT INTO " + CREATED_FIELDS_TABLE + " VALUES(" + " 2,'Contact Number','PhoneNumber',2)");
        db.execSQL(" INSERT INTO " + CREATED_FIELDS_TABLE + " VALUES(" + " 3,'E-Mail','Email','3')");
        db.execSQL(" INSERT INTO " + CREATED_FIELDS_TABLE + " VALUES(" + " 4,'Vehicle Number','Text',4)");
        db.execSQL(" INSERT INTO " + CREATED_FIELDS_TABLE + " VALUES(" + " 5,'Date Of Birth','DatePicker',5)");
        db.execSQL(" INSERT INTO " + CREATED_FIELDS_TABLE + " VALUES(" + " 6,'Type of Vehicle','Select',6)");
        db.execSQL(" INSERT INTO " + CREATED_FIELDS_TABLE + " VALUES(" + " 7,'Fuel Type','Select','7')");
        db.execSQL(" INSERT INTO " + CREATED_FIELDS_TABLE + " VALUES(" + " 8,'Quality Of Service','Select',8)");
        db.execSQL(" INSERT INTO " + CREATED_FIELDS_TABLE + " VALUES(" + " 9,'Customer Remarks','TextArea',9)");

        // Options for seeded fields 6, 7 and 8; the quoted foreign keys are likewise stored as
        // integers, which matches the numeric comparison in getSpinnerData.
        db.execSQL(" INSERT INTO " + FIELD_SPECIFIC_DATA_TABLE + " VALUES(" + " 1,'Select','6','Two Wheeler')");
        db.execSQL(" INSERT INTO " + FIELD_SPECIFIC_DATA_TABLE + " VALUES(" + " 2,'Select','6','Car')");
        db.execSQL(" INSERT INTO " + FIELD_SPECIFIC_DATA_TABLE + " VALUES(" + " 3,'Select','6','Bus')");
        db.execSQL(" INSERT INTO " + FIELD_SPECIFIC_DATA_TABLE + " VALUES(" + " 4,'Select','6','Truck')");
        db.execSQL(" INSERT INTO " + FIELD_SPECIFIC_DATA_TABLE + " VALUES(" + " 5,'Select','6','Others')");
        db.execSQL(" INSERT INTO " + FIELD_SPECIFIC_DATA_TABLE + " VALUES(" + " 6,'Select','7','Petrol')");
        db.execSQL(" INSERT INTO " + FIELD_SPECIFIC_DATA_TABLE + " VALUES(" + " 7,'Select','7','Diesel')");
        db.execSQL(" INSERT INTO " + FIELD_SPECIFIC_DATA_TABLE + " VALUES(" + " 8,'Select','8','Excellent')");
        db.execSQL(" INSERT INTO " + FIELD_SPECIFIC_DATA_TABLE + " VALUES(" + " 9,'Select','8','Very Good')");
        db.execSQL(" INSERT INTO " + FIELD_SPECIFIC_DATA_TABLE + " VALUES(" + " 10,'Select','8','Satisfactory')");
        db.execSQL(" INSERT INTO " + FIELD_SPECIFIC_DATA_TABLE + " VALUES(" + " 11,'Select','8','Improvement')");




    }

    /**
     * Returns today shifted by expDate days in dd-MM-yyyy form: 0 gives today and 10 gives the day
     * ten days ahead, with Calendar rolling over the end of a month or year.
     */
    private String getDate( int expDate) {

        final Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, expDate);

        Date today = cal.getTime();
        SimpleDateFormat simpleDate = new SimpleDateFormat("dd-MM-yyyy");
        String datewe = simpleDate.format(today);

        return datewe;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }


    /**
     * Returns the field type names in Id order, which with the seed data runs from Text to
     * CheckBox; column 1 holds the name because column 0 is Id.
     */
    public ArrayList<String>getInputFields(){
        ArrayList<String> inputFieldsList=new ArrayList<>();
        SQLiteDatabase db=getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM "+ FIELDS_TYPES_TABLE+ " ORDER BY "+ ID+" ASC ",null);
        while (cursor.moveToNext()) {
            inputFieldsList.add(cursor.getString(1));
            System.out.println(" get  inputFieldsList   :"+cursor.getString(1));
        }


        db.close();
        cursor.close();
        return inputFieldsList;
    }

    /**
     * Maps each created-fields row to a bean by column position (Id, name, type, priority), sorted
     * by priority so that a field's priority decides its place on the form.
     */
    public ArrayList<CreatedFieldsBean> getCreatedFields() {
        ArrayList<CreatedFieldsBean>createdFieldsList=new ArrayList<>();
        SQLiteDatabase db=getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM "+ CREATED_FIELDS_TABLE+ " ORDER BY "+ PRIORITY +" ASC ",null);
        while (cursor.moveToNext()) {
            CreatedFieldsBean createdFieldsBean=new CreatedFieldsBean();
            createdFieldsBean.setId(cursor.getLong(0));
            createdFieldsBean.setFieldName(cursor.getString(1));
            createdFieldsBean.setFieldType(cursor.getString(2));
            createdFieldsBean.setPriority(cursor.getLong(3));
            createdFieldsList.add(createdFieldsBean);

            System.out.println(" get  CreatedFields   :"+cursor.getString(1));
        }


        db.close();
        cursor.close();
        return createdFieldsList;
    }

    /**
     * Builds the choice list for one Select field: index 0 is always the "-Select-" placeholder,
     * followed by the option texts from column 3 in Id order, so a field with no options yields a
     * one-element list. The capitalised column name in the WHERE clause still matches because
     * SQLite identifiers are case-insensitive.
     */
    public ArrayList<String> getSpinnerData(long fkId) {
        SQLiteDatabase db=getReadableDatabase();
        Cursor cursor=db.rawQuery("SELECT * FROM "+FIELD_SPECIFIC_DATA_TABLE+" WHERE FK_CREATED_FIELDS= "+fkId+ " ORDER BY "+ ID +" ASC ",null);
        ArrayList<String>specificData=new ArrayList<>();
        specificData.add(0,"-Select-");
        while(cursor.moveToNext()){
            specificData.add(cursor.getString(3));
            System.out.println(" get  getSpinnerData   :"+cursor.getString(3));

        }



        db.close();
        cursor.close();
        return specificData;
    }

    /**
     * Inserts a field with no options and returns the new row Id, or -1 when SQLiteDatabase.insert
     * fails.
     */
    public long addingMoreFieldsToDB(CreatedFieldsBean createdFieldsBean) {
        SQLiteDatabase db= getWritableDatabase();
        ContentValues contentValues=new ContentValues();
        contentValues.put(FIELD_NAME,createdFieldsBean.getFieldName());
        contentValues.put(FIELD_TYPE,createdFieldsBean.getFieldType());
        contentValues.put(PRIORITY,createdFieldsBean.getPriority());

        long added = db.insert(CREATED_FIELDS_TABLE,null,contentValues);
        System.out.println("  //////////////"+" addingMoreFieldsToDB "+added);
        return added;
    }

    /**
     * Inserts the field, then one option row for each string in addNewFields, each tagged with the
     * field's type and linked to the new field's Id.
     */
    public long addingMoreFieldsWithDataToDB(CreatedFieldsBean createdFieldsBean, ArrayList<String> addNewFields) {
        SQLiteDatabase db= getWritableDatabase();
        ContentValues contentValues=new ContentValues();
        contentValues.put(FIELD_NAME,createdFieldsBean.getFieldName());
        contentValues.put(FIELD_TYPE,createdFieldsBean.getFieldType());
        contentValues.put(PRIORITY,createdFieldsBean.getPriority());

        long added = db.insert(CREATED_FIELDS_TABLE,null,contentValues);
        System.out.println("  //////////////"+" CREATED_FIELDS_TABLE "+added);
        Cursor cursor = null;
        if (added >0 ) {
            // The new field's Id is taken as the highest Id in the table, which matches the row
            // just inserted as long as it received the largest Id; the table name written in
            // capitals resolves case-insensitively.
            cursor = db.rawQuery("SELECT id from CREATED_FIELDS_TABLE order by ID DESC limit 1", null);
            long id = 0;
            if (cursor != null && cursor.moveToFirst()) {
                id = cursor.getLong(0); //The 0 is the column index, we only have 1 column, so the index is 0
            }
            // id stays 0 when no row came back, and then no options are written.
            if (id >0){
                // One ContentValues is reused: each pass overwrites the same three keys, so every
                // insert writes a complete row.
                ContentValues values = new ContentValues();
                for (int i=0 ; i<addNewFields.size() ; i++){
                    values.put(TYPE,createdFieldsBean.getFieldType());
                    values.put(FK_CREATED_FIELDS,id);
                    values.put(FIELDS_DATA,addNewFields.get(i));
                    System.out.println("  ////////////////////  addNewFields.get(i) "+ addNewFields.get(i));
                    // added is overwritten on each insert, so the method returns the last option's
                    // row Id, the field's row Id when addNewFields is empty, or -1 when the field
                    // insert failed.
                    added = db.insert(FIELD_SPECIFIC_DATA_TABLE,null,values);
                }
            }
        }

        System.out.println("  ////////////////////  FIELD_SPECIFIC_DATA_TABLE" + added);
        db.close();
        cursor.close();
        return added;
    }

    /**
     * Stores one submitted form: each bean becomes one row, and all of them share a fresh
     * customer_id and today's date.
     */
    public long saveCustomerData(ArrayList<CustomerDataBean> customerDataBeanList) {
        SQLiteDatabase db=getWritableDatabase();
        ContentValues contentValues=new ContentValues();
        long id = 0;
        // Reads customer_id from the row with the highest Id, the most recent submission. With an
        // empty table id stays 0 and the first customer gets 1; if the last customer was 7, the
        // new one is 8.
        Cursor cursor = db.rawQuery("SELECT customer_id from CUSTOMER_DATA_TABLE order by ID DESC limit 1", null);
        if (cursor != null && cursor.moveToFirst()) {
            id = cursor.getLong(0); //The 0 is the column index, we only have 1 column, so the index is 0
            System.out.println("  lastId  "+id);
        }
        long addId = id+1;
        long added = 0;
        for (int i=0 ; i< customerDataBeanList.size(); i++) {
            System.out.println(customerDataBeanList.get(i).getCustomerMetaField()+ "  :  " +customerDataBeanList.get(i).getCustomerMetaData());
            // All four keys are put again on every pass of the reused ContentValues, so no value
            // carries over from the previous row.
            contentValues.put(CUSTOMER_ID,addId);
            contentValues.put(CUSTOMER_META_FIELD, customerDataBeanList.get(i).getCustomerMetaField());
            contentValues.put(CUSTOMER_META_DATA, customerDataBeanList.get(i).getCustomerMetaData());
            contentValues.put(DATE,getDate(0));
            // Returns the row Id of the last insert; an empty list leaves it at 0.
            added=db.insert(CUSTOMER_DATA_TABLE,null,contentValues);
        }

        db.close();
        cursor.close();
        return added;
    }

    /**
     * Writes every stored submission to test.csv in the reports folder, overwriting it: a header
     * line of distinct field names, then one line per customer id.
     */
    public void getCustomerDetails() {

        ArrayList<String>info=new ArrayList<>();
        ArrayList<Integer>customerIDList = getCustomerList();
        ArrayList<String>customerMetaFieldList = getCustomerMetaFieldList();


        SQLiteDatabase db=getReadableDatabase();

        System.out.println("");
        //get the customer Data
        FileWriter fileWriter = null;

        try {
            // k is the index of the next header column to fill for the current customer; it is
            // reset to 0 after each customer's line.
            int k =0;
            File fileDir = new File(FILE_PATH_REPORTS);
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
            File fileCreate = new File(fileDir,"test.csv");
            fileCreate.createNewFile();

            fileWriter = new FileWriter(fileCreate);
            for( int i=0 ; i<customerMetaFieldList.size();i++){

                System.out.print("  : "+customerMetaFieldList.get(i));
                fileWriter.append(csvValue(customerMetaFieldList.get(i)));
                // Every cell, the last one included, is followed by a comma, so each line ends
                // with a trailing delimiter.
                fileWriter.append(COMMA_DELIMITER);

            }
            System.out.println("");

            fileWriter.append(NEW_LINE_SEPARATOR);

            for( int i=0 ; i<customerIDList.size();i++){

                Cursor cursor=db.rawQuery("SELECT * FROM "+CUSTOMER_DATA_TABLE +" WHERE "+CUSTOMER_ID+" = "+customerIDList.get(i),null);

                // Rows are matched to header columns by field name. With header Name, Phone, Email
                // and a customer who has rows Name and Email: Name matches column 0 and k becomes
                // 1; Email misses column 1, so "-" goes in for Phone, the scan finds Email at
                // column 2, its value is added and k becomes 3. The line reads value,-,value.
                while(cursor.moveToNext()){


                    // Once k reaches the header size, any further rows for this customer are
                    // ignored.
                    if (k<customerMetaFieldList.size()){

                        if (cursor.getString(2).equals(customerMetaFieldList.get(k))){
                            k++;
                            info.add(cursor.getString(3));

                        }else {

                            // pad the columns this customer has no value for
                            k++;
                            info.add("-");
                            // Scans forward from the column after the missed one. Each column
                            // passed over gets "-"; on a match, k moves past it and l is set to
                            // the size to end the scan.
                            for (int l=k;l<customerMetaFieldList.size();l++){

                                if (cursor.getString(2).equals(customerMetaFieldList.get(l))){
                                    k=l+1;
                                    info.add(cursor.getString(3));
                                    l=customerMetaFieldList.size();
                                }else {
                                    info.add("-");
                                }

                            }
                        }



                    }
                }
                // A customer's cells are written only after all of their rows have been read, and
                // columns after the last matched one get no cell.
                cursor.close();
                for (int j=0 ;j < info.size() ; j++){
                    System.out.print("  : "+info.get(j));
                    fileWriter.append(csvValue(info.get(j)));
                    fileWriter.append(COMMA_DELIMITER);


                }

                fileWriter.append(NEW_LINE_SEPARATOR);
                System.out.println("");
                info.clear();
                k=0;
            }


        } catch (Exception e) {
            // Any exception while creating or writing the file is printed and the method returns
            // normally; lines written before it stay in the file because the finally block still
            // flushes and closes the writer.
            System.out.println("Error in CsvFileWriter !!!");
            e.printStackTrace();
        } finally {
            if (fileWriter != null) {
                try {
                    fileWriter.flush();
                    fileWriter.close();
                } catch (IOException e) {
                    System.out.println("Error while flushing/closing fileWriter !!!");
                    e.printStackTrace();
                }
            }
        }




        db.close();
    }

    /**
     * Shared by both export methods and by csvValue.
     */
    private static final String COMMA_DELIMITER = ",";
    private static final String NEW_LINE_SEPARATOR = "\n";

    /**
     * A value holding a comma, a quote or a line break is quoted, with its quotes doubled, so that
     * it stays in one column. Other values are written as they are.
     */
    private static String csvValue(String value) {
        if (value.contains(COMMA_DELIMITER) || value.contains("\"") || value.contains(NEW_LINE_SEPARATOR) || value.contains("\r")) {
            return "\"" + value.replace("\"", "\"\"") + "\"";
        }
        return value;
    }

    /**
     * Returns the distinct field names found in stored answers, which become the report's header
     * columns. GROUP BY yields one row per name, ordered by the Id of the row kept for each group.
     * A field deleted from the form drops out because deleteCreatedField also removes its answers.
     */
    private ArrayList<String> getCustomerMetaFieldList() {

        SQLiteDatabase db=getReadableDatabase();
        Cursor cursor=db.rawQuery("SELECT * FROM "+CUSTOMER_DATA_TABLE+" GROUP BY "+CUSTOMER_META_FIELD+ " ORDER BY "+ ID +" ASC ",null);
        ArrayList<String>specificData=new ArrayList<>();
        while(cursor.moveToNext()){
            System.out.print("  : "+cursor.getString(2) );
            specificData.add(cursor.getString(2));
        }

        System.out.println(" ");
        db.close();
        cursor.close();

        return specificData;
    }

    /**
     * Returns each distinct customer_id once, read from column 1 of the grouped rows; the export
     * methods write one line for each entry.
     */
    private ArrayList<Integer> getCustomerList() {
        SQLiteDatabase db=getReadableDatabase();
        Cursor cursor=db.rawQuery("SELECT * FROM "+CUSTOMER_DATA_TABLE+" GROUP BY "+CUSTOMER_ID,null);
        ArrayList<Integer>specificData=new ArrayList<>();
        while(cursor.moveToNext()){
            specificData.add(cursor.getInt(1));
        }

        db.close();
        cursor.close();

        return specificData;
    }

    /**
     * Binds both values as query arguments and returns true when at least one login row matches
     * both the name and the password.
     */
    public boolean validateLogin(String userName, String password) {

        SQLiteDatabase db=getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM "+ LOGIN_TABLE+ " WHERE "+ LOGIN_NAME +" = ? AND "+ PASSWORD +" = ?",
                new String[]{String.valueOf(userName), String.valueOf(password)});
        int i = cursor.getCount();
        db.close();
        cursor.close();
        return (i > 0);
    }

    /**
     * Reads the date of the last login row and returns true when that date is on or before
     * selectedDate, with both parsed as dd-MM-yyyy. With the seeded date ten days ahead, selecting
     * today returns false, and selecting that tenth day or later returns true.
     */
    public boolean getDateValidate(String selectedDate) {

        SQLiteDatabase db=getReadableDatabase();
        String s = "SELECT * FROM "+ LOGIN_TABLE;
        String date="";
        Cursor cursor = db.rawQuery(s,null);
        while (cursor.moveToNext()) {
            date=cursor.getString(3);

        }


        db.close();
        cursor.close();
        boolean dateVale = false;
        try
        {
            SimpleDateFormat myFormat = new SimpleDateFormat("dd-MM-yyyy");

            // When there is no login row, date stays empty, parse throws ParseException and the
            // method returns false; an unparsable selectedDate ends the same way.
            Date dateExp = myFormat.parse(date);
            Date dateSelect = myFormat.parse(selectedDate);

            System.out.println(myFormat.format(dateExp));
            System.out.println(myFormat.format(dateSelect));

            if (dateExp.compareTo(dateSelect) > 0) {
                System.out.println("Date1 is after Date2");
            } else {
                if (dateExp.compareTo(dateSelect) < 0) {
                    System.out.println("Date1 is before Date2");
                } else if (dateExp.compareTo(dateSelect) == 0) {
                    System.out.println("Date1 is equal to Date2");
                } else {
                    System.out.println("How to get here?");
                }
                dateVale = true;
            }

        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        return dateVale;
    }

    /**
     * Works like getCustomerDetails, but keeps only answer rows dated between the two dd-MM-yyyy
     * arguments, and writes to a file named with today's date followed by FB.csv.
     */
    public void getCustomerDetailsBydate(String date, String dateSelected) {

        ArrayList<String>info=new ArrayList<>();
        ArrayList<Integer>customerIDList = getCustomerList();
        ArrayList<String>customerMetaFieldList = getCustomerMetaFieldList();


        SQLiteDatabase db=getReadableDatabase();

        System.out.println("");
        //get the customer Data
        FileWriter fileWriter = null;
        Cursor cursor=null;
        int k;

        try {
             k =0;
            File fileDir = new File(FILE_PATH_REPORTS);
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }

            SimpleDateFormat myFormat = new SimpleDateFormat("dd-MM-yyyy");

            // Both bounds are parsed before the file is created, so a bad date string reaches the
            // catch block before any file is made.
            Date endDate = myFormat.parse(dateSelected);
            Date startDate = myFormat.parse(date);

            File fileCreate = new File(fileDir,getDate(0)+"FB.csv");
            fileCreate.createNewFile();

            fileWriter = new FileWriter(fileCreate);
            for( int i=0 ; i<customerMetaFieldList.size();i++){

                System.out.print("  : "+customerMetaFieldList.get(i));
                fileWriter.append(csvValue(customerMetaFieldList.get(i)));
                fileWriter.append(COMMA_DELIMITER);

            }
            System.out.println("");

            fileWriter.append(NEW_LINE_SEPARATOR);

            for( int i=0 ; i<customerIDList.size();i++){
                cursor=db.rawQuery("SELECT * FROM "+CUSTOMER_DATA_TABLE +" WHERE "+CUSTOMER_ID+" = "+customerIDList.get(i),null);
                while(cursor.moveToNext()){

                    // Column 4 is the stored dd-MM-yyyy date; it is parsed because string order in
                    // that format does not follow calendar order.
                    Date date2 = myFormat.parse(cursor.getString(4));
                    // A row is kept only when its date is strictly later than date and strictly
                    // earlier than dateSelected, so rows dated on either boundary day are left out.
                    if (date2.compareTo(endDate) < 0 && startDate.compareTo(date2) < 0 ) {

                        if (k<customerMetaFieldList.size()){

                            if (cursor.getString(2).equals(customerMetaFieldList.get(k))){
                                k++;
                                info.add(cursor.getString(3));

                            }else {

                                // pad the columns this customer has no value for
                                k++;
                                info.add("-");
                                for (int l=k;l<customerMetaFieldList.size();l++){

                                    if (cursor.getString(2).equals(customerMetaFieldList.get(l))){
                                        k=l+1;
                                        info.add(cursor.getString(3));
                                        l=customerMetaFieldList.size();
                                    }else {
                                        info.add("-");
                                    }

                                }
                            }



                        }

                    }

                }
                // A customer whose rows all fall outside the range still gets a line, holding only
                // the line break.
                cursor.close();
                for (int j=0 ;j < info.size() ; j++){
                    System.out.print("  : "+info.get(j));
                    fileWriter.append(csvValue(info.get(j)));
                    fileWriter.append(COMMA_DELIMITER);


                }

                fileWriter.append(NEW_LINE_SEPARATOR);
                System.out.println("");
                info.clear();
                k=0;
            }



        } catch (Exception e) {
            System.out.println("Error in CsvFileWriter !!!");
            e.printStackTrace();
        } finally {
            if (fileWriter != null) {
                try {
                    fileWriter.flush();
                    fileWriter.close();
                    if (cursor != null) {
                        cursor.close();
                    }
                } catch (IOException e) {
                    System.out.println("Error while flushing/closing fileWriter !!!");
                    e.printStackTrace();
                }
            }
        }
        db.close();
    }

    /**
     * Overwrites the message in row Id 1, the row seeded in onCreate; update returns the number of
     * changed rows, which is 0 if that row is absent.
     */
    public void saveMessage(String msg) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv=new ContentValues();
        cv.put(MSG,msg);

        long update = db.update(MSG_TABLE, cv, ID + " = 1", null);

        System.out.println("Updated Successfully " + update);


        db.close();
    }


    /**
     * Returns the message of the last row read, or an empty string when the table is empty.
     */
    public String getMessageFromDatabase(){
        SQLiteDatabase db = getReadableDatabase();

        String selectQuery = "SELECT * FROM " + MSG_TABLE;
        String msg="";
        Cursor cursor = db.rawQuery(selectQuery, null);
        while (cursor.moveToNext()) {
            msg = cursor.getString(1);

        }

        db.close();
        cursor.close();

        return msg;
    }


    /**
     * Removes a field together with its stored answers and its options.
     */
    public void deleteCreatedField(long id) {

        SQLiteDatabase db = getWritableDatabase();
        String selectQuery="SELECT * FROM "+CREATED_FIELDS_TABLE+" WHERE "+ ID+" = "+id;

        String field_name="";
        Cursor cursor=db.rawQuery(selectQuery,null);
        while (cursor.moveToNext()){
            field_name=cursor.getString(1);
        }

        // When no field has the given id, the name stays empty and answers are left alone; the two
        // deletes below then match no rows.
        if (field_name.length() > 0){

            // Answers are linked to fields by name, not by Id, so every answer row stored under
            // that name is removed, including rows saved under another field with the same name.
            db.delete(CUSTOMER_DATA_TABLE,CUSTOMER_META_FIELD+" = ?",new String[]{field_name});

        }

        long deletedStatus = db.delete(CREATED_FIELDS_TABLE, ID + "=" + id, null);
        System.out.println("CREATED_FIELDS_TABLE status   " + deletedStatus);
        // Options are found through fk_created_fields equal to the deleted field's Id.
        long deletedOptions = db.delete(FIELD_SPECIFIC_DATA_TABLE, FK_CREATED_FIELDS + "=" + id, null);
        System.out.println("FIELD_SPECIFIC_DATA_TABLE status   " + deletedOptions);
        db.close();

    }
}

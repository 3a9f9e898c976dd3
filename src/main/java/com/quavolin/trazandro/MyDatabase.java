/*
 * Opens the product database shipped as an asset and serves three queries: all product rows as a
 * cursor, the row count, and the prefix search behind autocomplete. read returns display labels
 * and also writes each matching row's fields into the caller's prod_array at the same index, so a
 * click position finds its details.
 */
package com.quavolin.trazandro;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class MyDatabase extends SQLiteAssetHelper{

	 private static final String DATABASE_NAME = "vademecum.db";
	 private static final int DATABASE_VERSION = 170;
	 
	 public MyDatabase(Context context) {
		        super(context, DATABASE_NAME, null, DATABASE_VERSION);
		        // Forcing an upgrade at this version replaces an older installed copy with the
		        // asset instead of migrating it.
		        setForcedUpgrade(DATABASE_VERSION);
		    }
	
	
    public Cursor getProductos() {
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.query("PRODUCTOS",
                new String[] {"_id","nombre","presentacion","laboratorio",
							"drogas", "accion", "precio"},
                null, null, null, null, null);
        return cursor;
    }
	
	    public long getCount() {
        SQLiteDatabase db = this.getReadableDatabase();
        SQLiteStatement statement = null;
        try {
            statement = db.compileStatement(
                    "select count(*) from productos");
            // The statement is closed in finally, even when the query throws.
            return statement.simpleQueryForLong();
        } finally {
            if (statement != null) {
                statement.close();
            }
        }
    }
	    
	
	/*
	 * Como se carga dinamicamente el Autolistview en la caja de texto, cada vez que cambie el TEXTO
	 * */
	public MyObject[] read(String autocomplete_text, Context context) {
		
		MainActivity myMainActivity = (MainActivity)context;
		
		String sql = "";
		// nombre_cat joins the trimmed name and presentation with the price; 'Foo', '10 ml' and 12
		// become 'Foo-10 ml- $12'.
		sql += "SELECT *,TRIM(NOMBRE)||'-'||TRIM(PRESENTACION)||'- $'||precio as nombre_cat";
		    sql += " FROM  PRODUCTOS";
		    sql += " WHERE NOMBRE LIKE ?";
		    sql += " OR  DROGAS LIKE ?";	
		    sql += " OR  ACCION LIKE ?";	
		    sql += " ORDER BY  nombre,drogas,precio DESC";
		    // At most 300 rows return, keeping every index well inside the 50000 rows of
		    // prod_array.
		    sql += " LIMIT 0,300";

		// prefix match on the typed text
		String pattern = autocomplete_text + "%";
		
		SQLiteDatabase db = getReadableDatabase();
		// One pattern binds all three placeholders, so 'asp' matches names, drugs or actions
		// starting with 'asp'.
		Cursor cursor = db.rawQuery(sql, new String[] {pattern, pattern, pattern});
		
		// Sized from the cursor count, so no match gives an empty array.
		MyObject[] myObject = new MyObject[cursor.getCount()];
		
		if (cursor.moveToFirst()) {
			            
	    	int i=0;
	        do {
	            
	            String name = cursor.getString(cursor.getColumnIndex("nombre_cat"));
	            
	            myMainActivity.prod_array[i][0]=cursor.getString(cursor.getColumnIndex("nombre"));
	            myMainActivity.prod_array[i][1]=cursor.getString(cursor.getColumnIndex("presentacion"));
	            myMainActivity.prod_array[i][2]=cursor.getString(cursor.getColumnIndex("laboratorio"));
	            myMainActivity.prod_array[i][4]=cursor.getString(cursor.getColumnIndex("drogas"));
	            myMainActivity.prod_array[i][5]=cursor.getString(cursor.getColumnIndex("accion"));
	            myMainActivity.prod_array[i][6]=cursor.getString(cursor.getColumnIndex("precio"));
	            myMainActivity.prod_array[i][7]=cursor.getString(cursor.getColumnIndex("via"));
	            myObject[i] = new MyObject(name);
	            
	            i++;
	        } while(cursor.moveToNext());   
	        
	      }
		
		cursor.close();
		
		return myObject;
	}
			
	
}

package com.quavolin.trazandro;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Search screen. prod_array holds the detail fields of the current suggestions, with row index
 * equal to suggestion position.
 */
public class MainActivity extends AppCompatActivity {

	CustomAutoCompleteView myAutoComplete;
	 // adapter for auto-complete
	ArrayAdapter<MyObject> myAdapter;


	/*Matriz de Arrays, para almacenar datos de productos, para usar diferente datos en DetallesActivity*/
	String[][] prod_array;

	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fuente por defecto en todo el APP
		setupDefaultFont();
		setContentView(R.layout.activity_main);

		/*Definicion de matriz una dimensión por FILA de productos, se agregar 10 productos por columna*/
		prod_array = new String[50000][10];

		// add the listener so it will tries to suggest while the user types
		myAutoComplete = (CustomAutoCompleteView) findViewById(R.id.myautocomplete);
		// The listener casts its context to MainActivity, so this activity must be passed.
		myAutoComplete.addTextChangedListener(new CustomAutoCompleteTextChangedListener(this));
		// set our adapter
		MyObject[] search_results =new MyObject[0];
		// Starts with an empty adapter so the view has one before the first query. The listener
		// replaces it.
		myAdapter = new AutocompleteCustomArrayAdapter(this, R.layout.list_view_row, search_results);
		myAutoComplete.setAdapter(myAdapter);


		
		// listen for when user selects a suggestion	
		myAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	        @Override
	        public void onItemClick(AdapterView<?> av, View view, int position, long arg3) {
	        	
	        	// delete the old search, they have already chosen the suggestion
	        	myAutoComplete.setText("");

					Context context = view.getContext();
					// position is the index in the current suggestion list, and read wrote the
					// same index into prod_array. Columns 3 and 7 are not sent.
					Intent intent = new Intent(context, Detalles.class);


					/*Enviar el texto del ITEM que hemos presionado, para obtenerla en DetallesActivity*/
					intent.putExtra("producto", prod_array[position][0]);
					intent.putExtra("presentacion", prod_array[position][1]);
					intent.putExtra("laboratorio", prod_array[position][2]);
					intent.putExtra("drogas", prod_array[position][4]);
					intent.putExtra("accion", prod_array[position][5]);
					intent.putExtra("precio", prod_array[position][6]);
					intent.putExtra("trazable", prod_array[position][8]);
					startActivity(intent);

	        }
		});

		
		
		// clear the text when the clear icon at the right edge is tapped

		this.myAutoComplete.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if(event.getAction() == MotionEvent.ACTION_UP) {

					// A release at or beyond the start of the right padding, where the clear icon
					// sits, clears the text.
					if(event.getX() >= (myAutoComplete.getWidth() - myAutoComplete.getTotalPaddingRight())) {

						myAutoComplete.setText("");
						// Returning true consumes the tap. Returning false keeps normal editing
						// and cursor placement.
						return true;
					}
				}
				return false;

			}
		});
	
	}

	public void setupDefaultFont() {
		// Default font for every Calligraphy-wrapped context. A fontPath attribute on a view
		// overrides it.
		CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
				.setDefaultFontPath("fonts/Oxygen-Regular.ttf")
				.setFontAttrId(R.attr.fontPath)
				.build()
		);
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
	}


	public void Salir() {
		this.finish();
		// The transition is set after finish to animate the exit.
		overridePendingTransition(R.anim.fade_in, R.anim.right_slide_out);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();


		 if (id == R.id.action_salir) {
			Salir();
			 Log.d("Salir", "salir");
			return true;
		}


		return super.onOptionsItemSelected(item);
	}

}

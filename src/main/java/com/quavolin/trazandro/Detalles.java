/*
 * Shows one product's details and lets the user share them, see an about toast, or go back.
 * onCreate copies six string extras from the starting intent into matching text views. The share
 * message is rebuilt from what those views currently show. Both back paths end with the same
 * reverse animation.
 */
package com.quavolin.trazandro;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Detalles extends AppCompatActivity {

    TextView textViewProd;
    TextView textViewPres;
    TextView textViewLab;
    TextView textViewPrecio;
    /**
     * Opened only when the about toast is shown, to count product rows.
     */
    MyDatabase db;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before setContentView, so this comes first.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detalles);

        textViewProd = (TextView) findViewById(R.id.textViewProd);
        textViewPres = (TextView) findViewById(R.id.textViewPres);
        textViewLab = (TextView) findViewById(R.id.textViewLab);
        TextView textViewDroga = (TextView) findViewById(R.id.textViewDroga);
        TextView textViewAccion = (TextView) findViewById(R.id.textViewAccion);
        textViewPrecio = (TextView) findViewById(R.id.textViewPrecio);

        Intent intent_rcv = getIntent();

        // A missing extra gives null here, which leaves its view blank.
        String producto = intent_rcv.getStringExtra("producto");
        String presentacion = intent_rcv.getStringExtra("presentacion");
        String laboratorio = intent_rcv.getStringExtra("laboratorio");
        String drogas = intent_rcv.getStringExtra("drogas");
        String accion = intent_rcv.getStringExtra("accion");
        String precio = intent_rcv.getStringExtra("precio");

        textViewProd.setText(producto);
        textViewPres.setText(presentacion);
        textViewLab.setText(laboratorio);
        textViewDroga.setText(drogas);
        textViewAccion.setText(accion);
        textViewPrecio.setText(precio);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets the font library apply its configured font to this
        // screen.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }


    /**
     * Builds a custom toast from the about layout, showing the product count from the database and
     * a version string. The toast is centred vertically and shown for the long duration.
     */
    public void AcercaDe() {

        LayoutInflater inflater = getLayoutInflater();

        View layout = inflater.inflate(R.layout.toast_acerca, (ViewGroup) findViewById(R.id.toast_layout_root));

        db = new MyDatabase(Detalles.this);
        Long cantidad = db.getCount();

        TextView text1 = (TextView) layout.findViewById(R.id.total);
        text1.setText("Cantidad de Productos: " + cantidad);

        TextView text2 = (TextView) layout.findViewById(R.id.version);
        text2.setText("Versión " + "2.2.19.7");

        Toast toast = new Toast(getApplicationContext());

        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }

    /**
     * Same effect as the back button: finish, then play the back animation.
     */
    public void UpMain() {
        this.finish();
        overridePendingTransition(R.anim.back_in, R.anim.back_out);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_detalles, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        // Handled items return true, so the superclass never sees them.
        switch (item.getItemId()) {
            case R.id.action_wasap:
                onClickWhatsApp();
                Log.d("WhatsApp", "whatsapp");
                return true;

            case R.id.action_acerca:
                AcercaDe();
                Log.d("Acerca", "acerca");
                return true;

            case android.R.id.home:
                UpMain();
                Log.d("Home", "home");
                return true;

            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * The share message joins the trimmed product name, presentation, laboratory and price from
     * the views, and is sent through a chooser limited to one app package.
     */
    public void onClickWhatsApp() {


        PackageManager pm = getPackageManager();

        try {

            Intent waIntent = new Intent(Intent.ACTION_SEND);
            waIntent.setType("text/plain");

            String producto_cat = "Te recomiendo este producto: \n" + textViewProd.getText().toString().trim() + ".\n"
                    + textViewPres.getText().toString().trim() + "\n"
                    + "Laboratorio: " + textViewLab.getText().toString().trim() + ".\n"
                    + "Precio sugerido: $" + textViewPrecio.getText().toString().trim() + ".\n"
                    + "Te envié por Vadex: https://share.example/app";

            // throws NameNotFoundException when WhatsApp is not installed
            pm.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);

            // This line is reached only if the package lookup succeeded. Otherwise the catch shows
            // a short toast and no chooser opens.
            waIntent.setPackage("com.whatsapp");

            waIntent.putExtra(Intent.EXTRA_TEXT, producto_cat);
            startActivity(Intent.createChooser(waIntent, "Share with"));

        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(this, "WhatsApp no instalado",
                    Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onBackPressed() {
        // The override runs after super so it applies to the transition that finishing starts.
        Log.d("onback", "onback");
        super.onBackPressed();
        overridePendingTransition(R.anim.back_in, R.anim.back_out);
    }
}

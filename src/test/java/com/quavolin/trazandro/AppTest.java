/*
 * Robolectric tests drive the app through its screens: the splash hands off to the main search
 * screen, typing filters product suggestions, choosing one opens a details screen, and the toolbar
 * menus exit, share or show a product count. The static helpers chain those steps: main builds a
 * resumed MainActivity, type sets the search text, suggestions shows the drop-down, and detalles
 * chains all of them into a started Detalles. Each test begins from a fresh activity, and select
 * presses toolbar menu items by id, so no test depends on another's screens.
 */
package com.quavolin.trazandro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.TypefaceUtils;

/** The jobs, driven from the activities as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void start() {
        // A cold start: no font configured yet by an earlier test in this class loader.
        ReflectionHelpers.setStaticField(CalligraphyConfig.class, "sInstance", null);
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Advances the main looper clock by two seconds so work the splash posted with a delay
        // runs before the assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TextView field = main.findViewById(R.id.myautocomplete);
        assertEquals(View.VISIBLE, field.getVisibility());
        // assertSame demands the very instance the field holds, so this relies on load returning
        // the typeface already loaded for the view rather than a new one.
        assertSame(TypefaceUtils.load(main.getAssets(), "fonts/Oxygen-Regular.ttf"), field.getTypeface());
    }

    @Test
    public void searchListsProductsByNameDrugOrAction() {
        CustomAutoCompleteView field = type(main(), "Ibu");
        ListView list = suggestions(field);
        // Rows whose product name lacks "Ibu" are expected, so the search matches more than the
        // name column.
        assertEquals(3, list.getCount());
        assertEquals("Actron-400 mg caps. x 10- $2100.00", row(list, 0));
        assertEquals("Ibupirac-400 mg comp. x 20- $1890.00", row(list, 1));
        // Index 2 of the compound drawables is the right-hand one, which appears once a search of
        // three or more characters finds matches.
        assertNotNull(field.getCompoundDrawables()[2]);
        // The same field is searched again, and only the adapter's count is checked, without
        // opening the drop-down.
        assertEquals(3, type(field, "Antib").getAdapter().getCount());
    }

    @Test
    public void searchNeedsThreeCharactersAndAMatch() {
        CustomAutoCompleteView field = type(main(), "Ib");
        // Two characters leave the adapter empty and the clear icon hidden; "Xyz" then shows that
        // three characters alone are not enough.
        assertEquals(0, field.getAdapter().getCount());
        assertNull(field.getCompoundDrawables()[2]);
        assertEquals(0, type(field, "Xyz").getAdapter().getCount());
    }

    @Test
    public void clearIconEmptiesTheField() {
        CustomAutoCompleteView field = type(main(), "Ibu");
        release(field, 10);
        assertEquals("Ibu", field.getText().toString());
        release(field, field.getWidth() - 5);
        assertEquals("", field.getText().toString());
        // moved away from the screen's left edge: the text just left of the icon keeps it
        type(field, "Ibu");
        ((View) field.getParent()).offsetLeftAndRight(100);
        // With the parent shifted 100 px, the screen x and the view x differ by at least 100; this
        // point sits 40 px left of the padded icon area, so it must keep the text.
        release(field, field.getWidth() - field.getTotalPaddingRight() - 40);
        assertEquals("Ibu", field.getText().toString());
        release(field, field.getWidth() - 5);
        assertEquals("", field.getText().toString());
    }

    @Test
    public void choosingASuggestionOpensItsDetails() {
        Detalles detalles = detalles();
        assertEquals("Amoxidal", text(detalles, R.id.textViewProd));
        assertEquals("250 mg/5 ml susp. x 90 ml", text(detalles, R.id.textViewPres));
        assertEquals("Roemmers", text(detalles, R.id.textViewLab));
        assertEquals("Amoxicilina", text(detalles, R.id.textViewDroga));
        assertEquals("Antibiotico", text(detalles, R.id.textViewAccion));
        // Unlike the suggestion rows, the price here carries no "$" prefix.
        assertEquals("2750.00", text(detalles, R.id.textViewPrecio));
    }

    @Test
    public void exitFinishesMain() {
        MainActivity main = main();
        select(main, R.id.action_salir);
        assertTrue(main.isFinishing());
        assertEquals(R.anim.fade_in, shadowOf(main).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.right_slide_out, shadowOf(main).getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void shareSendsTheProductToWhatsApp() {
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        // Registers a package with this name in the shadowed package manager, so the share path
        // finds it installed; Robolectric resets it for each test.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsApp);
        Detalles detalles = detalles();
        select(detalles, R.id.action_wasap);
        Intent chooser = shadowOf(detalles).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.whatsapp", send.getPackage());
        // The shared text must hold the product name, a period, a newline and the presentation.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Amoxidal.\n250 mg/5 ml susp. x 90 ml"));
    }

    @Test
    public void shareWithoutWhatsAppSaysSo() {
        Detalles detalles = detalles();
        select(detalles, R.id.action_wasap);
        assertNull(shadowOf(detalles).getNextStartedActivity());
        assertEquals("WhatsApp no instalado", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutCountsTheProducts() {
        select(detalles(), R.id.action_acerca);
        View toast = ShadowToast.getLatestToast().getView();
        // Eleven matches the row count that getProductosReadsEveryRow reads from the database.
        assertEquals("Cantidad de Productos: 11", ((TextView) toast.findViewById(R.id.total)).getText());
        assertEquals("Versión 2.2.19.7", ((TextView) toast.findViewById(R.id.version)).getText());
    }

    @Test
    public void backAndUpFinishDetails() {
        Detalles back = detalles();
        back.onBackPressed();
        Detalles up = detalles();
        Toolbar bar = up.findViewById(R.id.action_bar);
        // The toolbar's up button is its ImageButton child, so clicking every ImageButton presses
        // up.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) bar.getChildAt(i).performClick();
        }
        for (Detalles detalles : new Detalles[] {back, up}) {
            assertTrue(detalles.isFinishing());
            assertEquals(R.anim.back_in, shadowOf(detalles).getPendingTransitionEnterAnimationResourceId());
            assertEquals(R.anim.back_out, shadowOf(detalles).getPendingTransitionExitAnimationResourceId());
        }
    }

    @Test
    public void getProductosReadsEveryRow() {
        Cursor cursor = new MyDatabase(RuntimeEnvironment.getApplication()).getProductos();
        assertEquals(11, cursor.getCount());
        // The column order is fixed as well as the names.
        assertArrayEquals(new String[] {"_id", "nombre", "presentacion", "laboratorio", "drogas", "accion", "precio"},
                cursor.getColumnNames());
        cursor.close();
    }

    private static MainActivity main() {
        // Every call builds a new activity taken through create, start and resume.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static CustomAutoCompleteView type(Activity main, String text) {
        return type((CustomAutoCompleteView) main.findViewById(R.id.myautocomplete), text);
    }

    private static CustomAutoCompleteView type(CustomAutoCompleteView field, String text) {
        // Setting the text triggers the field's filtering; the field is returned so a search can
        // be chained.
        field.setText(text);
        return field;
    }

    // Robolectric's window is not app-visible, so the drop-down that typing shows on a device is
    // shown here by hand.
    private static ListView suggestions(CustomAutoCompleteView field) {
        field.showDropDown();
        // Runs the work posted by showing the drop-down so its list has rows before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowListPopupWindow.getLatestListPopupWindow().getListView();
    }

    private static String row(ListView list, int position) {
        // getChildAt takes a child index, not an adapter position, so this matches only while the
        // list is scrolled to the top.
        return ((TextView) list.getChildAt(position).findViewById(R.id.textViewItem)).getText().toString();
    }

    // A release at x in the view, built on the screen and moved into the view as a parent does.
    private static void release(View view, float x) {
        long now = SystemClock.uptimeMillis();
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // The y of 10 keeps the release inside the view's height; the meta state is 0.
        MotionEvent up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, at[0] + x, at[1] + 10, 0);
        // Moves the event from screen coordinates into the view's own, as a parent does before
        // dispatching.
        up.offsetLocation(-at[0], -at[1]);
        view.dispatchTouchEvent(up);
    }

    private static Detalles detalles() {
        MainActivity main = main();
        CustomAutoCompleteView field = type(main, "Amo");
        ListView list = suggestions(field);
        // Position 1 of the "Amo" suggestions is the product the details tests expect.
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        // Choosing a suggestion empties the search field.
        assertEquals("", field.getText().toString());
        // Starts Detalles from the intent MainActivity launched, as the app would.
        return Robolectric.buildActivity(Detalles.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void select(Activity activity, int id) {
        Toolbar bar = activity.findViewById(R.id.action_bar);
        // A false result means the menu has no item with this id or nothing handled it, so the
        // assertion catches a missing item.
        assertTrue(bar.getMenu().performIdentifierAction(id, 0));
    }
}

/*
 * Plays a rotation on the splash image, then opens the main screen. When the rotation ends, the
 * listener starts a fade, finishes this activity and launches MainActivity, so the splash is not
 * left on the back stack.
 */
package com.quavolin.trazandro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Splash extends Activity{



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        // Final so the anonymous listener can reach the view and the fade.
        final ImageView vadex = (ImageView) findViewById(R.id.imageSplash);

        final Animation rotation = AnimationUtils.loadAnimation(getBaseContext(), R.anim.rotate);
        final Animation fadeImagen = AnimationUtils.loadAnimation(getBaseContext(), R.anim.abc_fade_out);

        vadex.startAnimation(rotation);

        // Attaching the listener after the animation has started still works, because the end
        // callback fires on a later frame.
        rotation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationEnd(Animation animation) {
                vadex.startAnimation(fadeImagen);
                finish();

                Intent i = new Intent(getBaseContext(), MainActivity.class);
                startActivity(i);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

}

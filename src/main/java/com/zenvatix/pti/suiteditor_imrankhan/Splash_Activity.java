package com.zenvatix.pti.suiteditor_imrankhan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Shows the start layout for about three seconds, then opens StartActivity.
 */
public class Splash_Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.starting_activity);
        Thread timer = new Thread() {
            public void run() {
                try {
                    // The finally block still starts StartActivity if the sleep is interrupted,
                    // unless the user has left the splash.
                    sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    if (!isFinishing()) {
                        Intent intent = new Intent(Splash_Activity.this, StartActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        };
        timer.start();
    }

    @Override
    protected void onPause() {
        // Leaving the splash early ends it, and the timer thread then starts nothing.
        super.onPause();
        //finish activity
        finish();
    }

}

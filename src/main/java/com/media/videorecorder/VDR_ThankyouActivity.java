/*
 * Builds its only view in code, one centred text at 28 sp, then posts the closing step to a
 * main-thread Handler with a 1500 ms delay.
 */
package com.media.videorecorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.widget.TextView;

// Says thank you, then closes the start screen and the app's task.
public class VDR_ThankyouActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView thanks = new TextView(this);
        thanks.setText(R.string.thank_you);
        thanks.setTextSize(28);
        thanks.setGravity(Gravity.CENTER);
        setContentView(thanks);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The broadcast is sent before finishAffinity; ExitTest expects ACTION_CLOSE as
                // the first broadcast once the screens are gone.
                sendBroadcast(new Intent(VDR_Start_Activity.ACTION_CLOSE));
                finishAffinity();
            }
        }, 1500);
    }
}

/*
 * Splash screen that shows one image, then after three seconds opens FirstPageActivity and
 * finishes itself so Back cannot return to it. onDestroy clears the pending start from the same
 * Handler.
 */
package in.co.welrovan.ezy_bzly;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

public class SplashActivity extends AppCompatActivity {
    Handler handler;
    ImageView imgview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        imgview=findViewById(R.id.imgSpalsh);
        // FIT_XY stretches the image to the view's bounds without keeping its aspect ratio.
        imgview.setScaleType(ImageView.ScaleType.FIT_XY);

        handler = new Handler();
        handler.postDelayed(new Runnable() {


            @Override
            public void run() {

                Intent intent = new Intent(SplashActivity.this, FirstPageActivity.class);
                startActivity(intent);
                // Finishing removes the splash from the back stack once the first page has been
                // started.
                finish();
            }
        }, 3000);
    }

    @Override
    protected void onDestroy() {
        // Leaving during the splash drops the pending start of the first page.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}

/*
 * Shows a splash with a looping loading animation while the consent check runs, then opens
 * MainActivity 3500 ms after the consent callback and finishes. The animation and the delayed
 * start share one Handler, which onDestroy clears, so leaving early cancels both.
 */
package com.zenrevia.formcpe;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ayoubfletcher.consentsdk.ConsentSDK;

public class PreloadActivity extends AppCompatActivity {

    /**
     * Which of the two cloud icons shows on the next tick; it flips every 500 ms.
     */
    boolean emptyColor=true;
    /**
     * Runs the loading animation and the delayed start of MainActivity; onDestroy clears both.
     */
    private final Handler handler=new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preload);

        new ConsentSDK.Builder(this)
                .addPrivacyPolicy(getString(R.string.ad_url_site))
                .addPublisherId(getString(R.string.ad_id_account))
                .build()
                .checkConsent(
                        new ConsentSDK.ConsentCallback() {
                            @Override
                            public void onResult(boolean isRequestLocationInEeaOrUnknown) {
                                startMainActivity();
                            }
                        });
        loadingHandlerInfo();
    }

    /**
     * Every 500 ms it swaps the icon and appends a dot. Once the text is longer than 10
     * characters, it resets to "loading " (8 characters), so from that point it shows one, two,
     * then three dots before resetting.
     */
    private void loadingHandlerInfo()
    {
        final TextView loadingTxt=findViewById(R.id.loadingMsg);
        final ImageView imageView=findViewById(R.id.img_loader);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(loadingTxt.getText().length()>10){
                    if (emptyColor) {
                        imageView.setImageResource(R.drawable.ic_cloud_black_24dp);
                        emptyColor=false;
                    }else {
                        imageView.setImageResource(R.drawable.ic_cloud_download_black_24dp);
                        emptyColor=true;
                    }
                    loadingTxt.setText("loading ");
                }
                else {
                    if (emptyColor) {
                        imageView.setImageResource(R.drawable.ic_cloud_black_24dp);
                        emptyColor=false;
                    }else {
                        imageView.setImageResource(R.drawable.ic_cloud_download_black_24dp);
                        emptyColor=true;
                    }
                    loadingTxt.setText(loadingTxt.getText() + ".");
                }
                // Reposts itself every 500 ms until onDestroy removes it.
                handler.postDelayed(this, 500);
            }
        }, 500);
    }
    /**
     * Called from the consent callback; because the delay runs on the shared handler, destroying
     * the activity first stops MainActivity from starting.
     */
    private void startMainActivity() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intentMain = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intentMain);
                finish();
            }
        }, 3500);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}

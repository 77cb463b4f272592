/*
 * Shows a connection screen whose outcome comes only from a random draw. Each startCountdown run
 * plays the animation for four seconds and then reports either success or a failure with Retry.
 * targetAttempt, drawn once from 1 to 3, is the run that succeeds, and attempt counts runs and is
 * compared in onFinish. The button's text decides its action: Retry restarts the countdown, and
 * Okay opens Available_Recycler with the brand and file extras.
 */
package com.evlerio.alltvsremote.tvremotecontroller;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.h;
import com.google.android.gms.ads.i;

import java.util.Random;

public class DevicetoTVConn extends android.support.v7.app.c {

    Button actionButton;
    TextView statusText;
    private LottieAnimationView progressView;
    /**
     * nextInt(3) gives 0 to 2, and the +1 shifts this to 1, 2 or 3.
     */
    int targetAttempt;
    CountDownTimer countdownTimer = null;
    /**
     * Starts at 1 and rises by one per failed run, so with targetAttempt 3, runs 1 and 2 show
     * Retry and run 3 shows Okay.
     */
    int attempt = 1;
    private h interstitialAd;

    @Override
    @SuppressLint("RestrictedApi")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_devicetotv);

        if (e().a() != null) {
            e().a().a(true);
            e().a().b(true);
            e().a().a("Connecting to TV");
        }

        progressView = findViewById(R.id.lottieview);
        progressView.setSpeed(1.0f);
        actionButton = findViewById(R.id.lyok);
        statusText = findViewById(R.id.txtDevice);
        // The call comes before targetAttempt is set, which works because targetAttempt is read
        // only in onFinish, four seconds later.
        startCountdown();
        targetAttempt = new Random().nextInt(3) + 1;

        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's action is chosen by comparing its text, so these labels must match
                // the ones set in onFinish exactly.
                if (actionButton.getText().equals("Retry")) {
                    startCountdown();
                } else if (actionButton.getText().equals("Okay")) {
                    Intent it = new Intent(DevicetoTVConn.this, Available_Recycler.class);
                    it.putExtra("rmt_brand_name", getIntent().getStringExtra("rmt_brand_name"));
                    it.putExtra("remotefilename", getIntent().getStringExtra("remotefilename"));
                    DevicetoTVConn.this.startActivity(it);
                    if (interstitialAd != null && interstitialAd.a.a()) {
                        interstitialAd.a.c();
                    }
                }
            }
        });

        i.a(getApplicationContext(), getResources().getString(R.string.gappid));
        interstitialAd = new h(this);
        interstitialAd.a(getString(R.string.gintid));
        interstitialAd.a(new d_2.a().a());

        interstitialAd.a(new b_2() {
            @Override
            public void a() {
            }

            @Override
            public void a(int i) {
            }

            @Override
            public void c() {
                interstitialAd.a(new d_2.a().a());
            }
        });
    }

    public final void startCountdown() {
        progressView.setProgress(0f);
        progressView.a();
        actionButton.setVisibility(View.INVISIBLE);

        // Runs 4000 ms with a tick every 1000 ms; each tick only sets the same connecting1 text
        // again.
        countdownTimer = new CountDownTimer(4000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                statusText.setText(getResources().getString(R.string.connecting1));
            }

            @Override
            public void onFinish() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        actionButton.setVisibility(View.VISIBLE);
                        // Success happens only when the counters are equal; attempt is then set to
                        // 0, and the button reads Okay, which does not restart the countdown.
                        if (attempt == targetAttempt) {
                            progressView.b();
                            progressView.setProgress(1);
                            actionButton.setText("Okay");
                            statusText.setText(getResources().getString(R.string.connecting3));
                            attempt = 0;
                        } else {
                            progressView.b();
                            progressView.setProgress(1);
                            actionButton.setText("Retry");
                            statusText.setText(getResources().getString(R.string.connecting2));
                            attempt++;
                        }
                    }
                });
            }
        };
        countdownTimer.start();
    }


    @Override
    public void onDestroy() {
        // Cancelling keeps onFinish from updating views after the activity is destroyed.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Calls onBackPressed for home, then still passes the item on to super.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}

/*
 * Shows a splash screen with a loading indicator that scales up, sets up interstitialAd, and
 * fetches a JSON array whose entries set the ad flag in SettingsStore. About 3.5 seconds later it
 * opens MainActivity and finishes itself. onCreate posts hideRunnable on the shared handler for
 * 3300 ms. hideRunnable shrinks the indicator and posts a second runnable 200 ms later that does
 * the handoff. requestUrl is built from CipherClient output before the request is queued, and
 * onDestroy clears the handler so neither delayed step runs after the splash is gone.
 */
package com.evlerio.alltvsremote.tvremotecontroller;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;

import com.a.a.a.k;
import com.a.a.a.n;
import com.a.a.p;
import com.a.a.u;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.h;
import com.google.android.gms.ads.i;
import com.victor.loading.rotate.RotateLoading;
import com.victor.loading.rotate.RotateLoading$1;

import java.util.HashMap;
import java.util.Map;

import net.idik.lib.cipher.so.CipherClient;

import org.json.JSONArray;
import org.json.JSONException;

public class FirstActivity
        extends android.support.v7.app.c {


    /**
     * Both delayed steps are posted here, so the single removeCallbacksAndMessages(null) in
     * onDestroy cancels whichever one is still pending.
     */
    private Handler handler = new Handler();
    Runnable hideRunnable;
    RotateLoading loadingView;
    private h interstitialAd;
    private String requestUrl;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // requestWindowFeature must run before setContentView, or it throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(bundle);
        setContentView(R.layout.activity_first);
        loadingView = findViewById(R.id.rotateloading);
        // Both axes go from 0 to 1 over 300 ms and are played together, so the indicator grows
        // evenly from its centre, the default pivot of a view.
        ObjectAnimator showScaleX = ObjectAnimator.ofFloat(loadingView, "scaleX", new float[]{0.0F, 1.0F});
        ObjectAnimator showScaleY = ObjectAnimator.ofFloat(loadingView, "scaleY", new float[]{0.0F, 1.0F});
        showScaleX.setDuration(300L);
        showScaleX.setInterpolator(new LinearInterpolator());
        showScaleY.setDuration(300L);
        showScaleY.setInterpolator(new LinearInterpolator());

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(showScaleX, showScaleY);
        animatorSet.start();
        loadingView.a_4 = true;
        loadingView.invalidate();

        // Runs 3300 ms after onCreate: it shrinks the indicator from 1 to 0 over 300 ms and then
        // schedules the handoff.
        hideRunnable = new Runnable() {
            @Override
            public final void run() {
                ObjectAnimator hideScaleX = ObjectAnimator.ofFloat(loadingView, "scaleX", new float[]{1.0F, 0.0F});
                ObjectAnimator hideScaleY = ObjectAnimator.ofFloat(loadingView, "scaleY", new float[]{1.0F, 0.0F});
                hideScaleX.setDuration(300L);
                hideScaleX.setInterpolator(new LinearInterpolator());
                hideScaleY.setDuration(300L);
                hideScaleY.setInterpolator(new LinearInterpolator());
                AnimatorSet hideAnimatorSet = new AnimatorSet();
                hideAnimatorSet.playTogether(hideScaleX, hideScaleY);
                hideAnimatorSet.addListener(new RotateLoading$1(loadingView));
                hideAnimatorSet.start();
                loadingView.invalidate();

                // The handoff is posted 200 ms after the shrink starts, so it runs before the 300
                // ms shrink ends. From onCreate the total is 3300 + 200 = 3500 ms.
                handler.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        // MainActivity is started and then finish is called, so the splash leaves
                        // the back stack and Back from MainActivity does not return to it.
                        startActivity(new Intent(FirstActivity.this, MainActivity.class));
                        if ((interstitialAd != null) && (interstitialAd.a.a())) {
                            interstitialAd.a.c();
                        }
                        finish();
                    }
                }, 200L);


            }
        };


        handler.postDelayed(hideRunnable, 3300L);
        i.a(this, getResources().getString(R.string.gappid));

        interstitialAd = new h(this);
        interstitialAd.a(getResources().getString(R.string.gintid));

        d_2 adRequest = new d_2.a().a();
        interstitialAd.a(adRequest);


        // Request URL, kept encoded in native code
        try {
            // The URL comes from CipherClient.adtype(), which goes through
            // RemoteDataLoader.decrypt, then Base64, then UTF-8. If any step throws, the trace is
            // printed and requestUrl stays null, yet the request below is still built with it.
            this.requestUrl = new String(Base64.decode(RemoteDataLoader.decrypt(CipherClient.adtype()), Base64.DEFAULT), "UTF-8");
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        n.a(this).a(new k(requestUrl,
                new p.b<JSONArray>() {
                    @Override
                    public final void a(JSONArray array) {
                        String keyword = "1";

                        try {
                            // Every entry overwrites the flag, so only the last entry counts: for
                            // [{"value":"1"},{"value":"0"}] the flag ends false. An empty array
                            // leaves the stored flag unchanged, and a JSONException stops the loop
                            // with the flag from the last entry read.
                            for (int i = 0; i < array.length(); i++) {
                                if (array.getJSONObject(i).getString("value").equals(keyword)) {
                                    SettingsStore.getInstance(FirstActivity.this).setAdFlag(true);

                                } else {
                                    SettingsStore.getInstance(FirstActivity.this).setAdFlag(false);

                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },
                new p.a() {
                    @Override
                    public final void a(u error) {

                        // A failed request is only logged under the HttpClient tag, and the stored
                        // ad flag keeps its previous value.
                        Log.e("HttpClient", "error: " + error.toString());
                    }
                }) {
            @Override
            public final Map<String, String> c() {
                // Returns a new one-entry map on each call, pairing "key" with this app's package
                // name.
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("key", getPackageName());
                return hashMap;
            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    // A splash closed before the handoff opens nothing.
    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}

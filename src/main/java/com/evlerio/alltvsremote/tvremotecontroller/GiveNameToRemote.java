package com.evlerio.alltvsremote.tvremotecontroller;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.a.a_2;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.h;
import com.google.android.gms.ads.i;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONObject;

public class GiveNameToRemote
        extends android.support.v7.app.c {

    /**
     * Stays null if loading fails in onCreate. SaveRemoteTask then fails on toString and reports
     * that through its failed flag.
     */
    JSONObject remoteJson = null;
    String remoteFileName;

    EditText deviceNameField;
    TextView pairDataView;

    int counter = 0;
    /**
     * Index of the chosen remote inside the loaded data, taken from the test_number extra, with a
     * default of 0.
     */
    int testNumber;
    private h interstitialAd;
    private AdView adView;
    /**
     * Assigned at the end of onCreate and reset to null in onDestroy. The last instance created
     * wins, and destroying any instance clears it.
     */
    public static GiveNameToRemote instance;


    /**
     * Replaces favFile with newJson, encoded as UTF-8 and passed through PayloadEncryptor. An
     * IOException reaches the caller as a RuntimeException; other exceptions are only printed.
     */
    public static void saveRemoteFile(String newJson, File favouritesDir, File favFile) {

        // The result of mkdirs is not checked. If the folder still does not exist, createNewFile
        // below throws an IOException.
        if (!favouritesDir.exists()) {
            favouritesDir.mkdirs();
        }

        try {

            // Deleting and then recreating leaves an empty file, so the write replaces the old
            // contents rather than adding to them.
            if (favFile.exists()) {

                favFile.delete();

            }
            favFile.createNewFile();

            BufferedOutputStream buf = new BufferedOutputStream(new FileOutputStream(favFile));

            // The file holds PayloadEncryptor's output for the UTF-8 bytes of newJson, not the
            // plain JSON text.
            buf.write(PayloadEncryptor.encrypt(newJson.getBytes("UTF-8")));
            buf.flush();
            buf.close();


        } catch (IOException e) {
            throw new RuntimeException(e);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    @SuppressLint("RestrictedApi")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        setContentView(R.layout.activity_givename);

        if (e().a() != null) {
            e().a().a(true);
            e().a().b(true);
            e().a().a("Edit Remote");
        }

        i.a(this, getResources().getString(R.string.gappid));

        interstitialAd = new h(this);
        interstitialAd.a(getResources().getString(R.string.gintid));
        d_2 adRequest = new d_2.a().a();
        interstitialAd.a(adRequest);
        interstitialAd.a(new b_2() {
            @Override
            public final void c() {
                super.c();
                GiveNameToRemote.this.interstitialAd.a(new d_2.a().a());
            }
        });


        adView = findViewById(R.id.adViewpaired);
        adView.a(new d_2.a().a());
        // adView keeps its layout visibility until this listener's a callback sets it to VISIBLE.
        adView.setAdListener(new b_2() {
            @Override
            public final void a() {
                super.a();
                GiveNameToRemote.this.adView.setVisibility(View.VISIBLE);
            }
        });


        pairDataView = findViewById(R.id.pair_data);
        deviceNameField = findViewById(R.id.ed_device_name);
        testNumber = getIntent().getIntExtra("test_number", 0);
        remoteFileName = getIntent().getStringExtra("remotefilename");
        deviceNameField.setText(getIntent().getStringExtra("equipmentname"));
        // Setting the selection to the text length puts the cursor after the prefilled name.
        deviceNameField.setSelection(deviceNameField.length());

        try {
            // load returns an array; element testNumber is an object keyed by the same number as
            // text. For example, test_number 2 reads element 2, then key "2". Any failure is
            // printed and remoteJson stays null.
            remoteJson = RemoteDataLoader.load(this, remoteFileName, "television/").getJSONObject(testNumber).getJSONObject(String.valueOf(testNumber));

        } catch (Exception e) {
            e.printStackTrace();
        }
        counter = 0;
        deviceNameField.setText(getIntent().getStringExtra("equipmentname"));
        pairDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field shows a toast and saves nothing.
                if (deviceNameField.getText().length() > 0) {
                    String newName = getIntent().getStringExtra("rmt_brand_name") + "@" + deviceNameField.getText().toString() + "@" + getIntent().getStringExtra("remotefilename").replace(".txt", "") + "_" + getIntent().getIntExtra("test_number", 0) + ".txt";

                    boolean permission = true;
                    // The save is held back only when both write and read come back as not
                    // granted; if either one is granted, the task runs at once. When it is held
                    // back, the save starts from onRequestPermissionsResult with request code 1
                    // instead.
                    if (a_2.a(GiveNameToRemote.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED &&
                            a_2.a(GiveNameToRemote.this, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                                    != PackageManager.PERMISSION_GRANTED) {

                        android.support.v4.app.a.a(GiveNameToRemote.this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE});
                        permission = false;
                    }
                    if (permission) {
                        new SaveRemoteTask(newName).execute();
                    }

                } else {
                    Toast.makeText(GiveNameToRemote.this, "Please enter device name", Toast.LENGTH_SHORT).show();
                }

            }
        });

        instance = this;
    }


    /**
     * Splits the save across threads: onPreExecute runs on the main thread and sets the folder
     * path and dialog, doInBackground writes the file, and onPostExecute reports and navigates.
     * Each click or permission result creates a new task, because an AsyncTask can execute only
     * once.
     */
    public final class SaveRemoteTask
            extends AsyncTask {

        ProgressDialog progressDialog;
        ContextWrapper contextWrapper;
        String baseDirPath;
        File favouritesDir;
        String savedFileName;
        String targetFileName;
        /**
         * Written in the background and read in onPostExecute. It starts as FALSE, so a run
         * without errors reports success.
         */
        Boolean failed = Boolean.FALSE;

        SaveRemoteTask(String name) {
            targetFileName = name;
        }

        /**
         * Needs baseDirPath, which onPreExecute sets; AsyncTask runs onPreExecute before
         * doInBackground.
         */
        private Void saveInBackground() {
            try {
                favouritesDir = new File(baseDirPath);
                if (!favouritesDir.exists()) {
                    favouritesDir.mkdir();
                }
                File favFile = new File(favouritesDir, targetFileName);
                // savedFileName is the last path segment of the target, and it is what TVRemoteLAy
                // receives as the file extra.
                savedFileName = favFile.getName();

                // saveRemoteFile turns an IOException into a RuntimeException, which the catch
                // below turns into failed = TRUE. Other exceptions inside saveRemoteFile are only
                // printed there, so they leave failed as FALSE.
                saveRemoteFile(remoteJson.toString(), favouritesDir, favFile);
                failed = Boolean.FALSE;

            } catch (Exception e) {

                e.printStackTrace();
                failed = Boolean.TRUE;
                // On failure finish is called on the activity. onPostExecute still runs
                // afterwards, shows the toast and starts TVRemoteLAy.
                finish();

            }
            return null;
        }

        @Override
        protected final Object doInBackground(Object[] params) {
            return saveInBackground();
        }

        @Override
        protected final void onPostExecute(Object result) {
            super.onPostExecute(result);
            // The dialog was made non-cancelable in onPreExecute, so it is dismissed here.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            if (!favouritesDir.exists()) {
                favouritesDir.mkdir();
            }

            if (failed) {
                Toast.makeText(GiveNameToRemote.this, "Sorry ! Your remote not save check device storage", Toast.LENGTH_SHORT).show();
            }
            // rmt_brand_name carries the typed device name, action_title the brand, and file the
            // saved name, the same pairing MainActivity uses. remotefilename here is the original
            // data file, whereas MainActivity passes the last '@' piece of the saved name.
            if (GiveNameToRemote.this.getIntent() != null) {
                Intent intent = new Intent(GiveNameToRemote.this, TVRemoteLAy.class);
                intent.putExtra("test_number", GiveNameToRemote.this.getIntent().getIntExtra("test_number", 0));
                intent.putExtra("remotefilename", GiveNameToRemote.this.getIntent().getStringExtra("remotefilename"));
                intent.putExtra("rmt_brand_name", GiveNameToRemote.this.deviceNameField.getText().toString());
                intent.putExtra("action_title", GiveNameToRemote.this.getIntent().getStringExtra("rmt_brand_name"));
                intent.putExtra("file", savedFileName);
                GiveNameToRemote.this.startActivity(intent);

                if ((GiveNameToRemote.this.interstitialAd != null) && (GiveNameToRemote.this.interstitialAd.a.a())) {
                    GiveNameToRemote.this.interstitialAd.a.c();
                }
            }


        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            // Created on the main thread before the write starts. setCancelable(false) stops the
            // user from dismissing it while the file is written.
            progressDialog = new ProgressDialog(GiveNameToRemote.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();

            contextWrapper = new ContextWrapper(getApplicationContext());
            // This is the same folder that MainActivity.loadRemotes lists, so a saved remote
            // appears there on its next load.
            baseDirPath = contextWrapper.getFilesDir().getAbsolutePath() + "/Favourites/NewRemote";

        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        instance = null;
        if (adView != null) {
            adView.c();
        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // android.R.id.home is the action bar Up button.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty permissions array means the request was interrupted, so it is treated as a
        // cancellation and nothing is saved.
        if (permissions.length == 0) {
            return;
        }

        // Never true, so this prompt handling is never reached
        if (Integer.valueOf(1) == null) {
            boolean someNeverAskAgain = false;
            for (String permission : permissions) {
                if (android.support.v4.app.a.a(this, permission)) {
                    //denied
                    Log.e("denied", permission);
                    android.support.v4.app.a.a(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE});
                } else {
                    if (a_2.a(this, permission) == PackageManager.PERMISSION_GRANTED) {
                        //allowed
                        Log.e("allowed", permission);
                    } else {
                        //set to never ask again
                        Log.e("set to never ask again", permission);
                        someNeverAskAgain = true;
                    }
                }
            }
            if (someNeverAskAgain) {
                AlertDialog.Builder halo = new AlertDialog.Builder(this);
                halo.setTitle("Permissions Required")
                        .setMessage("Please allow permission for storage.")
                        .setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        })
                        .setCancelable(false)
                        .create()
                        .show();
            }
            return;
        }

        // For request code 1 the save starts whatever grantResults hold. The name is rebuilt the
        // same way as in the click handler, using the field text at this moment.
        if (requestCode == 1) {
            String brandTitle = getIntent().getStringExtra("rmt_brand_name");
            String equipmentName = deviceNameField.getText().toString();
            String fileName = getIntent().getStringExtra("remotefilename").replace(".txt", "");
            int testNumber = getIntent().getIntExtra("test_number", 0);
            new SaveRemoteTask(brandTitle + "@" + equipmentName + "@" + fileName + "_" + testNumber + ".txt").execute();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}

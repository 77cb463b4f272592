/*
 * Lists the remotes saved under Favourites/NewRemote in the app's files directory. Tapping one
 * opens TVRemoteLAy for it, and either add button opens Select_Your_Brand. The add buttons and
 * onCreate go through checkStoragePermission, which returns false while write storage is not
 * granted. onRequestPermissionsResult and onResume call loadRemotes once that permission is
 * granted. loadRemotes rebuilds remotes from the file names, shows either the list or the
 * empty-state layout, and installs a new RemoteAdapter. Its click handler stores the tapped entry
 * in the static selectedRemote before starting TVRemoteLAy.
 */
package com.evlerio.alltvsremote.tvremotecontroller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.a.a_2;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.clans.fab.FloatingActionButton;
import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.h;
import com.google.android.gms.ads.i;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class MainActivity
        extends android.support.v7.app.c {

    Button addButton;
    FloatingActionButton addFab;
    RecyclerView remoteList;
    RemoteAdapter adapter;
    /**
     * The adapter keeps a reference to this same list, not a copy. loadRemotes clears and refills
     * it before creating each new adapter.
     */
    ArrayList<RemoteFile> remotes = new ArrayList<RemoteFile>();

    h interstitialAd;
    /**
     * Static, so the tapped entry stays readable after TVRemoteLAy starts. It holds the last
     * tapped entry until the next tap.
     */
    public static RemoteFile selectedRemote;

    LinearLayout yesRemoteLayout;
    LinearLayout noRemoteLayout;

    /**
     * -1 means no permission result yet. It is also PERMISSION_DENIED, so after a denial
     * checkStoragePermission keeps prompting until the permission is granted.
     */
    int permissionState = -1;


    /**
     * Below API 23 permissions are granted at install time, so the result there is always true.
     * From API 23 on it returns false whenever write storage is not granted, and it makes the call
     * below only while permissionState is -1.
     */
    private boolean checkStoragePermission(Activity activity) {
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }

        int perm = android.support.v4.app.a.a((Context) activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (perm != PackageManager.PERMISSION_GRANTED) {

            if (permissionState == -1) {
                android.support.v4.app.a.a(activity, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE});

            }

            return false;
        }
        return true;
    }

    /**
     * The inverted form is used by the click handlers, which return early on true. onCreate
     * ignores its result.
     */
    private boolean lacksStoragePermission() {
        return !checkStoragePermission(this);
    }

    private void loadRemotes() {
        // Clearing first means repeated calls from onResume do not duplicate entries.
        remotes.clear();
        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        String baseDirPath = cw.getFilesDir().getAbsolutePath();

        File favouritesDir = new File(baseDirPath + "/Favourites/NewRemote");
        if (!favouritesDir.exists()) {
            favouritesDir.mkdirs();
        }
        File[] files = favouritesDir.listFiles();

        // Saved file names have the form brand@name@remote_number.txt
        for (int i = 0; i < files.length; i++) {
            RemoteFile remoteFile = new RemoteFile();
            String name = files[i].getName();
            String[] arr = name.split("@");
            remoteFile.remoteName = arr[1];
            remoteFile.brandName = arr[0];
            remoteFile.fileName = files[i].getName();
            remoteFile.remoteFileName = arr[arr.length - 1];
            remotes.add(remoteFile);
        }

        // Reverses the order that listFiles returned; that order is not sorted here.
        Collections.reverse(remotes);

        // Exactly one of the two layouts is made visible: the list when any remote was found, the
        // empty-state layout otherwise.
        if (remotes.size() != 0) {
            if (yesRemoteLayout != null)
                yesRemoteLayout.setVisibility(View.VISIBLE);
            if (noRemoteLayout != null)
                noRemoteLayout.setVisibility(View.GONE);
        } else {
            if (yesRemoteLayout != null)
                yesRemoteLayout.setVisibility(View.GONE);
            if (noRemoteLayout != null)
                noRemoteLayout.setVisibility(View.VISIBLE);
        }
        // A new adapter is built on each call. The listener must be set before setAdapter, because
        // RemoteAdapter hands it to each view holder when the holder is created.
        adapter = new RemoteAdapter(this, remotes);
        adapter.itemClickListener = new RemoteAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // selectedRemote and fromSavedRemote are set before startActivity, so both already
                // hold the tapped entry's state when TVRemoteLAy starts.
                RemoteDataLoader.fromSavedRemote = true;
                selectedRemote = remotes.get(position);
                Intent intent = new Intent(MainActivity.this, TVRemoteLAy.class);
                intent.putExtra("test_number", selectedRemote.testNumber);
                intent.putExtra("remotefilename", selectedRemote.remoteFileName);
                // The device name goes in rmt_brand_name and the brand in action_title, the same
                // pairing GiveNameToRemote uses after a save.
                intent.putExtra("rmt_brand_name", selectedRemote.remoteName);
                intent.putExtra("action_title", selectedRemote.brandName);
                intent.putExtra("file", selectedRemote.fileName);

                startActivity(intent);
                if ((interstitialAd != null) && (interstitialAd.a.a())) {
                    interstitialAd.a.c();
                }

            }
        };


        if (remoteList != null) {
            remoteList.setAdapter(adapter);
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

        setContentView(R.layout.activity_main);
        if (e().a() != null) {
            e().a().a(getResources().getString(R.string.actiontitle));
        }
        // The result is unused and onCreate does not load the list; onResume or the permission
        // result does that once write storage is granted.
        lacksStoragePermission();
        addFab = findViewById(R.id.add_remote_fab);

        addButton = findViewById(R.id.addsmallbtn);
        remoteList = findViewById(R.id.listSavedRemote);
        yesRemoteLayout = findViewById(R.id.yes_remote);
        noRemoteLayout = findViewById(R.id.no_remote);

        addFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding a remote needs storage permission. A click while denied prompts again,
                // since a stored denial equals the -1 of no result yet.
                if (lacksStoragePermission())
                    return;

                startActivity(new Intent(MainActivity.this, Select_Your_Brand.class));
            }
        });
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same gate as the floating button.
                if (lacksStoragePermission())
                    return;
                startActivity(new Intent(MainActivity.this, Select_Your_Brand.class));

            }
        });


        remoteList.setLayoutManager(new LinearLayoutManager());
        // The spacing from DimensionUtil.getSpacing is truncated to whole pixels by the int cast.
        remoteList.b(new SpacingDecoration((int) DimensionUtil.getSpacing(this)));

        i.a(this, getResources().getString(R.string.gappid));
        interstitialAd = new h(this);
        interstitialAd.a(getResources().getString(R.string.gintid));

        d_2 adRequest = new d_2.a().a();
        interstitialAd.a(adRequest);
        interstitialAd.a(new b_2() {
            @Override
            public final void c() {
                super.c();
                interstitialAd.a(new d_2.a().a());
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // For request code 1 the current grant state is read again instead of using grantResults.
        // If denied, a dialog is shown whose Grant button opens this app's settings page. If
        // granted, the list loads. Any other value runs the check again. Only the granted path and
        // other request codes reach super.
        if (requestCode == 1) {
            permissionState = a_2.a(getApplicationContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permissionState == PackageManager.PERMISSION_DENIED) {
                android.support.v7.app.b.a alert = new android.support.v7.app.b.a(MainActivity.this);
                alert.a("Allow Storage Permission");
                alert.a.h = "This app needs storage permission for storing your remote in your storage.";
                alert.a.i = "Grant";
                alert.a.k = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                        // Opens the system details page for this package. After the user returns,
                        // onResume loads the list if write storage is now granted.
                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent);
                        Toast.makeText(MainActivity.this, "Go to Permissions to Grant Storage", Toast.LENGTH_SHORT).show();
                    }
                };
                alert.a.l = "Cancel";
                alert.a.n = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                };
                alert.b();
                return;
            } else if (permissionState == PackageManager.PERMISSION_GRANTED) {
                loadRemotes();
            } else {
                lacksStoragePermission();
                return;
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads on every return to this screen, so a remote saved in GiveNameToRemote shows up
        // without a restart.
        if (a_2.a(MainActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            loadRemotes();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * Binds RemoteFile entries to list rows that show remoteName with a fixed TV icon, and reports
     * row clicks by position through itemClickListener.
     */
    public static final class RemoteAdapter
            extends RecyclerView.a<RecyclerView.w> {

        SharedPreferences preferences = null;
        private ArrayList<RemoteFile> items;
        private Context context;
        ItemClickListener itemClickListener;

        public RemoteAdapter(Context context, ArrayList<RemoteFile> items) {

            this.items = items;
            this.context = context;
        }

        @Override
        public final int a() {
            // The count is read from the shared list each time it is asked for.
            return items.size();
        }


        @Override
        public final RecyclerView.w a(ViewGroup parent) {
            // Each holder captures itemClickListener as it is at creation, so changing the field
            // later does not reach holders that already exist.
            return new RemoteViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycleritem_list, parent, false), itemClickListener);
        }


        @Override
        public final void a(RecyclerView.w holder, int position) {
            RemoteViewHolder remoteViewHolder = (RemoteViewHolder) holder;
            final RemoteFile remoteFile = items.get(position);
            remoteViewHolder.titleView.setText(remoteFile.remoteName);
            remoteViewHolder.iconView.setImageResource(R.drawable.only_tv_icon);
        }

        public interface ItemClickListener {
            public void onItemClick(int position);
        }


        public final class RemoteViewHolder
                extends RecyclerView.w {

            TextView titleView;
            ImageView iconView;

            RemoteViewHolder(View view, final ItemClickListener listener) {
                super(view);
                titleView = view.findViewById(R.id.home_list_title);
                iconView = view.findViewById(R.id.round);
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View v) {
                        // With a null listener, rows ignore clicks. A value of -1 from e() is
                        // skipped, so only other positions reach onItemClick, which indexes
                        // remotes directly.
                        if (listener != null) {
                            int pos = e();
                            if (pos != -1) {
                                listener.onItemClick(pos);
                            }
                        }
                    }
                });
            }
        }
    }
}
